/*
 * Shows one video post, loaded by its id, with its author, description, tags, time, location, a
 * looping video and actions for like, collect, follow, comment, edit and delete. Loading runs as a
 * chain of requests: getDetail fetches the post, stores it in dynamicData and binds it through
 * fillData, then passes its videoId to getVideoDetail, which leads to getPlayInfo and finally to
 * setVideoPlayer. Any failure along the chain puts the loading view into a failed state, and its
 * retry repeats only the step that failed. The click handlers share dynamicData, write server
 * results back into it and broadcast each change on the default EventBus so other screens can
 * update.
 */
package com.brilerex.lgsp.main.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.lgsp.R
import com.brilerex.lgsp.base.RequestUrls
import com.brilerex.lgsp.bean.CommentBean
import com.brilerex.lgsp.bean.DynamicBean
import com.brilerex.lgsp.bean.VideoLikeBean
import com.brilerex.lgsp.bean.net.VideoIntroductionNetBean
import com.brilerex.lgsp.event.CommentEvent
import com.brilerex.lgsp.event.DynamicEvent
import com.brilerex.lgsp.event.VideoActionResultEvent
import com.brilerex.lgsp.login.LoginActivity
import com.brilerex.lgsp.upper.UpperActivity
import com.brilerex.lgsp.utils.NormalUtil
import com.brilerex.lgsp.utils.TimesUtils
import com.brilerex.lgsp.video.bean.ClarityBean
import com.brilerex.lgsp.views.CommentEditDialog
import com.brilerex.lgsp.views.DynamicExpandTextView
import com.brilerex.lgsp.views.FlowLayout
import com.brilerex.lgsp.vip.OpenVipActivity
import com.brilerex.lgsp.vip.util.VipGradeImageUtil
import com.brilerex.library.base.BaseActivity
import com.brilerex.library.network.HttpRequest
import com.brilerex.library.network.callback.HttpCallBack
import com.brilerex.library.utils.GlobalValue
import com.brilerex.library.utils.ImageUtil
import com.brilerex.library.views.PageLoadingView
import com.brilerex.library.views.TipsDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.lang.reflect.Type

/**
 * Reads its inputs from intent extras written by launch, and forwards its lifecycle callbacks to
 * the DynamicVideoPlayer in the layout.
 */
class DynamicVideoDetailActivity : BaseActivity() {

    /**
     * Stays null until the first successful getDetail. The action handlers read it through safe
     * calls, and the like and collect responses write their results back into it. A later reload
     * replaces the whole object.
     */
    var dynamicData: DynamicBean? = null
    /**
     * Comes from the "dynamic_id" extra and defaults to 0. It is the key for the detail request,
     * the hot-count request and deletion.
     */
    private var dynamicId: Int = 0
    /**
     * When true, fillData opens the comment dialog as soon as the post is bound. That also happens
     * again on every reload.
     */
    private var showComment: Boolean = false
    /**
     * Both ids are set only in onCreate. They are passed unchanged to each opening of
     * DynamicCommentDialog, not just the automatic one.
     */
    private var replyId: Int = 0
    private var commentId: Int = 0

    /**
     * Recomputed in fillData. It decides whether showByUserStatus shows the owner's menu or the
     * comment input bar.
     */
    private var isMyself = false

    /**
     * Kept in a field so the send callback can dismiss the same dialog instance when the VIP path
     * is taken.
     */
    private var commentEditDialog: CommentEditDialog? = null

    /**
     * Inflated once in onCreate and handed to the player. The reference is kept only through that
     * hand-off.
     */
    private var bottomView: View? = null

    /**
     * The order of steps matters. The player must receive its bottom view before getDetail can
     * lead to playback, and addHot runs in parallel without waiting for the detail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a transparent status bar the content draws under it. The title bar is therefore
        // pushed down by the status bar height so the back button stays tappable.
        BarUtils.transparentStatusBar(this)
        setContentView(R.layout.activity_dynamic_video_detail)
        val titleContainer = findViewById<FrameLayout>(R.id.title_container)
        val params = titleContainer.layoutParams as FrameLayout.LayoutParams
        params.topMargin = BarUtils.getStatusBarHeight()
        titleContainer.layoutParams = params
        // These keys must match the ones written in launch. A missing id falls back to 0, and a
        // missing flag falls back to false.
        dynamicId = intent.getIntExtra("dynamic_id", 0)
        commentId = intent.getIntExtra("comment_id", 0)
        replyId = intent.getIntExtra("reply_id", 0)
        showComment = intent.getBooleanExtra("show_comment", false)
        initView()
        initVideoBottomView()
        getDetail()
        // Fire-and-forget: both callbacks are empty, so neither success nor failure changes the
        // screen.
        addHot(dynamicId)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Sends the post id as "pid" in a GET to the hot-count endpoint.
     */
    private fun addHot(pid: Int) {
        val params = HttpParams()
        params.put("pid", pid)
        HttpRequest.get(
            RequestUrls.PICTURES_HOT,
            object : HttpCallBack<JSONObject?>() {
                override fun onError(data: String?, msg: String?) {
                }

                override fun onSuccess(result: JSONObject?) {
                }
            }, params
        )
    }

    /**
     * First step of the loading chain. The progress shown here is dismissed only in getPlayInfo,
     * once play URLs arrive. A null body, a request error or a post without a videoId each turn
     * the loading view into a retry button that calls getDetail again.
     */
    private fun getDetail() {
        findViewById<PageLoadingView>(R.id.loading_view).showProgress(getString(R.string.loading))
        val params = HttpParams()
        params.put("id", dynamicId)
        HttpRequest.post(
            RequestUrls.GET_DYNAMIC_INFO, object : HttpCallBack<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    if (data == null) {
                        findViewById<PageLoadingView>(R.id.loading_view).showFailed {
                            getDetail()
                        }
                        return
                    }
                    // A TypeToken supplies the full generic type to Gson. The object is parsed
                    // from the JSON text of the response.
                    val type: Type = object : TypeToken<DynamicBean?>() {}.type
                    val result = Gson().fromJson<DynamicBean>(data.toString(), type)
                    dynamicData = result
                    // The post is bound before its videoId is checked. Author, text and buttons
                    // therefore appear even when the video step then fails.
                    fillData(result)
                    val videoId = result.videoId
                    if (videoId.isNullOrEmpty()) {
                        findViewById<PageLoadingView>(R.id.loading_view).showFailed {
                             getDetail()
                        }
                    } else {
                        // The post's videoId is passed on here as the mediaId parameter of the
                        // video detail request.
                        getVideoDetail(videoId)
                    }
                }

                override fun onError(data: String?, msg: String?) {
                    findViewById<PageLoadingView>(R.id.loading_view).showFailed {
                        getDetail()
                    }
                }

            }, params, this
        )
    }

    /**
     * Inflated with a null parent, so attributes on the root of the XML layout do not apply until
     * the player adds the view itself.
     */
    private fun initVideoBottomView() {
        bottomView =
            layoutInflater.inflate(R.layout.layout_dynamic_video_bottom_view, null, false)
        findViewById<DynamicVideoPlayer>(R.id.video_player).addDynamicBottomView(bottomView!!)
    }

    /**
     * Plays the URL in a loop and starts at once. It runs only after getPlayInfo has produced a
     * non-empty URL.
     */
    private fun setVideoPlayer(url: String) {
        findViewById<DynamicVideoPlayer>(R.id.video_player).setLooping(true)
        findViewById<DynamicVideoPlayer>(R.id.video_player).setUp(url, false, "")
        findViewById<DynamicVideoPlayer>(R.id.video_player).startPlayLogic()
    }

    /**
     * The owner sees the manage menu and the total-comment row but no input bar. Other users see
     * the input bar, and the menu and row are hidden.
     */
    private fun showByUserStatus() {
        if (isMyself) {
            findViewById<ImageView>(R.id.user_action).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bottom_input_container).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_total_comment).visibility = View.VISIBLE
            // The click handler is attached only in the owner branch. For others the button is
            // GONE and cannot be tapped.
            findViewById<ImageView>(R.id.user_action).setOnClickListener {
                showUserAction()
            }
        } else {
            findViewById<LinearLayout>(R.id.bottom_input_container).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_total_comment).visibility = View.GONE
            findViewById<ImageView>(R.id.user_action).visibility = View.GONE
        }
    }

    /**
     * Builds a fresh popup on each tap. Passing true makes it focusable, so it takes touches and
     * the back key while open.
     */
    private fun showUserAction() {
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.layout_manage_dynamic_menu, null)
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        contentView.findViewById<View>(R.id.editDynamic).setOnClickListener {
            dynamicData?.let {
                // Request code 1111 is matched in onActivityResult, which reloads the post when
                // the edit screen returns RESULT_OK.
                ReleaseDynamicVideoActivity.launch(this, it, 1111)
            }
            popupWindow.dismiss()
        }
        contentView.findViewById<View>(R.id.deleteDynamic).setOnClickListener {
            deleteDialog()
            popupWindow.dismiss()
        }
        // A background drawable combined with outside touchability lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.contentView = contentView
        popupWindow.isOutsideTouchable = true
        // Dims the whole window to 50% while the popup is open. The dismiss listener restores
        // alpha 1 on the same attributes object, so every way of closing undims.
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        popupWindow.setOnDismissListener {
            lp.alpha = 1f
            window.attributes = lp
        }
        // The -130 pixel x offset shifts the popup left of the anchor icon. It is a raw pixel
        // value, not dp.
        popupWindow.showAsDropDown(
            findViewById<ImageView>(R.id.user_action),
            -130, 0
        )
    }

    /**
     * Asks for confirmation before deleting. Only the right button calls deleteHttp. Both buttons
     * close the dialog.
     */
    private fun deleteDialog() {
        val dialog = TipsDialog(this)
        dialog.setDialogTitle(R.string.deleteDynamic)
        dialog.setMsg(R.string.deleteDynamicTips)
        dialog.setLeftListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.setRightListener(R.string.delete) {
            deleteHttp()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Swaps the expand link for the fold link, makes the full text scrollable and plays the
     * MotionLayout transition to its end state. showFoldAnim reverses every one of these steps.
     */
    private fun showExpandAnim() {
        findViewById<TextView>(R.id.tv_expand).visibility = View.GONE
        findViewById<TextView>(R.id.tv_fold).visibility = View.VISIBLE
        findViewById<TextView>(R.id.expand_text).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<MotionLayout>(R.id.content_container).transitionToEnd()
    }

    private fun showFoldAnim() {
        findViewById<TextView>(R.id.tv_expand).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_fold).visibility = View.GONE
        // Removing the movement method again keeps the folded text from scrolling.
        findViewById<TextView>(R.id.expand_text).movementMethod = null
        findViewById<MotionLayout>(R.id.content_container).transitionToStart()
    }

    /**
     * Binds every view from one DynamicBean and installs all click handlers. It runs again after
     * each successful reload, and setOnClickListener replaces the previous handlers, which
     * captured the previous data.
     */
    private fun fillData(data: DynamicBean) {
        // With no logged-in user the left side is null, so the comparison is false and the viewer
        // is treated as a visitor.
        isMyself = GlobalValue.getUserInfoBean()?.id == data.uid

        showByUserStatus()

        findViewById<CheckedTextView>(R.id.tv_follow).visibility =
            if (GlobalValue.getUserInfoBean()?.id == data.uid)
                View.GONE
            else View.VISIBLE
        setFollowStatus(data.focus)
        setCollect(data.isCollected)
        setComment(data.comments)
        initLikeView(data.like, data.likeCount)
        // An empty or null description hides both the folded text and the expand/fold controls.
        val content = data.description
        if (content.isNullOrEmpty()) {
            findViewById<DynamicExpandTextView>(R.id.fold_text).visibility = View.GONE
            findViewById<FrameLayout>(R.id.action_container).visibility = View.GONE
        } else {
            findViewById<DynamicExpandTextView>(R.id.fold_text).visibility = View.VISIBLE
            // Html.fromHtml collapses plain newlines, so they are turned into <br/> first. For
            // example, "a\nb" still shows on two lines.
            val spannedText = Html.fromHtml(content?.replace("\n", "<br/>"))
            // The width given is the screen width minus 24dp of horizontal margins. isOverSize
            // uses it to decide whether the text overflows the folded area.
            findViewById<DynamicExpandTextView>(R.id.fold_text).initWidth(
                ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)
            )
            findViewById<DynamicExpandTextView>(R.id.fold_text).text = spannedText
            findViewById<TextView>(R.id.expand_text).text = spannedText
            // Only overflowing text gets the expand link. Otherwise action_container keeps
            // whatever visibility it already has.
            if (findViewById<DynamicExpandTextView>(R.id.fold_text).isOverSize(spannedText)) {
                findViewById<FrameLayout>(R.id.action_container).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_expand).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_fold).visibility = View.GONE
            }
        }
        // createTime is parsed by TimesUtils.formatDate and printed as "yyyy-MM-dd HH:mm". A null
        // createTime is parsed as an empty string.
        findViewById<TextView>(R.id.tv_time).text =
            TimeUtils.date2String(
                TimesUtils.formatDate(data.createTime ?: ""),
                "yyyy-MM-dd HH:mm"
            )
        findViewById<TextView>(R.id.tv_user_name).text = data.upperName ?: ""
        val headImg = data.headImg
        ImageUtil.loadCircleImage(this, headImg, findViewById(R.id.iv_avatar))
        // The big-V badge wins over the VIP level. For example, bigV false with vipLevel 3 shows
        // the image from VipGradeImageUtil.getVipImage(3), and bigV false with level 0 hides the
        // badge.
        if (data.bigV || data.vipLevel > 0) {
            findViewById<ImageView>(R.id.userVipImage).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.userVipImage).setImageResource(
                if (data.bigV)
                    R.mipmap.icon_big_v
                else VipGradeImageUtil.getVipImage(data.vipLevel)
            )
        } else {
            findViewById<ImageView>(R.id.userVipImage).visibility = View.GONE
        }
        if (!data.address.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_location).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_location).text = data.address
        } else {
            findViewById<TextView>(R.id.tv_location).visibility = View.GONE
        }
        // The tag row is cleared and rebuilt on each bind.
        addTags(data.label)
        if (showComment) {
            DynamicCommentDialog.show(
                supportFragmentManager,
                data.uid, commentId, replyId, (data.mediaId ?: ""), data.comments
            )
        }
        // Following needs a login. A visitor is sent to LoginActivity instead, and nothing else
        // happens.
        findViewById<CheckedTextView>(R.id.tv_follow).setOnClickListener {
            if (GlobalValue.isLogin()) {
                followClick(data.uid)
            } else {
                startLogin()
            }
        }
        findViewById<TextView>(R.id.tv_expand).setOnClickListener {
            showExpandAnim()
        }
        findViewById<TextView>(R.id.tv_fold).setOnClickListener {
            showFoldAnim()
        }
        // The avatar and the name both open the author's page with the post's uid.
        findViewById<FrameLayout>(R.id.avatar_container).setOnClickListener {
            val intent = Intent(this, UpperActivity::class.java)
            intent.putExtra("upperId", data.uid)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_user_name).setOnClickListener {
            val intent = Intent(this, UpperActivity::class.java)
            intent.putExtra("upperId", data.uid)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.comment_container).setOnClickListener {
            showCommentInput()
        }
        // The total-comment row and the comment count open the same dialog with the same arguments
        // as the automatic opening above.
        findViewById<FrameLayout>(R.id.fl_total_comment).setOnClickListener {
            DynamicCommentDialog.show(
                supportFragmentManager,
                data.uid, commentId, replyId, (data.mediaId ?: ""), data.comments
            )
        }
        findViewById<LinearLayout>(R.id.collect_container).setOnClickListener {
            collectionClick()
        }
        findViewById<LinearLayout>(R.id.like_container).setOnClickListener {
            dynamicLike()
        }
        findViewById<TextView>(R.id.tv_comment_count).setOnClickListener {
            DynamicCommentDialog.show(
                supportFragmentManager,
                data.uid, commentId, replyId, (data.mediaId ?: ""), data.comments
            )
        }
    }

    /**
     * Sets the checked state and the label together: checked shows "followed", unchecked shows
     * "attention".
     */
    private fun setFollowStatus(isSelected: Boolean) {
        findViewById<CheckedTextView>(R.id.tv_follow).isChecked = isSelected
        if (isSelected) {
            findViewById<CheckedTextView>(R.id.tv_follow).text =
                resources.getString(R.string.followed)
        } else {
            findViewById<CheckedTextView>(R.id.tv_follow).text =
                resources.getString(R.string.attention)
        }
    }

    /**
     * Sets the label and the selected state of both the text and the icon, so selectors in the
     * layout can change their look.
     */
    private fun setCollect(isSelected: Boolean) {
        findViewById<TextView>(R.id.collectStatus).apply {
            setText(if (isSelected) R.string.collected else R.string.collection)
        }
        findViewById<TextView>(R.id.collectStatus).isSelected = isSelected
        findViewById<ImageView>(R.id.collectImg).isSelected = isSelected
    }

    /**
     * For example, 12 shows "12" on the bottom bar, and 0 shows the plain comment label there. The
     * total row always receives the number through the albumCommentCount format string.
     */
    private fun setComment(commentCount: Int) {
        if (commentCount > 0) {
            findViewById<TextView>(R.id.tv_comment_count).text = commentCount.toString()
        } else {
            findViewById<TextView>(R.id.tv_comment_count).text = getString(R.string.comment)
        }
        findViewById<TextView>(R.id.tv_total_comment_count).text =
            getString(R.string.albumCommentCount, commentCount)
    }

    /**
     * Toggles the like on the server, which returns the new state. The request sends the post's
     * mediaId with videoType 0.
     */
    private fun dynamicLike() {
        if (!GlobalValue.isLogin()) {
            startLogin()
            return
        }
        val params = HttpParams()
        params.put("mediaId", dynamicData?.mediaId)
        params.put("videoType", 0)
        HttpRequest.get(
            RequestUrls.VIDEO_LIKES, object : HttpCallBack<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    if (data == null) {
                        return
                    }
                    val type: Type = object : TypeToken<VideoLikeBean?>() {}.type
                    // The "like" field is read as a string that itself holds JSON, and Gson parses
                    // that string into VideoLikeBean.
                    val result = Gson().fromJson<VideoLikeBean>(data.optString("like"), type)
                    if (result.selected)
                        // The click animation plays only when the result is liked, not when a like
                        // is removed.
                        ImageUtil.clickAnim(this@DynamicVideoDetailActivity, findViewById(R.id.zanImg))
                    dynamicData?.like = result.selected
                    dynamicData?.likeCount = result.count
                    initLikeView(result.selected, result.count)
                    // Broadcasts type 2 with the new state and count. The id is the post id as a
                    // string, so other lists showing this post can update.
                    val clarityEvent = VideoActionResultEvent()
                    clarityEvent.type = 2
                    clarityEvent.selected = result.selected
                    clarityEvent.count = result.count
                    clarityEvent.id = dynamicData?.id.toString()
                    EventBus.getDefault().post(clarityEvent)
                }

                override fun onError(data: String?, msg: String?) {
                    ToastUtils.showLong(msg)
                }
            }, params, this
        )
    }

    /**
     * The count is formatted by NormalUtil.formatPlayCount. A count of 0 or less shows the generic
     * like label instead of a number.
     */
    private fun initLikeView(select: Boolean, likeCount: Int) {
        findViewById<ImageView>(R.id.zanImg).isSelected = select
        findViewById<TextView>(R.id.zanCount).isSelected = select
        if (likeCount > 0) {
            findViewById<TextView>(R.id.zanCount).text = NormalUtil.formatPlayCount(likeCount)
        } else {
            findViewById<TextView>(R.id.zanCount).text = resources.getString(R.string.fabulous)
        }
    }

    /**
     * Splits a comma-separated label into one chip per part. For example, "a,b" gives two chips,
     * and an empty segment as in "a,,b" still gives an empty chip.
     */
    private fun addTags(label: String?) {
        findViewById<FlowLayout>(R.id.tag_group).removeAllViews()
        if (label.isNullOrEmpty()) return
        val split = label.split(",")
        if (split.isEmpty()) return
        findViewById<FlowLayout>(R.id.tag_group).visibility = View.VISIBLE
        val dp5 = SizeUtils.dp2px(5f)

        // A single MarginLayoutParams is built once and passed to every chip: 10dp right margin,
        // 5dp bottom margin.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.rightMargin = SizeUtils.dp2px(10f)
        layoutParams.bottomMargin = SizeUtils.dp2px(5f)

        val textColor = ColorUtils.getColor(R.color.white_60)
        split.forEach {
            val textView = TextView(this)
            textView.setBackgroundResource(R.drawable.tag_bg)
            textView.text = it
            textView.setTextColor(textColor)
            textView.textSize = 12f
            // Horizontal padding is 5dp. The vertical value of 4 is raw pixels.
            textView.setPadding(dp5, 4, dp5, 4)
            findViewById<FlowLayout>(R.id.tag_group).addView(textView, layoutParams)
        }

    }

    /**
     * Needs a login. A new dialog is created on each tap and replaces the field.
     */
    private fun showCommentInput() {
        if (!GlobalValue.isLogin()) {
            startLogin()
            return
        }

        commentEditDialog = CommentEditDialog(
            "",
            object : CommentEditDialog.SendCommentListener {
                override fun sendComment(
                    functionType: Int,
                    inputText: String,
                    emojiList: MutableList<String>
                ) {
                    // functionType 1 is the VIP route: the dialog closes and the VIP purchase
                    // screen opens. Any other value sends the text.
                    if (functionType == 1) {
                        commentEditDialog?.dismiss()
                        startOpenVip()
                    } else {
                        // The selected VIP emojis are encoded by NormalUtil.getVipString. With
                        // none selected, an empty string is sent.
                        val vip =
                            if (emojiList.isNotEmpty()) NormalUtil.getVipString(emojiList) else ""
                        // "0" for both reply fields makes this a top-level comment on the post
                        // rather than a reply.
                        releaseComment(inputText, vip, "0", "0")
                    }
                }

            },
            false,
            true
        )
        commentEditDialog?.show(supportFragmentManager, "commentEditDialog")
    }

    /**
     * Second step of the chain. It resolves the post's mediaId into the detail needed for the
     * play-info request. Failure retries this step only.
     */
    private fun getVideoDetail(mediaId: String) {
        val params = HttpParams()
        params.put("mediaId", mediaId)
        HttpRequest.get(
            RequestUrls.VIDEO_INFO,
            object : HttpCallBack<JSONObject?>() {
                override fun onSuccess(data: JSONObject?) {
                    val type: Type = object : TypeToken<VideoIntroductionNetBean?>() {}.type
                    // A null body becomes the text "null", for which Gson returns null. That case
                    // and a missing detailInfo both show the retry.
                    val result = Gson().fromJson<VideoIntroductionNetBean>(data.toString(), type)
                    val detailInfo = result?.detailInfo
                    if (detailInfo == null) {
                        findViewById<PageLoadingView>(R.id.loading_view).showFailed {
                            getVideoDetail(mediaId)
                        }
                        return
                    }
                    // The detail's own mediaId and its uniqueID, used as the videoId, are what the
                    // play-info request needs.
                    getPlayInfo(detailInfo.mediaId, detailInfo.uniqueID)
                }

                override fun onError(data: String?, msg: String?) {
                    findViewById<PageLoadingView>(R.id.loading_view).showFailed {
                        getVideoDetail(mediaId)
                    }
                }

            }, params, this
        )
    }

    /**
     * Last step of the chain. It asks for the playable sources with videoType 3.
     */
    private fun getPlayInfo(mediaId: String, videoId: Int) {
        val params = HttpParams()
        params.put("mediaId", mediaId)
        params.put("videoId", videoId)
        params.put("videoType", 3)
        HttpRequest.get(
            RequestUrls.VIDEO_PLAY_INFO,
            object : HttpCallBack<JSONObject?>() {
                override fun onSuccess(data: JSONObject?) {
                    // A missing body, a missing "list" and an empty "list" all count as a length
                    // of 0 and show the retry.
                    if ((data?.optJSONArray("list")?.length() ?: 0) == 0) {
                        findViewById<PageLoadingView>(R.id.loading_view).showFailed {
                            getPlayInfo(mediaId, videoId)
                        }
                    } else {
                        // The progress is dismissed before parsing. If the first source then has
                        // no URL, the page stays open without playback.
                        findViewById<PageLoadingView>(R.id.loading_view).dismissProgress()
                        val type: Type = object : TypeToken<List<ClarityBean?>?>() {}.type
                        val result =
                            Gson().fromJson<List<ClarityBean>>(
                                data?.optJSONArray("list").toString(),
                                type
                            )

                        if (!result.isNullOrEmpty()) {
                            // Only the first entry of the list is played. Any other clarity
                            // options are ignored here.
                            val playUrl = result[0].mediaUrl
                            if (!playUrl.isNullOrEmpty()) {
                                setVideoPlayer(playUrl)
                            }
                        }
                    }
                }

                override fun onError(data: String?, msg: String?) {
                    findViewById<PageLoadingView>(R.id.loading_view).showFailed {
                        getPlayInfo(mediaId, videoId)
                    }
                }
            }, params, this
        )
    }

    /**
     * Has no login check of its own, because its only caller in fillData checks first. The server
     * toggles the follow and returns the new state as "selected".
     */
    private fun followClick(userId: Int) {
        val params = HttpParams()
        params.put("userId", userId)
        HttpRequest.post(
            RequestUrls.VIDEO_FOLLOW, object : HttpCallBack<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    if (data == null) {
                        return
                    }
                    // optBoolean returns false when "selected" is absent, so a body without it
                    // shows "not followed".
                    val selected = data.optBoolean("selected")
                    findViewById<CheckedTextView>(R.id.tv_follow).isChecked = selected
                    if (selected) {
                        findViewById<CheckedTextView>(R.id.tv_follow).text = resources.getString(R.string.followed)
                    } else {
                        findViewById<CheckedTextView>(R.id.tv_follow).text = resources.getString(R.string.attention)
                    }

                    // A toast appears only on a new follow. Unfollowing is silent.
                    if (selected) {
                        val string = StringUtils.getString(R.string.followSuccess)
                        ToastUtils.showLong(string)
                    }
                    // Broadcasts type 1, keyed by the author's uid: action 100 means followed and
                    // 101 means unfollowed. The author's avatar and name go with it so listeners
                    // can show them.
                    val clarityEvent = VideoActionResultEvent()
                    clarityEvent.action = if (selected) 100 else 101
                    clarityEvent.id = dynamicData?.uid.toString()
                    clarityEvent.type = 1
                    clarityEvent.userLogo = dynamicData?.headImg ?: ""
                    clarityEvent.userName = dynamicData?.upperName ?: ""
                    EventBus.getDefault().post(clarityEvent)
                }

                override fun onError(data: String?, msg: String?) {
                    ToastUtils.showLong(msg)
                }
            }, params, this
        )
    }

    /**
     * Toggles the collection state on the server for the post's mediaId after a login check.
     */
    private fun collectionClick() {
        if (!GlobalValue.isLogin()) {
            startLogin()
            return
        }
        val params = HttpParams()
        params.put("mediaId", dynamicData?.mediaId)
        HttpRequest.get(
            RequestUrls.VIDEO_COLLECTION, object : HttpCallBack<JSONObject?>() {
                override fun onSuccess(data: JSONObject?) {

                    if (data == null) {
                        return
                    }

                    val type: Type = object : TypeToken<VideoLikeBean?>() {}.type
                    // Unlike the like response, the whole body is the VideoLikeBean here, not a
                    // nested string field.
                    val result = Gson().fromJson<VideoLikeBean>(data.toString(), type)
                    dynamicData?.isCollected = result.selected

                    if (result.selected) {
                        ImageUtil.clickAnim(
                            this@DynamicVideoDetailActivity,
                            findViewById(R.id.collectImg)
                        )
                    }

                    // Broadcasts type 4, keyed by mediaId, with actionType 201. As with follow,
                    // action 100 means collected and 101 means removed.
                    val clarityEvent =
                        VideoActionResultEvent()
                    clarityEvent.type = 4
                    clarityEvent.id = dynamicData?.mediaId ?: ""
                    clarityEvent.selected = result.selected
                    clarityEvent.actionType = 201
                    clarityEvent.action = if (result.selected) 100 else 101
                    EventBus.getDefault().post(clarityEvent)
                    setCollect(result.selected)
                }

                override fun onError(data: String?, msg: String?) {
                    ToastUtils.showLong(msg)
                }
            }, params, this
        )
    }

    /**
     * Deletes the post by dynamicId. The response body is not read: any success broadcasts
     * DynamicEvent action 101 with the loaded bean and closes the screen.
     */
    private fun deleteHttp() {
        val params = HttpParams()
        params.put("id", dynamicId)
        HttpRequest.post(
            RequestUrls.DELETE_ALBUM,
            object : HttpCallBack<JSONObject?>() {
                override fun onSuccess(data: JSONObject?) {
                    val event = DynamicEvent()
                    event.action = 101
                    event.dynamicBean = dynamicData
                    EventBus.getDefault().post(event)
                    ToastUtils.showLong(R.string.deleteSuccess)
                    finish()
                }

                override fun onError(data: String?, msg: String?) {
                    ToastUtils.showLong(msg)
                }
            }, params, this
        )
    }

    /**
     * Posts a comment or reply for the post's mediaId. The sender uid comes from the logged-in
     * user with !!, so this must run only after a login check, as showCommentInput does.
     */
    private fun releaseComment(
        inputText: String,
        vipString: String,
        replyID: String, replyUserID: String
    ) {
        val params = HttpParams()
        //发送者ID
        params.put("UID", GlobalValue.getUserInfoBean()!!.token.uid)
        //集ID
        params.put("mediaId", dynamicData?.mediaId ?: "")
        // 回复某一条评论ID  评论为0
        params.put("ReplyID", replyID)
        // 回复某人的ID  评论为0
        params.put("ReplyUserID", replyUserID)
        //评论内容
        params.put("Contxt", inputText)
        // VIP表情包数据  没传空
        params.put(
            "VIPExpression",
            vipString
        )
        // videoType 0 is sent in the query string, not in the form parameters.
        val url = RequestUrls.RELEASE_COMMENT + "?videoType=" + 0
        HttpRequest.post(url, object : HttpCallBack<JSONObject?>() {
            override fun onSuccess(data: JSONObject?) {

                if (data == null) {
                    return
                }

                // The server returns the created comment, which goes into CommentEvent so open
                // comment lists can insert it without reloading.
                val type: Type = object : TypeToken<CommentBean?>() {}.type
                val result = Gson().fromJson<CommentBean>(data.toString(), type)

                val commentEvent =
                    CommentEvent()
                commentEvent.commentBean = result
                // The reply ids are converted back to Int. A string that is not numeric would
                // throw here, and the only caller passes "0".
                commentEvent.replyId = replyID.toInt()
                commentEvent.mediaId = dynamicData?.mediaId ?: ""
                commentEvent.replyUserID = replyUserID.toInt()
                EventBus.getDefault().post(commentEvent)
                ToastUtils.showLong(R.string.commentSuccess)
            }

            override fun onError(data: String?, msg: String?) {
                ToastUtils.showLong(msg)
            }
        }, params, this)
    }

    /**
     * Both helpers only start the target screen. The action that needed it is not retried
     * afterwards.
     */
    private fun startLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    private fun startOpenVip() {
        val intent = Intent(this, OpenVipActivity::class.java)
        startActivity(intent)
    }

    /**
     * Code 1111 comes from the edit menu item. After a successful edit the whole chain runs again,
     * from the detail through to playback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            getDetail()
        }
    }

    /**
     * Playback follows the screen: it resumes in onResume and pauses in onPause.
     */
    override fun onResume() {
        super.onResume()
        findViewById<DynamicVideoPlayer>(R.id.video_player).onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<DynamicVideoPlayer>(R.id.video_player).onVideoPause()
    }

    /**
     * The player is released when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<DynamicVideoPlayer>(R.id.video_player).release()
    }

    /**
     * The extra keys written here are the ones onCreate reads. A null context makes the safe call
     * do nothing.
     */
    companion object {
        @JvmStatic
        fun launch(
            context: Context?, dynamicId: Int, position: Int = 0, commendId: Int = 0,
            replyId: Int = 0, showComment: Boolean = false
        ) {
            val intent = Intent(context, DynamicVideoDetailActivity::class.java)
            intent.putExtra("dynamic_id", dynamicId)
            intent.putExtra("start_position", position)
            // The commendId parameter is stored under "comment_id", the key onCreate reads into
            // commentId.
            intent.putExtra("comment_id", commendId)
            intent.putExtra("reply_id", replyId)
            intent.putExtra("show_comment", showComment)
            context?.startActivity(intent)
        }
    }
}
