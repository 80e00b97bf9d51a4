/*
 * Adapts a plain Kotlin function into a LiveData Observer whose equality and hash follow the
 * wrapped function, so separate wrappers around one function compare equal.
 */
package com.daltatra.ppcd.video.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将Kotlin函数包装为Observer回调
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that also implements FunctionAdapter and has an equal delegate, not
     * only instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(any: Any?) {
        function(any)
    }
}
