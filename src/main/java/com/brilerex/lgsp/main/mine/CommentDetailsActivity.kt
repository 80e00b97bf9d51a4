/*
 * Hosts a CommentDetailsFragment that shows one comment thread, and acts as its CommentListener so
 * that the fragment's reply, like and delete actions become network posts. initData copies the
 * intent extras into fields, and initView then passes them to the fragment as arguments, so
 * initData must run first. When a request succeeds, the parsed result goes back to the fragment
 * through refreshData, refreshLike or refreshDelete. New replies and landlord likes are also
 * posted on EventBus. formId chooses the empty-state text, whether the fragment shows editing, and
 * whether the header delete button can appear.
 */
package com.brilerex.lgsp.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.lgsp.R
import com.brilerex.lgsp.base.RequestUrls
import com.brilerex.lgsp.bean.CommentBean
import com.brilerex.lgsp.bean.VideoLikeBean
import com.brilerex.lgsp.event.CommentEvent
import com.brilerex.lgsp.event.VideoActionResultEvent
import com.brilerex.lgsp.video.fragment.CommentDetailsFragment
import com.brilerex.lgsp.video.listener.CommentListener
import com.brilerex.lgsp.views.CommentEditDialog
import com.brilerex.lgsp.vip.OpenVipActivity
import com.brilerex.library.base.NormalActivity
import com.brilerex.library.network.HttpRequest
import com.brilerex.library.network.callback.HttpCallBack
import com.brilerex.library.utils.GlobalValue
import com.brilerex.library.views.TipsDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CommentDetailsActivity : NormalActivity(), CommentListener {

    /**
     * Stays null until initView creates it, which is why every network callback checks it before
     * refreshing.
     */
    var fragment: CommentDetailsFragment? = null

    private var mediaId = ""
    private var originCommentID = 0
    private var videoType = 0
    private var isNeedDelete = false
    private var formId = 0
    /**
     * Also sent to the fragment as secondReplyId, and it is the reply that the header delete
     * button removes.
     */
    private var commentId = 0 // 主评论ID,二级评论用来跳转
    /**
     * Kept as a field so the send callback can dismiss this dialog before it opens the VIP screen.
     */
    private var commentEditDialog: CommentEditDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHeaderTitle(R.string.commentDetail)
        setRightText(R.string.delete)
        setRightTextVisible(View.GONE)
        initData()
        initView()
        // Only MINE_ZAN gets the no-likes wording; every other formId shows the no-replies
        // wording.
        if (formId == MINE_ZAN) {
            emptyLargeTip.text = StringUtils.getString(R.string.noLikeTips)
            emptyLittleTip.text = StringUtils.getString(R.string.noLikeTipsLit)
        } else {
            emptyLargeTip.text = StringUtils.getString(R.string.noReplyTips)
            emptyLittleTip.text = StringUtils.getString(R.string.noReplyTipsLit)
        }
    }

    override fun getContainerView(): Int {
        return R.layout.activity_news_second
    }

    override fun onAddHeader() {

    }

    private fun initData() {
        // A missing extra falls back to 0, "" or false, and a formId of 0 is the same as
        // MINE_COMMENT.
        formId = intent.getIntExtra("formId", 0)
        originCommentID = intent.getIntExtra("originCommentID", 0)
        commentId = intent.getIntExtra("commentId", 0)
        videoType = intent.getIntExtra("videoType", 0)
        mediaId = intent.getStringExtra("mediaId") ?: ""
        isNeedDelete = intent.getBooleanExtra("isNeedDelete", false)
    }

    private fun initView() {
        fragment = CommentDetailsFragment()
        fragment!!.setCommentListener(this)
        val bundle = Bundle()
        bundle.putString("mediaId", mediaId)
        bundle.putInt("originCommentID", originCommentID)
        bundle.putInt("videoType", videoType)
        // The position is always 0 here. The fragment instead uses secondReplyId to find the
        // target reply.
        bundle.putInt("position", 0)
        bundle.putInt("secondReplyId", commentId)
        bundle.putBoolean("isNeedDelete", isNeedDelete)
        // Editing is offered only for PICTURES_COMMENT (2) and DYNAMIC_COMMENT (3). For example,
        // formId 1 sends isShowEdit false.
        if (formId == PICTURES_COMMENT || formId == DYNAMIC_COMMENT) {
            bundle.putBoolean("isShowEdit", true)
        } else {
            bundle.putBoolean("isShowEdit", false)
        }
        fragment!!.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.container, fragment!!).commit()
    }


    /**
     * 删除主评论
     */
    override fun onRightClick(v: View) {
        // isMain is true here, so a successful delete closes this screen instead of refreshing the
        // list.
        deleteCommentDialog(commentId, true)
    }

    /**
     * 评论
     */
    override fun onCommentDetails(replyId: Int, position: Int) {

    }

    /**
     * 回复评论
     */
    override fun onCommentEdit(formId: Int, replyID: String, replyUserID: String, replyName: String) {
        commentEditClick(replyID, replyUserID, replyName)
    }

    /**
     * 回复 弹框
     */
    private fun commentEditClick(replyID: String, replyUserID: String, replyName: String) {
        // The last argument is false only when formId is PICTURES_COMMENT and true for every other
        // formId.
        commentEditDialog = CommentEditDialog(
            replyName,
            object : CommentEditDialog.SendCommentListener {
                override fun sendComment(type: Int, inputText: String, vipList: MutableList<String>) {
                    // Type 1 sends nothing and opens OpenVipActivity. Any other type posts the
                    // reply.
                    if (type == 1) {
                        commentEditDialog?.dismiss()
                        startActivity(Intent(this@CommentDetailsActivity, OpenVipActivity::class.java))
                    } else {
                        var vipString = ""
                        if (vipList.isNotEmpty()) {
                            // An empty selection is not joined, so VIPExpression is sent as "".
                            vipString = getVipString(vipList)
                        }
                        replyComment(inputText, vipString, replyID, replyUserID)
                    }
                }
            },
            formId != PICTURES_COMMENT
        )
        commentEditDialog!!.show(supportFragmentManager, "commentEditDialog")
    }

    private fun replyComment(inputText: String, vipString: String, replyID: String, replyUserID: String) {
        val token = HttpParams()
        // Needs GlobalValue.userInfoBean to be set, because the !! throws if it is null.
        token.put("UID", GlobalValue.userInfoBean!!.token.uid)
        token.put("mediaId", mediaId)
        token.put("ReplyID", replyID)
        token.put("ReplyUserID", replyUserID)
        token.put("Contxt", inputText)
        token.put("VIPExpression", vipString)

        HttpRequest.post(RequestUrls.RELEASE_COMMENT, object : HttpCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                if (response == null) {
                    return
                }
                // The same parsed CommentBean is given to the fragment and also carried by the
                // CommentEvent.
                val commentBean = Gson().fromJson<CommentBean>(response.toString(), object : TypeToken<CommentBean>() {}.type)
                if (fragment != null) {
                    fragment!!.refreshData(commentBean)
                }
                val commentEvent = CommentEvent()
                commentEvent.commentBean = commentBean
                // replyID and replyUserID come in as strings, and toInt throws if either one is
                // not numeric.
                commentEvent.replyId = replyID.toInt()
                commentEvent.mediaId = mediaId
                commentEvent.replyUserID = replyUserID.toInt()
                EventBus.getDefault().post(commentEvent)
            }

            override fun onError(response: String?, errorMsg: String?) {
                ToastUtils.showLong(errorMsg)
            }
        }, token, this)
    }

    /**
     * 点赞
     */
    override fun onCommentLike(holder: BaseViewHolder, fromId: Int, replyID: Int, position: Int, isLandlord: Boolean) {
        commentLike(holder, replyID, position, isLandlord)
    }

    private fun commentLike(holder: BaseViewHolder, replyId: Int, position: Int, isLandlord: Boolean) {
        val params = HttpParams()
        params.put("ReplyID", replyId)
        // videoType goes in the query string, while the reply id goes in the form body. Deleting
        // builds its URL the same way.
        HttpRequest.post(RequestUrls.COMMENT_LIKE + "?videoType=" + videoType, object : HttpCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                if (response == null) {
                    return
                }
                val videoLikeBean = Gson().fromJson<VideoLikeBean>(response.toString(), object : TypeToken<VideoLikeBean>() {}.type)
                if (fragment != null) {
                    fragment!!.refreshLike(holder, replyId, position, videoLikeBean)
                }

                // A VideoActionResultEvent with type 2 is posted only for landlord comments. It
                // carries the server's new selected state and count under the reply id as a
                // string.
                if (isLandlord) {
                    val eventBus = VideoActionResultEvent()
                    eventBus.type = 2
                    eventBus.commentLike = true
                    eventBus.selected = videoLikeBean.selected
                    eventBus.count = videoLikeBean.count
                    eventBus.id = replyId.toString()
                    EventBus.getDefault().post(eventBus)
                }
            }

            override fun onError(response: String?, errorMsg: String?) {
                ToastUtils.showLong(errorMsg)
            }
        }, params, this)
    }

    override fun onLikeAnim(imageView: ImageView) {

    }

    /**
     * 删除评论 列表
     */
    override fun onDeleteComment(fromId: Int, bean: CommentBean) {
        // isMain is false here, so success only removes that reply from the fragment and the
        // screen stays open.
        deleteCommentDialog(bean.replyID, false)
    }

    override fun onDeleteStatus(isDelete: Boolean, topUid: Int) {
        // The delete button shows only when the comment is not deleted, user info exists, topUid
        // equals the current user's id, and formId is not PICTURES_COMMENT. For example, with
        // topUid 5, user id 5, isDelete false and formId 3, it becomes visible.
        if (isDelete || GlobalValue.userInfoBean == null || topUid != GlobalValue.userInfoBean!!.id || formId == PICTURES_COMMENT) {
            setRightTextVisible(View.GONE)
        } else {
            setRightTextVisible(View.VISIBLE)
        }
    }


    /**
     * UP主头信息展示
     */
    override fun onVipInfo() {

    }

    override fun onStartLogin() {

    }

    /**
     * 当前页有无评论数据
     */
    override fun onShowEmpty(isShowEmpty: Boolean) {

    }

    /**
     * 当前页加载失败
     */
    override fun onShowFailed() {

    }

    /**
     * The request is sent only from the right-hand button. Cancel just closes the dialog.
     */
    private fun deleteCommentDialog(replyId: Int, isMain: Boolean) {
        val tipsDialog = TipsDialog(this)
        tipsDialog.setDialogTitle(R.string.deleteComment)
        tipsDialog.setMsg(R.string.deleteCommentTips)
        tipsDialog.setLeftListener(R.string.cancel) { tipsDialog.dismiss() }
        tipsDialog.setRightListener(R.string.delete) {
            deleteComment(replyId, isMain)
            tipsDialog.dismiss()
        }
        tipsDialog.show()
    }


    private fun deleteComment(replyId: Int, isMain: Boolean) {
        val params = HttpParams()
        params.put("ReplyID", replyId)

        val url = RequestUrls.DELETE_COMMENT + "?videoType=" + videoType
        HttpRequest.post(url, object : HttpCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                if (response == null) {
                    return
                }
                // A null response does nothing. Otherwise the main comment toasts and finishes,
                // and a list reply is removed through refreshDelete.
                if (isMain) {
                    ToastUtils.showLong(R.string.deleteSuccess)
                    finish()
                } else if (fragment != null) {
                    fragment!!.refreshDelete(replyId)
                }
            }

            override fun onError(response: String?, errorMsg: String?) {
                ToastUtils.showLong(errorMsg)
            }
        }, params, this)

    }


    /**
     * 遍历数组
     */
    private fun getVipString(vipList: List<String>): String {
        // Joins the items with commas and no trailing comma. For example, ["a","b","c"] builds
        // "a", then "a,b", then "a,b,c". A single item is returned as it is, and an empty list
        // gives "".
        var vipString = ""
        val size = vipList.size
        for (i in 0 until size) {
            vipString = if (i == 0) {
                vipList[i]
            } else {
                "$vipString,${vipList[i]}"
            }
        }
        return vipString
    }


    /**
     * These are the formId values read from the intent. They decide the empty text, editing, the
     * dialog flag and the delete button.
     */
    companion object {
        const val MINE_COMMENT = 0
        const val MINE_ZAN = 1
        const val PICTURES_COMMENT = 2
        const val DYNAMIC_COMMENT = 3
    }
}
