/*
 * Plays a looping video from a DynamicCacheBean passed in the intent and fills a custom bottom
 * panel with the entry's description, time, location and labels, plus the signed-in user's name,
 * avatar and badge. onCreate reads the bean, attaches the bottom view to the player, sets up
 * listeners, then binds data and starts playback. The top-right menu opens a popup whose delete
 * item leads to a confirm dialog that removes the entry from HistoryStore by id. Player pause,
 * resume and release follow the activity lifecycle.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.database.bean.DynamicCacheBean
import com.daltatra.ppcd.databinding.ActivityLocalVideoDetailBinding
import com.daltatra.ppcd.databinding.LayoutDynamicVideoBottomViewBinding
import com.daltatra.ppcd.databinding.LayoutManageReleasingDynamicMenuBinding
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.utils.TimeFormatter
import app.message.TipDialog
import history.HistoryStore
import app.ui.dialog.VipIconHelper

class DynamicLocalVideoDetailActivity : BaseActivity() {

    private lateinit var activityBinding: ActivityLocalVideoDetailBinding
    /**
     * Inflated in initBottomView, which must run before bindListeners and bindData because both
     * touch these views.
     */
    private lateinit var bottomViewBinding: LayoutDynamicVideoBottomViewBinding

    companion object

    /**
     * Read from the "dynamic_data" extra; showDeleteDialog later uses its id.
     */
    private var dynamicCache: DynamicCacheBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ActivityLocalVideoDetailBinding.inflate(layoutInflater)
        BarUtils.transparentStatusBar(this)
        setContentView(activityBinding.rootLayout)
        // Push the title bar below the status bar
        (activityBinding.titleContainer.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = BarUtils.getStatusBarHeight()
            activityBinding.titleContainer.layoutParams = this
        }
        dynamicCache = intent.getSerializableExtra("dynamic_data") as DynamicCacheBean
        initBottomView()
        bindListeners()
        dynamicCache?.let { bean ->
            bindData(bean)
            // An empty compressed path falls back to the original, e.g. videoCompressPath "" with
            // videoPath "/a.mp4" plays "/a.mp4".
            playVideo(if (bean.videoCompressPath.isEmpty()) bean.videoPath else bean.videoCompressPath)
        }
    }

    private fun initBottomView() {
        bottomViewBinding =
            LayoutDynamicVideoBottomViewBinding.inflate(layoutInflater)
        activityBinding.videoPlayer.addBottomView(bottomViewBinding.root)
    }

    private fun bindListeners() {
        // The input bar and follow button are always hidden on this screen.
        activityBinding.bottomInputContainer.visibility = View.GONE
        bottomViewBinding.tvFollow.visibility = View.GONE
        activityBinding.ivBack.setOnClickListener {
            finish()
        }
        activityBinding.userAction.setOnClickListener {
            showMenuPopup()
        }
    }

    private fun playVideo(videoPath: String) {
        // The video repeats until the activity pauses or is destroyed.
        activityBinding.videoPlayer.setLooping(true)
        activityBinding.videoPlayer.setUp(videoPath, false, "")
        activityBinding.videoPlayer.startPlayLogic()
    }

    /**
     * Swaps the expand and fold buttons, lets the expanded text scroll, and animates
     * contentContainer to its end state; collapseText reverses each step.
     */
    private fun expandText() {
        bottomViewBinding.tvExpand.visibility = View.GONE
        bottomViewBinding.tvFold.visibility = View.VISIBLE
        bottomViewBinding.expandText.movementMethod = ScrollingMovementMethod.getInstance()
        bottomViewBinding.contentContainer.transitionToEnd()
    }

    private fun collapseText() {
        bottomViewBinding.tvExpand.visibility = View.VISIBLE
        bottomViewBinding.tvFold.visibility = View.GONE
        // Clearing the movement method stops the text from scrolling while folded.
        bottomViewBinding.expandText.movementMethod = null
        bottomViewBinding.contentContainer.transitionToStart()
    }

    private fun showMenuPopup() {
        val menuContentView =
            LayoutManageReleasingDynamicMenuBinding.inflate(
                layoutInflater
            )
        // The true argument makes the popup focusable, so it takes touches until dismissed.
        val popupWindow = PopupWindow(
            menuContentView.root,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, true
        )
        menuContentView.deleteDynamic.setOnClickListener {
            showDeleteDialog()
            // The dialog is shown before the popup closes; the dialog does not depend on the
            // popup.
            popupWindow.dismiss()
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.contentView = menuContentView.root
        popupWindow.isOutsideTouchable = true
        // Dim the activity while the menu is shown
        val windowAttributes = window.attributes
        windowAttributes.alpha = 0.5f
        window.attributes = windowAttributes
        popupWindow.setOnDismissListener {
            windowAttributes.alpha = 1f
            window.attributes = windowAttributes
        }
        // A negative pixel x-offset shifts the popup left of the anchor's left edge.
        val off_x = -130
        popupWindow.showAsDropDown(activityBinding.userAction, off_x, 0)
    }

    private fun gotoLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun showLabels(labels: String?) {
        // Clearing first keeps repeated calls from piling up chips; on null or empty input the
        // group stays empty but its visibility is not changed.
        bottomViewBinding.tagGroup.removeAllViews()
        if (labels.isNullOrEmpty()) return
        // Each comma-separated part becomes one chip, e.g. "cat,dog" gives two chips; a non-empty
        // string always splits into at least one part.
        val labelList = labels.split(",")
        if (labelList.isNotEmpty()) {
            bottomViewBinding.tagGroup.visibility = View.VISIBLE
            val textColor = ColorUtils.getColor(R.color.white_60)
            val padding_horizontal = SizeUtils.dp2px(5f)
            // One params object is shared by every chip, giving each a 10dp right and 5dp bottom
            // margin.
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.rightMargin = SizeUtils.dp2px(10f)
            params.bottomMargin = SizeUtils.dp2px(5f)
            for (label in labelList) {
                val textView = TextView(this)
                textView.setBackgroundResource(R.drawable.tag_bg)
                textView.text = label
                textView.setTextColor(textColor)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // Horizontal padding is in dp while vertical padding is 4 raw pixels.
                textView.setPadding(padding_horizontal, 4, padding_horizontal, 4)
                bottomViewBinding.tagGroup.addView(textView, params)
            }
        }
    }

    private fun showDeleteDialog() {
        val dialog = TipDialog(this)
        dialog.setTitle(R.string.deleteDynamic)
        dialog.setMessage(R.string.deleteDynamicTips)
        // The positive button is labelled cancel and only closes; the negative delete button
        // removes the entry by id.
        dialog.setPositiveButton(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.delete) {
            dynamicCache?.let { HistoryStore.getInstance().delete(it.id) }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun bindData(dynamicDetailsBean: DynamicCacheBean) {
        // With no description the whole text area and its expand controls are hidden.
        if (dynamicDetailsBean.description.isEmpty()) {
            bottomViewBinding.foldText.visibility = View.GONE
            bottomViewBinding.actionContainer.visibility = View.GONE
        } else {
            bottomViewBinding.foldText.visibility = View.VISIBLE
            val content: Spanned = Html.fromHtml(
                dynamicDetailsBean.description.replace("\n", "<br/>"),
            )
            // The width is set before measuring so exceedsMaxLines can compute wrapping for screen
            // width minus 24dp.
            bottomViewBinding.foldText.setLayoutWidth(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(24f))
            bottomViewBinding.foldText.text = content
            bottomViewBinding.expandText.text = content
            // Expand controls appear only when the folded text overflows; otherwise
            // actionContainer keeps its layout default.
            if (bottomViewBinding.foldText.exceedsMaxLines(content)) {
                bottomViewBinding.actionContainer.visibility = View.VISIBLE
                bottomViewBinding.tvExpand.visibility = View.VISIBLE
                bottomViewBinding.tvFold.visibility = View.GONE
            }
        }
        bottomViewBinding.tvTime.text =
            TimeUtils.date2String(TimeFormatter.parse(dynamicDetailsBean.createTime), "yyyy-MM-dd HH:mm")
        // Name, avatar and badge come from the session user, not from the bean; with no session
        // user they are left unset.
        val userInfoBean = UserSession.getUserInfo()
        userInfoBean?.let {
            bottomViewBinding.tvUserName.text = it.nickName ?: ""
            ImageLoader.loadAvatar(this, it.avatar, bottomViewBinding.ivAvatar)
            if (it.bigV || it.vipLevel > 0) {
                bottomViewBinding.userVipImage.visibility = View.VISIBLE
                bottomViewBinding.userVipImage.setImageResource(
                    if (it.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(
                        it.vipLevel
                    )
                )
            } else {
                bottomViewBinding.userVipImage.visibility = View.GONE
            }
        }
        if (dynamicDetailsBean.address.isNotEmpty()) {
            bottomViewBinding.tvLocation.visibility = View.VISIBLE
            bottomViewBinding.tvLocation.text = (dynamicDetailsBean.address)
        } else {
            bottomViewBinding.tvLocation.visibility = View.GONE
        }
        showLabels(dynamicDetailsBean.labels)
        bottomViewBinding.tvFollow.setOnClickListener {
            // Only a logged-out user is sent to login; for a logged-in user the click does
            // nothing.
            if (!UserSession.isLogin()) {
                gotoLogin()
            }
        }
        bottomViewBinding.tvExpand.setOnClickListener {
            expandText()
        }
        bottomViewBinding.tvFold.setOnClickListener {
            collapseText()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player after the activity is torn down.
        activityBinding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback while the activity is in the background; onResume continues it.
        activityBinding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        activityBinding.videoPlayer.onVideoResume()
    }
}
