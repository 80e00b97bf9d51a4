/*
 * Base fragment that ties each page to the EventBus login event. It registers in onCreate and
 * unregisters in onDestroy before the parent teardown, so LoginEvent reaches it only between those
 * two calls. Each event is routed to onLoggedIn or onLoggedOut, and both do nothing unless a
 * subclass overrides them.
 */
package com.daltatra.music.base.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.base.library.base.fragment.NormalFragment
import com.base.library.base.viewmodel.BaseViewModel
import event.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<V : BaseViewModel, VB : ViewBinding> : NormalFragment<V, VB>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //eventbus注册
        EventBus.getDefault().register(this)
    }


    /**
     * 页面销毁的方法
     */
    override fun onDestroy() {
        //eventbus解注册
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so overrides of the two hooks may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLoggedIn()) {
            onLoggedIn()
        } else {
            onLoggedOut()
        }
    }

    open fun onLoggedIn() {

    }

    open fun onLoggedOut() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageLoadingView.setButtonFocusInTouchMode(false)
    }

}
