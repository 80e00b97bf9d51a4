/*
 * Shows a paged list of comments and replies aimed at the user, fetched from the comment-reply URL
 * with MsgType 2 and parsed by Gson into MineCommentListBean rows. The overrides here give
 * RefreshListActivity its request URL, params, row layout and parsing. convertItem binds avatar,
 * badge, name, time and reply text, then calls bindTexts for the quoted original and its caption.
 * onItemClick either toasts for unavailable items or opens a target screen chosen by videoType.
 */
package com.daltatra.ppcd.main.mine

import com.daltatra.ppcd.upper.pictures.PicturesCommentListActivity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.dialog.VipIconHelper
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshListActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MineCommentListBean
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.EmoticonHelper
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import org.json.JSONArray

/**
 * 评论和回复
 */
class CommentAndReplyActivity : RefreshListActivity<MineCommentListBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleRes(R.string.commentAndReply)
        emptyLargeTip.setText(StringUtils.getString(R.string.noReplyTips))
        emptyLittleTip.setText(StringUtils.getString(R.string.noReplyTipsLit))
        // Turns on paging by loading more as the user scrolls.
        setLoadMoreEnabled(true)
    }

    override fun createRequestParams(): HttpParams {
        val params = HttpParams()
        // Every request sends the same fixed MsgType of 2, whether refreshing or loading more.
        params.put("MsgType", 2)
        return params
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_comment_and_reply
    }

    override fun getRequestUrl() = ApiUrls.commentReplyListUrl()

    /**
     * The array is turned back into a string so Gson can map it. The anonymous TypeToken keeps the
     * generic element type at runtime. Malformed JSON throws from fromJson rather than being
     * skipped.
     */
    override fun parsingData(jsonArray: JSONArray): List<MineCommentListBean> {
        return GsonProvider.getGson().fromJson(
            jsonArray.toString(),
            object : TypeToken<List<MineCommentListBean>>() {}.type
        )
    }

    override fun convertItem(holder: BaseViewHolder, item: MineCommentListBean, position: Int) {
        //头像
        val userPhoto: ImageView = holder.getView(R.id.userPhoto)
        ImageLoader.loadAvatar(
            this@CommentAndReplyActivity,
            item.avatar,
            userPhoto
        )
        // Tapping the avatar area opens the author's UpperActivity, passing item.userId as
        // upperId.
        holder.getView<FrameLayout>(R.id.imageLayout).setOnClickListener {
            val mIntent = Intent(this@CommentAndReplyActivity, UpperActivity::class.java)
            mIntent.putExtra("upperId", item.userId)
            startActivity(mIntent)
        }

        //昵称
        val nickName = holder.getView<TextView>(R.id.nickName)
        //认证或VIP标识
        val userVipImage = holder.getView<ImageView>(R.id.userVipImage)
        // Badge priority: bigV wins over VIP, so a bigV user with vipLevel 3 still shows
        // icon_big_v. A user who is not bigV and has vipLevel 0 gets GONE, so the badge takes no
        // space.
        if (item.bigV) {
            userVipImage.visibility = View.VISIBLE
            userVipImage.setImageResource(R.mipmap.icon_big_v)
        } else {
            if (item.vipLevel > 0) {
                userVipImage.visibility = View.VISIBLE
                userVipImage.setImageResource(VipIconHelper.getVipIcon(item.vipLevel))
            } else {
                userVipImage.visibility = View.GONE
            }
        }

        // Name colour depends only on vipLevel, not bigV, so a bigV user at vipLevel 0 gets
        // word_color_2.
        if (item.vipLevel > 0) {
            nickName.setTextColor(ColorUtils.getColor(R.color.orange))
        } else {
            nickName.setTextColor(ColorUtils.getColor(R.color.word_color_2))
        }
        nickName.text = item.nickName

        //时间
        holder.setText(R.id.time, TimeFormatter.formatTime(item.updateTime))

        //回复内容
        val replyContent = holder.getView<TextView>(R.id.replyContent)
        // Emoticon codes in the reply are rendered as images sized for 14f text.
        replyContent.text = EmoticonHelper.buildEmoticonText(
            this@CommentAndReplyActivity,
            14f,
            item.replyMessage
        )
        replyContent.maxLines = 2

        //是否被封禁，封禁时显示删除线
        if (item.isForbidden) {
            replyContent.setTextColor(ColorUtils.getColor(R.color.word_color_5))
            // Assigning flags replaces the whole flag set, so anti-aliasing must be set again
            // afterwards. Rows are recycled, so the else branch resets flags to 0 and the colour.
            // Without it, a row that once showed a forbidden item would keep the strike-through.
            replyContent.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            replyContent.paint.isAntiAlias = true
            nickName.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            nickName.paint.isAntiAlias = true
        } else {
            replyContent.paint.flags = 0
            replyContent.paint.isAntiAlias = true
            nickName.paint.flags = 0
            nickName.paint.isAntiAlias = true
            replyContent.setTextColor(ColorUtils.getColor(R.color.word_color_2))
        }

        // Runs last, so the comment and tips views are filled for every row whatever the forbidden
        // state.
        bindTexts(holder, item)
    }

    override fun onItemClick(position: Int, dataBean: MineCommentListBean) {
        // Unavailable items go no further; originMessage is shown as a toast instead of opening
        // anything.
        if (dataBean.isUnAvailable) {
            ToastUtils.showShort(dataBean.originMessage)
            return
        }

        // videoType picks the screen: 1 and 3 open the vertical player, 7 the pictures comment
        // list, 8 the dynamic details; any other value does nothing.
        when (dataBean.videoType) {
            //视频
            1, 3 -> {
                val mIntent: Intent? =
                    Intent(this@CommentAndReplyActivity, VideoPlayVerticalActivity::class.java)

                mIntent?.putExtra("playVideoMediaKey", dataBean.mediaKey)
                mIntent?.putExtra("videoType", dataBean.videoType)
                //普通评论id
                mIntent?.putExtra("commentId", dataBean.commentID)
                //子回复id
                mIntent?.putExtra("replyId", dataBean.originCommentID)
                startActivity(mIntent)
            }

            7 -> {
                //图片
                val mIntent =
                    Intent(this@CommentAndReplyActivity, PicturesCommentListActivity::class.java)
                mIntent.putExtra("picturesMediaId", dataBean.mediaKey)
                // The pictures screen gets the comments value, and originMessage serves as its
                // title.
                mIntent.putExtra("picturesComments", dataBean.comments)
                mIntent.putExtra("picturesTitle", dataBean.originMessage)
                mIntent.putExtra("picturesType", dataBean.videoType)

                //一级评论ID
                mIntent.putExtra("commentId", dataBean.commentID)
                //二级回复ID
                mIntent.putExtra("replyId", dataBean.originCommentID)
                startActivity(mIntent)
            }

            8 -> {
                //动态
                val builder = DynamicDetailsActivity.Builder()
                builder.setMediaKey(dataBean.mediaKey)
                builder.setCommentId(dataBean.commentID)
                builder.setReplyId(dataBean.originCommentID)
                builder.setLocateComment(true)
                builder.start(this)
            }

            else -> {}
        }

    }

    /**
     * Fills the quoted text and caption by businessType. Types 0 and 1 use the searchVideo label,
     * 2 the dynamic label and 3 the album label, each formatted into comment_your_tips with
     * originMessage as plain text. Any other type renders originMessage with emoticons at 12f and
     * shows replyYourComment.
     */
    private fun bindTexts(holder: BaseViewHolder, bean: MineCommentListBean) {
        val commentTxt = holder.getView<TextView>(R.id.comment)
        val replyContentTxt = holder.getView<TextView>(R.id.tips)
        when (bean.businessType) {
            2 -> {
                commentTxt.text = bean.originMessage
                replyContentTxt.text = StringUtils.getString(
                    R.string.comment_your_tips,
                    resources.getString(R.string.dynamic)
                )
            }

            0, 1 -> {
                commentTxt.text = bean.originMessage
                replyContentTxt.text = StringUtils.getString(
                    R.string.comment_your_tips,
                    resources.getString(R.string.searchVideo)
                )
            }

            3 -> {
                commentTxt.text = bean.originMessage
                replyContentTxt.text =
                    StringUtils.getString(R.string.comment_your_tips, resources.getString(R.string.album))
            }

            else -> {
                commentTxt.text = EmoticonHelper.buildEmoticonText(
                    this@CommentAndReplyActivity,
                    12f,
                    bean.originMessage
                )
                replyContentTxt.text = StringUtils.getString(R.string.replyYourComment)
            }
        }
    }
}
