/*
 * Common base for activities. onCreate sets up window, locale, status bar and autofill, adds the
 * activity to activityStack and subscribes it to EventBus, and onDestroy reverses each of these. A
 * paused flag set in onPause and cleared in onResume keeps chat bubbles off screen while the
 * activity is in the background. Login events are passed to the onLoggedIn and onLoggedOut hooks.
 */
package com.daltatra.library.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.message.MessageBubbleManager
import app.message.ProgressDialog
import com.blankj.utilcode.util.ColorUtils
import com.lzy.okgo.OkGo
import com.daltatra.library.R
import com.daltatra.library.bean.ChatMessageBean
import com.daltatra.library.utils.LocaleHelper
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.library.utils.UserSession
import event.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    private var progressDialog: ProgressDialog? = null
    private var paused = false

    /**
     * The activity keeps one dialog. cancelable only takes effect when the dialog is first built;
     * later calls change the message only when text is a positive resource id.
     */
    fun showProgressDialog(cancelable: Boolean = true, text: Int = 0) {
        if (progressDialog == null)
            progressDialog = ProgressDialog(this, cancelable, text)
        else if (text > 0)
            progressDialog!!.setMessage(text)

        progressDialog!!.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    open fun isAlive() = !isDestroyed

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onNewMessage(message: ChatMessageBean) {
        // Bubbles appear only while the activity is in the foreground, and only for messages whose
        // isRemind is not 0.
        if (paused || message.isRemind == 0) return
        //自己发出的消息不弹出聊天气泡
        val user = UserSession.getUserInfo()
        if (user != null && message.fromUid == user.id) return
        //弹出消息气泡
        MessageBubbleManager.addMessage(this, message)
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
    override fun onPause() {
        super.onPause()
        MessageBubbleManager.dismissPopup()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用沉浸式 + 内容延伸
        enableEdgeToEdge()
        LocaleHelper.applyToActivity(this)

        // 全局统一页面背景
        window.setBackgroundDrawableResource(R.color.background_page_bg)

        // 全局默认底部导航栏颜色
        window.navigationBarColor = ContextCompat.getColor(this, R.color.background_main_bottom_bg)
        // Each BaseActivity adds itself here and removes itself in onDestroy, so activityStack
        // holds the activities that are created but not yet destroyed.
        activityStack.add(this)
        applyStatusBarColor()
        // This pairs with the unregister in onDestroy, so the @Subscribe methods get events from
        // creation to destruction, not only while visible.
        EventBus.getDefault().register(this)
        // 关闭自动填充
        disableAutofill()
    }

    private fun disableAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Only requests tagged with the concrete subclass's class name are cancelled here.
        OkGo.getInstance().cancelTag(this::class.java.name)
        dismissProgressDialog()
        activityStack.remove(this)
        super.onDestroy()
    }

    protected fun isPaused(): Boolean = paused

    /**
     * Meant as a layout onClick target; back navigation runs only if the clicked view is VISIBLE.
     */
    fun onBack(view: View) {
        if (view.visibility == View.VISIBLE)
            onBackPressed()
    }

    fun applyStatusBarColor() =
        StatusBarHelper.setStatusBarColor2(this, ColorUtils.getColor(R.color.colorPrimary), 0)

    companion object {
        @JvmField
        var activityStack: MutableList<BaseActivity> = ArrayList()
    }

    /**
     * Only this overload is overridden, so setContentView with a layout id skips these inset
     * settings.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        // 状态栏/导航栏使用浅色文字和图标
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false
    }

}
