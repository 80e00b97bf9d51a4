/*
 * Binds the replies in a comment detail list: avatar, VIP or big-V badge, name styling, post time,
 * reply target, content or a deleted notice, like state and VIP expression images. Row taps are
 * forwarded to the OnActionListener with a numeric action code plus the like image and count
 * views. replyId decides whether a row names the user being replied to. setListener can replace or
 * clear the listener at any time, since each click reads the current field.
 */
package com.daltatra.ppcd.adapter

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.CommentBean
import com.daltatra.ppcd.utils.EmojiDataStore
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.views.widget.DynamicExpandTextView
import app.ui.dialog.VipIconHelper

class CommentDetailAdapter(data: MutableList<CommentBean>, private var listener: CommentAdapter.OnActionListener?,
                           private val replyId: Int): BaseQuickAdapter<CommentBean,BaseViewHolder>(R.layout.item_comment_detail, data) {

    //设置评论监听回调
    fun setListener(listener: CommentAdapter.OnActionListener?){
        this.listener = listener
    }

    /**
     * Rebuilds the expression strip from a comma-separated code list, clearing old images first
     * because rows are recycled; an empty string leaves it empty. Each image is a quarter of the
     * width left after three 10dp gaps, 12dp and 54dp: on a 1080px screen at density 3 that is
     * (1080 - 90 - 36 - 162) / 4 = 198px, and it is 70dp tall.
     */
    private fun showVipExpressions(layout: LinearLayout, expressions: String) {
        layout.removeAllViews()
        if (expressions.isEmpty()) {
            return
        }
        val expressions = expressions.split(",")
        for (i in expressions.indices) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val imageView = ImageView(context).apply {
                setBackgroundColor(ColorUtils.getColor(R.color.background_4))
            }
            if (i != 4) {
                layoutParams.rightMargin = SizeUtils.dp2px(10f)
            }
            layoutParams.topMargin = SizeUtils.dp2px(10f)
            layoutParams.width =
                (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(10f) * 3 - SizeUtils.dp2px(12f) - SizeUtils.dp2px(54f)) / 4
            layoutParams.height = SizeUtils.dp2px(70f)
            layoutParams.rightMargin = SizeUtils.dp2px(10f)
            ImageLoader.displayImage(
                context,
                EmojiDataStore.getExpressionImage(expressions[i]),
                imageView,
            )
            imageView.layoutParams = layoutParams
            layout.addView(imageView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {

        //头像
        item.replierUser?.avatar?.let {
            ImageLoader.loadAvatar(context,it,holder.getView(R.id.commentImage))
        }

        //vip标识
        val vipImage = holder.getView<ImageView>(R.id.userVipImage)

        // Big-V takes precedence over the VIP level icon, and a level of 0 hides the badge; the
        // name colour depends only on vipLevel.
        item.replierUser?.let {
            if (it.bigV) {
                vipImage.visibility = View.VISIBLE
                vipImage.setImageResource(R.mipmap.icon_big_v)
            } else {
                if (it.vipLevel > 0) {
                    vipImage.visibility = View.VISIBLE
                    vipImage.setImageResource(VipIconHelper.getVipIcon(it.vipLevel))
                } else {
                    vipImage.visibility = View.GONE
                }
            }

            //vip颜色
            if(it.vipLevel > 0){
                holder.setTextColor(R.id.commentName,ColorUtils.getColor(R.color.word_color_vip))
            }else{
                holder.setTextColor(R.id.commentName,ColorUtils.getColor(R.color.word_color_2))
            }
        }

        //用户名
        val nameView = holder.getView<TextView>(R.id.commentName)
        // Assigning paint.flags replaces every flag, including anti-aliasing, so isAntiAlias is
        // set again in both branches; forbidden users get a struck-through name.
        if (item.isForbidden){
            nameView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            nameView.paint.isAntiAlias = true
        } else {
            nameView.paint.flags = 0
            nameView.paint.isAntiAlias = true
        }
        //评论时间
        holder.setText(R.id.commentTime, TimeFormatter.formatTime(item.postTime))

        val commentText = holder.getView<DynamicExpandTextView>(R.id.commentText)
        val replyUserView = holder.getView<TextView>(R.id.replay_user)
        replyUserView.text = item.respondentUser?.nickName

        // When the reply's oldReplyID matches replyId, the reply-to label and target name are
        // hidden and the name may use 16 ems; otherwise it is limited to 5 ems to leave room for
        // the target name.
        if(replyId == item.oldReplyID) {
            nameView.maxEms = 16
            holder.setGone(R.id.replay_to_user, true)
            replyUserView.visibility = View.GONE
        }else{
            nameView.maxEms = 5
            holder.setGone(R.id.replay_to_user, false)
            replyUserView.visibility = View.VISIBLE
        }
        nameView.text = item.replierUser?.nickName

        val vipLayout = holder.getView<LinearLayout>(R.id.commentVipLayout)
        val fabulousLayout = holder.getView<LinearLayout>(R.id.commentFabulousLayout)
        // Deleted comments show the comment_deleted string instead of contxt and hide the like and
        // VIP expression layouts.
        val content = if (item.deleteState) {
            fabulousLayout.visibility = View.GONE
            vipLayout.visibility = View.GONE
            StringUtils.getString(R.string.comment_deleted)
        } else {
            fabulousLayout.visibility = View.VISIBLE
            vipLayout.visibility = View.VISIBLE
            item.contxt
        }

        CommentAdapter.showCommentContent(content,item, commentText, 84f)
        holder.setGone(R.id.commentFabulousLayout, item.deleteState)
        //点赞
        val fabulousImage = holder.getView<ImageView>(R.id.commentFabulousImage)
        fabulousImage.isSelected = item.likeStatus
        holder.getView<TextView>(R.id.commentFabulousCount).isSelected = item.likeStatus
        // A positive like count is shown formatted; zero or less shows the fabulous label instead.
        if (item.likesNumber > 0) {
            holder.setText(R.id.commentFabulousCount, NormalUtil.formatCount(item.likesNumber))
        } else {
            holder.setText(R.id.commentFabulousCount, StringUtils.getString(R.string.fabulous))
        }
        // Re-applies the like state from item before calling the listener with code 2, passing the
        // image and count views so the listener can update them.
        fabulousImage.setOnClickListener { view ->
                fabulousImage.isSelected = item.likeStatus
                if (item.likesNumber > 0) {
                    holder.setText(R.id.commentFabulousCount, NormalUtil.formatCount(item.likesNumber))
                } else {
                    holder.setText(R.id.commentFabulousCount, StringUtils.getString(R.string.fabulous))
                }
                listener?.onAction(
                    2, item, fabulousImage,
                    holder.getView<TextView>(R.id.commentFabulousCount)
                )
            }
        //评论回复
        holder.getView<TextView>(R.id.commentReply).setOnClickListener{ view ->
            listener?.onAction(
                    0,
                    item,
                    fabulousImage,
                holder.getView<TextView>(R.id.commentFabulousCount)
            )
        }
        //长按条目
        holder.itemView.setOnLongClickListener { view ->
            listener?.onAction(
                3, item, fabulousImage,
                holder.getView<TextView>(R.id.commentFabulousCount)
            )
            // Returning false leaves the long press unconsumed.
            false
        }

        holder.getView<FrameLayout>(R.id.imageLayout).setOnClickListener { view ->
            listener?.onAction(
                5, item, fabulousImage,
                holder.getView<TextView>(R.id.commentFabulousCount)
            )
        }

        // Called last with the same layout whose visibility was set above, so the strip is
        // refilled on every bind.
        showVipExpressions(holder.getView(R.id.commentVipLayout), item.vipexpression)
    }

}
