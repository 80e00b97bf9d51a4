/*
 * Turns an OkHttp Call into a suspending call: execute takes a Call from callFactory, enqueues it
 * and resumes the coroutine with the parser's value or the failure. Cancelling the coroutine
 * cancels the Call.
 */
package com.base.library.net.parser

import gc.a_2
import gc.b_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.convert.n_2

class RequestExecutor<T> constructor(
    private val callFactory: a_2,
    private val parser: ResponseParser<T>
) {

    suspend fun execute(): T {

        val call = callFactory.a()

        return try {
            suspendCancellableCoroutine<T> { continuation ->

                continuation.invokeOnCancellation {
                    call.cancel()
                }

                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A parse error, such as the base parser's ServerException for a
                            // non-zero code, resumes the caller as a failure instead of escaping
                            // on OkHttp's callback thread.
                            val value = parser.parse(response)
                            continuation.resume(value)
                        } catch (e: Throwable) {
                            continuation.resumeWithException(e)
                        }
                    }
                })
            }
        } catch (throwable: Throwable) {
            // Every failure, cancellation included, goes to n_2.j together with b_2.h of the
            // request, then propagates to the caller.
            n_2.j(b_2.h(call.request()).toString(), throwable)
            throw throwable
        }
    }
}
