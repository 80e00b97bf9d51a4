/*
 * Delivers each value at most once: setValue raises a shared pending flag, and observers passed to
 * observe are wrapped so only the first wrapper that clears the flag forwards the value; the other
 * observers, and any later redelivery of the same value, get nothing.
 */
package com.base.library.base.livedata

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData（也就是Event事件），每次数据变化只会被触发一次，如果多次调用setValue只会在第一次的时候被调用。
 * 如果是多个订阅者的话也只会走一个订阅者的回调，其他的订阅者都不回回调
 */
class SingleLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { it ->
            if (pending.compareAndSet(true, false)){
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        // Set before super.setValue, because the dispatch that super starts reads the flag.
        pending.set(true)
        super.setValue(t)
    }
}
