/*
 * Base for fragments built on ImmersionFragment. It is subscribed to EventBus from onCreate to
 * onDestroy and passes login events to overridable hooks. It tracks visibility through onVisible
 * and onInvisible, so isPaused tells whether the fragment is hidden, and onLazyLoad runs on every
 * show.
 */
package com.daltatra.library.base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.gyf.immersionbar.components.ImmersionFragment
import com.lzy.okgo.OkGo
import event.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : ImmersionFragment() {
    private var paused: Boolean = false

    /**
     * 该fragment是否有效
     */
    fun isFragmentActive(): Boolean {
        // All five checks must pass; a fragment that is being removed, is detached, or has no view
        // counts as inactive.
        return !isRemoving&&activity!=null&&!isDetached&&isAdded&&view!=null
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent)
    {
        if(event.isLoggedIn())
            onLoggedIn()
        else
            onLoggedOut()
    }
    open fun onLoggedIn()
    {

    }
    open fun onLoggedOut()
    {
        
    }
    override fun initImmersionBar() {}

    override fun onInvisible() {
        super.onInvisible()
        // isPaused() reports true from here until onVisible() runs.
        paused = true
    }

    override fun onVisible() {
        super.onVisible()
        paused = false
        onLazyLoad()
    }

    /** Runs each time the fragment is shown (subclasses override). */
    open fun onLazyLoad() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancels only the OkGo requests tagged with this fragment instance itself.
        OkGo.getInstance().cancelTag(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        System.gc()
    }

    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        // The event is applied only when the lifecycle is a LifecycleRegistry; otherwise it is
        // dropped.
        if (lifecycle is LifecycleRegistry) {
            val registry = lifecycle as LifecycleRegistry
            registry.handleLifecycleEvent(event)
        }
    }

    fun isPaused() = paused
}
