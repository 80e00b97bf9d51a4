/*
 * Shows an album's comment count, its like count and its like and collect states, and sends like
 * and collect toggles for the signed-in user. setPictures stores the PicturesBean that every later
 * step reads and writes. checkLikeStatus and both toggles post to the server and, on success, copy
 * the reply's fields into that same bean and redraw through showCounts. A tap does nothing until
 * setPictures has been called.
 */
package com.daltatra.ppcd.upper.pictures

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import callback.HttpCallback
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutPictureCommentBinding
import com.daltatra.ppcd.utils.NormalUtil
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * The bar under an album: its comment count, its like (tapped to like or unlike, signed in) and
 * whether the user collected it (tapped to collect or uncollect, signed in).
 */
class CommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the bar's views sit directly inside this LinearLayout.
     */
    private val binding = LayoutPictureCommentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setPictures is called; while it is null, taps and checkLikeStatus return at
     * once.
     */
    private var pictures: PicturesBean? = null

    init {
        orientation = HORIZONTAL
        binding.zanCheck.setOnClickListener {
            val bean = pictures ?: return@setOnClickListener
            // The request is sent only when UserSession.checkLogin() returns true.
            if (UserSession.checkLogin()) toggleLike(bean)
        }
        binding.collectContent.setOnClickListener {
            val bean = pictures ?: return@setOnClickListener
            if (UserSession.checkLogin()) toggleCollect(bean)
        }
    }

    fun setPictures(bean: PicturesBean) {
        // This only redraws from the bean's own fields; call checkLikeStatus afterwards to read
        // the user's current state from the server.
        pictures = bean
        showCounts(bean)
    }

    /** Asks the server whether the signed-in user likes and collected this album. */
    fun checkLikeStatus() {
        val bean = pictures ?: return
        if (!UserSession.isLoggedIn()) return
        HttpRequester.request(ApiUrls.getAlbumUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                json ?: return
                bean.isLike = json.optBoolean("isLike")
                bean.isCollect = json.optBoolean("isCollect")
                // A reply without likeCount keeps the count already shown, while a missing isLike
                // or isCollect reads as false.
                bean.likeCount = json.optInt("likeCount", bean.likeCount)
                showCounts(bean)
            }
        }, HttpParams().apply { put("mediaKey", bean.mediaKey) })
    }

    private fun toggleLike(bean: PicturesBean) {
        HttpRequester.request(ApiUrls.likeAlbumUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                json ?: return
                bean.isLike = json.optBoolean("isLike")
                // The server's reply is taken as the new state and replaces whatever the bean
                // held.
                bean.likeCount = json.optInt("likeCount")
                showCounts(bean)
            }
        }, HttpParams().apply { put("mediaKey", bean.mediaKey) })
    }

    /** The album joins the user's favourites or leaves them. */
    private fun toggleCollect(bean: PicturesBean) {
        HttpRequester.request(ApiUrls.collectUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // A null reply body reads as not collected.
                bean.isCollect = json?.optBoolean("isCollect") == true
                showCounts(bean)
            }
        }, HttpParams().apply { put("mediaKey", bean.mediaKey); put("videoType", bean.videoType) })
    }

    private fun showCounts(bean: PicturesBean) {
        // Counts from 10 000 up are shortened, so 12345 becomes "12.3K".
        binding.commentNum.text = NormalUtil.formatCount(bean.comments)
        binding.zanCheck.text = NormalUtil.formatCount(bean.likeCount)
        // The selected state is what marks the like button and the collect icon as on.
        binding.zanCheck.isSelected = bean.isLike
        binding.collectImg.isSelected = bean.isCollect
        binding.collectStatus.setText(if (bean.isCollect) com.brilerex.ifvod.R.string.collected else com.brilerex.ifvod.R.string.collect)
    }
}
