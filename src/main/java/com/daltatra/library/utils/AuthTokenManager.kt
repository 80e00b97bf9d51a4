/*
 * Suspends a caller until an auth token arrives. requestToken broadcasts an intent to the app's
 * own package, then waits up to two minutes for completeWithToken (a token) or clearToken (null)
 * to resolve the shared pending deferred.
 */
package com.daltatra.library.utils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

object AuthTokenManager {
    private val tokenMutex = kotlinx.coroutines.sync.Mutex()
    private var pendingToken: CompletableDeferred<String?>? = null

    suspend fun requestToken(context: android.content.Context): String? {
        // The mutex runs requests one at a time, so the single pendingToken field is never
        // replaced while another caller still awaits it.
        tokenMutex.lock()
        try {
            pendingToken = CompletableDeferred()

            val intent = android.content.Intent("com.daltatra.app.showAuth")
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)

            // Wait up to two minutes for the auth screen to deliver a token
            return withTimeoutOrNull(120_000L) {
                pendingToken?.await()
            }.also { pendingToken = null }
        } finally {
            tokenMutex.unlock()
        }
    }

    fun completeWithToken(newToken: String) {
        pendingToken?.complete(newToken)
    }

    fun clearToken() {
        pendingToken?.complete(null)
    }
}
