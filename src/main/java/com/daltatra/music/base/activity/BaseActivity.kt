/*
 * Base screen that paints the window, status bar and page loading view in the shared page
 * background color, and keeps itself registered on the default EventBus from onCreate to
 * onDestroy. Login events arrive on the main thread and go to the overridable onLoginSuccess and
 * onLogout hooks. Incoming chat messages are shown as bubbles unless the screen is paused.
 */
package com.daltatra.music.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.base.library.base.activity.NormalActivity
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.view.PageLoadingView
import com.blankj.utilcode.util.ColorUtils
import com.daltatra.library.R
import com.daltatra.library.bean.ChatMessageBean
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.library.utils.UserSession
import event.LoginEvent
import app.message.MessageBubbleManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<V : BaseViewModel, VB : ViewBinding> : NormalActivity<V, VB>() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setBackgroundDrawableResource(R.color.background_page_bg)
        StatusBarHelper.setStatusBarColor2(
            this,
            ColorUtils.getColor(R.color.background_page_bg),
            0
        )
        // This registration pairs with the unregister in onDestroy, so subclasses that override
        // either method must call super.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering first stops event delivery before the base class tears the screen down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    open fun onLoginSuccess() {
    }

    open fun onLogout() {
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLoggedIn()) {
            onLoginSuccess()
        } else {
            onLogout()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onNewMessage(message: ChatMessageBean) {
        // Messages with isRemind equal to 0 are dropped, as is any message that arrives while the
        // screen is paused.
        if (isPause() || message.isRemind == 0) return
        // With no stored user info, the sender check below passes and the message is always shown.
        val info = UserSession.getUserInfo()
        // Messages sent by the current user are not shown
        if (null == info || message.fromUid != info.id) {
            MessageBubbleManager.addMessage(this, message)
        }
    }

    override fun onPageLoadingCreated(pageLoadingView: PageLoadingView) {
        super.onPageLoadingCreated(pageLoadingView)
        pageLoadingView.setBackgroundResource(R.color.background_page_bg)
        pageLoadingView.setButtonFocusInTouchMode(false)
    }
}
