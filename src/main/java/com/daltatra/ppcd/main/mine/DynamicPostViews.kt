/*
 * Binds one post to a set of views handed in by the page that hosts them. show fills in the
 * author, text, place, labels and counts, and wires up the clicks. The like and collect taps send
 * a request whose reply changes the bean in place and redraws through showCounts, so the bean is
 * shared with the page that passed it in. record does not use the views at all: it writes the post
 * to the local history table and, for a signed-in user, to the server.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.database.bean.DynamicRecordBean
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.lzy.okgo.model.HttpParams
import history.LocalDatabase
import org.json.JSONObject

/**
 * The views a post's detail page shows it in (a picture post's page, each video post's page): its
 * author, who opens their page, its text, time, place and labels, and its comment and like counts;
 * tapping the like likes or unlikes it for a signed-in user, the collect (the collect view's
 * container) collects or uncollects it. The post shown goes into the history ([record]).
 */
class DynamicPostViews(
    private val avatarContainer: View,
    private val avatar: ImageView,
    private val vipImage: View,
    private val userName: TextView,
    private val follow: CheckedTextView,
    private val text: TextView,
    private val time: TextView,
    private val location: TextView,
    private val tagGroup: ViewGroup,
    private val likeContainer: View,
    private val commentCount: TextView,
    private val likeCount: TextView,
    private val likeImage: ImageView,
    private val collectImage: ImageView,
    private val collectStatus: TextView,
) {

    fun show(fragment: Fragment, bean: DynamicBean) {
        userName.text = bean.upperName
        ImageLoader.loadAvatar(fragment.requireContext(), bean.headImg, avatar)
        vipImage.visibility = if (bean.vipLevel > 0) View.VISIBLE else View.GONE
        // Hidden on the viewer's own post, judged by comparing the post's uid with the signed-in
        // user's id.
        follow.visibility = if (bean.uid == UserSession.getUserInfo()?.id) View.GONE else View.VISIBLE
        follow.isChecked = bean.focusStatus
        // One listener is shared by the avatar and the name, so both taps behave the same.
        val openUpper = View.OnClickListener {
            val activity = fragment.requireActivity()
            // Opened from that user's page: back there rather than a second copy of it.
            if (activity.intent.getBooleanExtra(DynamicDetailsActivity.KEY_FROM_USER_PAGE, false)) {
                activity.finish()
            } else {
                fragment.startActivity(Intent(activity, UpperActivity::class.java).putExtra("upperId", bean.uid))
            }
        }
        avatarContainer.setOnClickListener(openUpper)
        userName.setOnClickListener(openUpper)
        text.text = bean.description ?: ""
        text.visibility = if (bean.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        time.text = bean.createTime ?: ""
        location.text = bean.address ?: ""
        location.visibility = if (bean.address.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Cleared first because show may bind again into the same group. Labels arrive
        // comma-separated, and empty pieces (as from "a,,b" or a trailing comma) are dropped.
        tagGroup.removeAllViews()
        bean.label?.split(",")?.filter { it.isNotEmpty() }?.forEach { label ->
            val tag = fragment.layoutInflater.inflate(R.layout.layout_dynamic_tag, tagGroup, false) as TextView
            tag.text = label
            tagGroup.addView(tag)
        }
        showCounts(bean)
        // The request is sent only when checkLogin() returns true. The views change only once the
        // server's reply comes back.
        likeContainer.setOnClickListener { if (UserSession.checkLogin()) toggleLike(fragment, bean) }
        (collectImage.parent as View).setOnClickListener { if (UserSession.checkLogin()) toggleCollect(fragment, bean) }
    }

    /**
     * Draws every value the like and collect replies can change, which is why both replies call
     * it.
     */
    private fun showCounts(bean: DynamicBean) {
        commentCount.text = NormalUtil.formatCount(bean.comments)
        likeCount.text = NormalUtil.formatCount(bean.likeCount)
        likeImage.isSelected = bean.isLike
        collectImage.isSelected = bean.isCollect
        collectStatus.setText(if (bean.isCollect) R.string.collected else R.string.collect)
    }

    private fun toggleCollect(fragment: Fragment, bean: DynamicBean) {
        HttpRequester.request(ApiUrls.collectUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // The new state is read from the reply, not flipped from the old one; a null reply
                // or a missing key reads as not collected.
                bean.isCollect = json?.optBoolean("isCollect") == true
                // The fragment's view is null once it is destroyed, so a late reply still updates
                // the bean but draws nothing.
                if (fragment.view != null) showCounts(bean)
            }
        }, HttpParams().apply { put("mediaKey", bean.mediaKey); put("videoType", bean.videoType) })
    }

    private fun toggleLike(fragment: Fragment, bean: DynamicBean) {
        HttpRequester.request(ApiUrls.likeDynamicUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // A null reply leaves both bean and views unchanged. A missing key reads as false
                // or 0.
                json ?: return
                bean.isLike = json.optBoolean("isLike")
                bean.likeCount = json.optInt("likeCount")
                if (fragment.view != null) showCounts(bean)
            }
        }, HttpParams().apply { put("mediaKey", bean.mediaKey) })
    }

    companion object {
        /**
         * The post shown goes into the history as the album page keeps an album: on the device (type
         * 0, unless records are turned off) and, for a signed-in user, on the server.
         */
        fun record(bean: DynamicBean) {
            // The device record depends on the record setting; the server record below depends
            // only on sign-in.
            if (!UserSession.isRecordDisabled()) LocalDatabase.getInstance().insert(DynamicRecordBean().apply {
                mediaKey = bean.mediaKey ?: ""
                headImg = bean.headImg ?: ""
                upperName = bean.upperName ?: ""
                createTime = bean.createTime
                title = bean.title ?: ""
                description = bean.description ?: ""
                // The cover falls back to the first picture's path, then to an empty string; a
                // picture post with no cover gets its first image.
                coverPath = bean.cover ?: bean.trendsDetails?.firstOrNull()?.imgPath ?: ""
                photoCount = bean.photoCount
                comments = bean.comments
                likeCount = bean.likeCount
                uid = bean.uid
                bigV = bean.bigV
                vipLevel = bean.vipLevel
                type = 0
            })
            // The empty callback object adds no handling of its own for the reply.
            if (UserSession.isLogin()) HttpRequester.request(ApiUrls.addRecordUrl(), object : HttpCallback<JSONObject>() {},
                HttpParams().apply { put("mediaKey", bean.mediaKey); put("videoType", bean.videoType) })
        }
    }
}
