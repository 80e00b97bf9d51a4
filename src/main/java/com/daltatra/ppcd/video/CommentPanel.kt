/*
 * Drives a comments page for one mediaKey and videoType: paged loading, the input dialog, sending
 * comments and replies, likes, polls, reports and deleting. comments is the single list the
 * CommentAdapter draws. Every server reply is merged into it or into one of its items and then
 * followed by a notify call. page remembers the last page that returned rows, so pull-to-refresh
 * starts over at 1 and load-more asks for the page after it. The adapter reports taps back through
 * onAction, and actions that need an account go through loggedIn first.
 */
package com.daltatra.ppcd.video

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.adapter.CommentAdapter
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.CommentBean
import com.daltatra.ppcd.bean.VideoLikeBean
import com.daltatra.ppcd.databinding.LayoutCommentBinding
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.video.fragment.ReportCommentDialog
import com.daltatra.ppcd.views.dialog.CommentEditDialog
import com.daltatra.ppcd.views.dialog.VoteOptionDialog
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * The comments page (LayoutCommentBinding) of a video or a picture post (videoType 7): the list
 * with threads, the input, likes, polls, reports and deleting one's own comment. commentId, when
 * given, is the comment the list opens at.
 */
class CommentPanel(
    private val activity: FragmentActivity,
    val binding: LayoutCommentBinding,
    private val mediaKey: String,
    private val videoType: Int,
    private var commentId: String? = null,
) : CommentAdapter.OnActionListener {
    /**
     * This list is shared with the adapter, so any change to it must be followed by a notify call.
     */
    val comments = ArrayList<CommentBean>()
    val adapter = CommentAdapter(comments, this)
    /**
     * The highest page that returned at least one comment.
     */
    private var page = 1
    /**
     * Every request in this class is sent with this tag.
     */
    private val tag = CommentPanel::class.java.name

    init {
        binding.commentRecycle.layoutManager = LinearLayoutManager(activity)
        binding.commentRecycle.adapter = adapter
        // Pull-to-refresh always reloads from page 1, and load-more asks for the page after the
        // last non-empty one.
        binding.commentRefresh.setOnRefreshListener { load(1) }
        binding.commentRefresh.setOnLoadMoreListener { load(page + 1) }
        binding.commentEdit.setOnClickListener { edit(null) }
        // Starting a poll is no part of the app's screens yet.
        binding.sendVote.visibility = View.GONE
        // The user's avatar beside the input is drawn only when the session has one.
        UserSession.getUserInfo()?.avatar?.let { ImageLoader.loadAvatar(activity, it, binding.commentUserImage) }
    }

    fun load(page: Int = 1) {
        // The loading state shows only on a first load with nothing on screen, so a refresh keeps
        // the list visible.
        if (page == 1 && comments.isEmpty()) binding.statusView.showLoading()
        val params = HttpParams()
        params.put("mediaKey", mediaKey)
        params.put("videoType", videoType)
        params.put("page", page)
        params.put("size", PAGE_SIZE)
        HttpRequester.get(ApiUrls.commentListUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                binding.commentRefresh.finishRefresh()
                binding.commentRefresh.finishLoadMore()
                // A null reply, or one without "list", parses as an empty list.
                val list: List<CommentBean> = GsonProvider.getGson().fromJson(
                    json?.optJSONArray("list")?.toString() ?: "[]", object : TypeToken<List<CommentBean>>() {}.type
                )
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) comments.clear()
                comments.addAll(list)
                // An empty page leaves page unchanged. For example, after page 2 is loaded, an
                // empty page 3 makes the next load-more ask for page 3 again.
                if (list.isNotEmpty()) this@CommentPanel.page = page
                adapter.notifyDataSetChanged()
                if (comments.isEmpty()) binding.statusView.showEmpty() else binding.statusView.hide()
                scrollToComment()
            }

            override fun onError(code: String?, msg: String?) {
                binding.commentRefresh.finishRefresh()
                binding.commentRefresh.finishLoadMore()
                // When comments are already shown, a failure keeps them and only stops the
                // spinners; when there are none, the failed state offers a retry from page 1.
                if (comments.isEmpty()) binding.statusView.showFailed { load(1) }
            }
        }, params, tag)
    }

    /** Once, the comment the screen was opened at. */
    private fun scrollToComment() {
        val id = commentId ?: return
        // Matches the replyID, as text, against the id the screen was opened with.
        val index = comments.indexOfFirst { it.replyID.toString() == id }
        if (index < 0) return
        // Cleared only once the comment is found, so each newly loaded page is searched until it
        // appears; after that, later loads no longer jump.
        commentId = null
        binding.commentRecycle.scrollToPosition(index)
    }

    private fun loggedIn(): Boolean {
        if (UserSession.isLogin()) return true
        // Opens the login screen and returns false, so the caller simply stops.
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        return false
    }

    /** The input for a comment, or for a reply to target. */
    private fun edit(target: CommentBean?) {
        if (!loggedIn()) return
        // The second argument is false only for picture posts.
        val dialog = CommentEditDialog.newInstance(target?.replierUser?.nickName, videoType != PICTURES)
        dialog.listener = object : CommentEditDialog.SendCommentListener {
            override fun sendComment(inputText: String, vipList: MutableList<String>) = send(inputText, vipList, target)
        }
        dialog.show(activity.supportFragmentManager, "commentEditDialog")
    }

    private fun send(text: String, vipList: List<String>, target: CommentBean?) {
        val params = HttpParams()
        params.put("mediaKey", mediaKey)
        params.put("videoType", videoType)
        params.put("contxt", text)
        params.put("vipexpression", vipList.joinToString(","))
        // A top-level comment is sent with replyID 0.
        params.put("replyID", target?.replyID ?: 0)
        HttpRequester.request(ApiUrls.sendCommentUrl(), object : HttpCallback<CommentBean>() {
            override fun onSuccess(json: CommentBean?) {
                val comment = json ?: return
                if (target == null) {
                    // A new top-level comment goes first in the list, any empty state is hidden,
                    // and the list scrolls to it.
                    comments.add(0, comment)
                    binding.statusView.hide()
                    adapter.notifyDataSetChanged()
                    binding.commentRecycle.scrollToPosition(0)
                } else {
                    // The reply joins the thread of the comment it answers: that comment itself,
                    // or the one whose replyList holds it. If neither is in the list, the reply is
                    // not shown.
                    val root = comments.firstOrNull { it.replyID == target.replyID || it.replyList.contains(target) } ?: return
                    root.replyList.add(comment)
                    adapter.notifyItemChanged(comments.indexOf(root))
                }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showShort(msg ?: activity.getString(R.string.comment_send_failed))
            }
        }, params, tag)
    }

    override fun onAction(type: Int, item: CommentBean, image: ImageView, count: TextView) {
        when (type) {
            // Deleted comments ignore reply taps and long presses.
            CommentAdapter.REPLY -> if (!item.deleteState) edit(item)
            CommentAdapter.LIKE -> if (loggedIn()) like(item)
            CommentAdapter.VOTE -> if (loggedIn()) VoteOptionDialog(activity, item, videoType, object : VoteOptionDialog.OnVoteSuccessListener {
                override fun onVoteSuccess(comment: CommentBean) = adapter.notifyDataSetChanged()
            }).show()
            CommentAdapter.LONG_PRESS -> if (!item.deleteState) showMenu(item)
            CommentAdapter.USER -> item.replierUser?.let {
                activity.startActivity(Intent(activity, UpperActivity::class.java).putExtra("upperId", it.id))
            }
        }
    }

    private fun like(item: CommentBean) {
        val params = HttpParams()
        params.put("ReplyID", item.replyID)
        params.put("videoType", videoType)
        HttpRequester.request(ApiUrls.commentLikeUrl(), object : HttpCallback<VideoLikeBean>() {
            override fun onSuccess(json: VideoLikeBean?) {
                val like = json ?: return
                // The server's like state and count replace the item's own.
                item.likeStatus = like.selected
                item.likesNumber = like.count
                adapter.notifyDataSetChanged()
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }
        }, params, tag)
    }

    /** Report a comment, or delete one's own. */
    private fun showMenu(item: CommentBean) {
        // A comment counts as the user's own only when its author's id is known and equals the
        // signed-in user's id.
        val own = item.replierUser?.id != null && item.replierUser?.id == UserSession.getUserInfo()?.id
        val actions = if (own) listOf(R.string.report, R.string.delete) else listOf(R.string.report)
        AlertDialog.Builder(activity)
            .setItems(actions.map { activity.getString(it) }.toTypedArray()) { _, which ->
                if (actions[which] == R.string.delete) delete(item) else if (loggedIn()) report(item)
            }
            .show()
    }

    private fun report(item: CommentBean) {
        val dialog = ReportCommentDialog(activity)
        // A missing author id is sent as 0.
        dialog.setReportTarget(item.replyID.toString(), item.replierUser?.id ?: 0)
        dialog.listener = object : ReportCommentDialog.ReasonListener {
            override fun onReasonSelected(reason: String?) = ToastUtils.showShort(R.string.report_success)
        }
        dialog.show()
    }

    private fun delete(item: CommentBean) {
        val params = HttpParams()
        params.put("ReplyID", item.replyID)
        HttpRequester.request(ApiUrls.deleteReplyUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // The comment is marked deleted in place rather than removed from the list.
                item.deleteState = true
                adapter.notifyDataSetChanged()
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }
        }, params, tag)
    }

    companion object {
        /**
         * The number of comments asked for per page.
         */
        private const val PAGE_SIZE = 20

        /** The videoType of a picture post's comments. */
        const val PICTURES = 7
    }
}
