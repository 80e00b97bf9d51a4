/*
 * Wraps a lambda as a LiveData Observer; equality and hashing follow the wrapped function, so two
 * wrappers of one function are equal and match on removal.
 */
package com.daltatra.ppcd.video

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(data: Any?) {
        function.invoke(data)
    }
}
