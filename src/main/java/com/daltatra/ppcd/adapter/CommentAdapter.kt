/*
 * convert binds one comment row: badge, name, time, text through showCommentContent, like state,
 * the VIP emoji row, the poll and a nested list of replies. Each tap or long press goes to the
 * OnActionListener as one of the companion's action codes, with the row's item and its like image
 * and count views. showCommentContent sizes a DynamicExpandTextView to the screen width less a
 * margin and shortens an over-long text by binary search. It keeps the line limit in the view's
 * tag, so a recycled, expanded view gets its limit back.
 */
package com.daltatra.ppcd.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.VipIconHelper
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.CommentBean
import com.daltatra.ppcd.utils.EmojiDataStore
import com.daltatra.ppcd.utils.EmoticonHelper
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.utils.VoteProgressRenderer
import com.daltatra.ppcd.views.widget.DynamicExpandTextView
import linkmovement.ClickMovementMethod

/**
 * The comments of a video or a picture post: author, text with emoji and VIP emoji, like, reply,
 * the poll of a comment that has one, and the comment's thread below it (CommentDetailAdapter).
 */
class CommentAdapter(data: MutableList<CommentBean>, private var listener: OnActionListener?) :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment, data) {

    /**
     * Actions on a comment or a reply: REPLY, VOTE, LIKE (with the like image and count views),
     * LONG_PRESS (report or delete), USER (its author).
     */
    interface OnActionListener {
        /**
         * image and count are the row's like views for every action type, not only LIKE.
         */
        fun onAction(type: Int, item: CommentBean, image: ImageView, count: TextView)
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        item.replierUser?.avatar?.let { ImageLoader.loadAvatar(context, it, holder.getView(R.id.commentImage)) }
        val vipImage = holder.getView<ImageView>(R.id.userVipImage)
        val level = item.replierUser?.vipLevel ?: 0
        // A big V badge takes precedence over the VIP level; the name colour still follows the
        // level alone.
        when {
            item.replierUser?.bigV == true -> {
                vipImage.visibility = View.VISIBLE
                vipImage.setImageResource(R.mipmap.icon_big_v)
            }
            level > 0 -> {
                vipImage.visibility = View.VISIBLE
                vipImage.setImageResource(VipIconHelper.getVipIcon(level))
            }
            else -> vipImage.visibility = View.GONE
        }
        holder.setTextColor(R.id.commentName, ColorUtils.getColor(if (level > 0) R.color.word_color_vip else R.color.word_color_2))
        holder.setText(R.id.commentName, item.replierUser?.nickName)
        holder.setText(R.id.commentTime, TimeFormatter.formatTime(item.postTime))
        // A deleted comment shows a fixed string, and its like row, VIP emoji row and poll are
        // hidden.
        val content = if (item.deleteState) StringUtils.getString(R.string.comment_deleted) else item.contxt
        showCommentContent(content, item, holder.getView(R.id.commentText), 66f)
        holder.setGone(R.id.commentFabulousLayout, item.deleteState)
        holder.setGone(R.id.commentVipLayout, item.deleteState)

        val image = holder.getView<ImageView>(R.id.commentFabulousImage)
        val count = holder.getView<TextView>(R.id.commentFabulousCount)
        // The like state is carried as the selected state of both views.
        image.isSelected = item.likeStatus
        count.isSelected = item.likeStatus
        // Zero likes shows the like label instead of a count.
        count.text = if (item.likesNumber > 0) NormalUtil.formatCount(item.likesNumber) else StringUtils.getString(R.string.fabulous)
        // Click listeners are set on each bind so they capture this row's item.
        image.setOnClickListener { listener?.onAction(LIKE, item, image, count) }
        holder.getView<View>(R.id.commentReply).setOnClickListener { listener?.onAction(REPLY, item, image, count) }
        holder.getView<View>(R.id.imageLayout).setOnClickListener { listener?.onAction(USER, item, image, count) }
        holder.itemView.setOnLongClickListener {
            listener?.onAction(LONG_PRESS, item, image, count)
            true
        }
        showVipExpressions(holder.getView(R.id.commentVipLayout), item.vipexpression)

        // The poll: the results once the user has voted, else the options and the vote button.
        val voteLayout = holder.getView<LinearLayout>(R.id.voteLayout)
        // The poll needs a vote type above 0, at least one option and a comment not deleted.
        if (item.voteType > 0 && item.voteItem.isNotEmpty() && !item.deleteState) {
            voteLayout.visibility = View.VISIBLE
            VoteProgressRenderer.renderCommentVote(context, item, holder.getView(R.id.voteContent))
            holder.setText(R.id.voteButton, if (item.voteStatus) R.string.voted else R.string.vote)
            // Once voted, the button is disabled.
            holder.getView<View>(R.id.voteButton).isEnabled = !item.voteStatus
            holder.getView<View>(R.id.voteButton).setOnClickListener { listener?.onAction(VOTE, item, image, count) }
        } else {
            voteLayout.visibility = View.GONE
        }

        val replies = holder.getView<RecyclerView>(R.id.replyRecycle)
        replies.visibility = if (item.replyList.isEmpty()) View.GONE else View.VISIBLE
        // A recycled list keeps its layout manager; the reply adapter is rebuilt on each bind with
        // this comment's replies and replyID.
        if (replies.layoutManager == null) replies.layoutManager = LinearLayoutManager(context)
        replies.adapter = CommentDetailAdapter(item.replyList, listener, item.replyID)
    }

    /** The picked VIP emoji of a comment, one image each. */
    private fun showVipExpressions(layout: LinearLayout, expressions: String) {
        // Cleared first because the row may be recycled with another comment's images.
        layout.removeAllViews()
        // Checked before split, since splitting an empty string gives one empty key.
        if (expressions.isEmpty()) return
        // Keys are comma-separated; "a,b" gives two 60dp images, each with a 10dp right margin.
        for (key in expressions.split(",")) {
            val imageView = ImageView(context)
            val size = SizeUtils.dp2px(60f)
            imageView.layoutParams = LinearLayout.LayoutParams(size, size).apply { rightMargin = SizeUtils.dp2px(10f) }
            ImageLoader.displayImage(context, EmojiDataStore.getExpressionImage(key), imageView)
            layout.addView(imageView)
        }
    }

    companion object {
        const val REPLY = 0
        const val VOTE = 1
        const val LIKE = 2
        const val LONG_PRESS = 3
        const val USER = 5

        /**
         * Shows a comment's text with its emoji in textView, as wide as the screen less
         * marginDp; a text longer than the view's lines is cut to end in a link that shows it all.
         */
        fun showCommentContent(content: String, item: CommentBean, textView: DynamicExpandTextView, marginDp: Float) {
            // The fit test measures at this width; on a 1080px screen at density 3, a 66dp margin
            // leaves 882px.
            textView.setLayoutWidth(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(marginDp))
            (textView.getTag(R.id.commentText) as? Int)?.let { textView.maxLines = it }
            // EmoticonHelper takes the text size in sp.
            val size = SizeUtils.px2sp(textView.textSize).toFloat()
            // The text is shown whole when deleted, when there is no line limit, or when it fits.
            if (item.deleteState || textView.maxLines == Int.MAX_VALUE || !textView.exceedsMaxLines(content)) {
                textView.text = EmoticonHelper.buildEmoticonText(textView.context, size, content)
                return
            }
            val more = StringUtils.getString(R.string.full_text)
            // The longest start of the text that fits with the link after it.
            var shown = 0
            // over starts at the full length, known to be too long, and shown at 0; each test
            // moves one of them to the middle. For 200 characters, middle 100 fits so shown
            // becomes 100, middle 150 doesn't so over becomes 150, until the two differ by one.
            var over = content.length
            while (shown + 1 < over) {
                val middle = (shown + over) / 2
                if (textView.exceedsMaxLines(content.take(middle) + "… " + more)) over = middle else shown = middle
            }
            val text = SpannableStringBuilder(EmoticonHelper.buildEmoticonText(textView.context, size, content.take(shown)))
            text.append("… ").append(more)
            // Only the link text is clickable.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Saves the limit before lifting it, for showCommentContent to restore on the
                    // next bind.
                    textView.setTag(R.id.commentText, textView.maxLines)
                    textView.maxLines = Int.MAX_VALUE
                    textView.text = EmoticonHelper.buildEmoticonText(textView.context, size, content)
                }
            }, text.length - more.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A ClickableSpan gets taps only through a movement method that dispatches them.
            textView.movementMethod = ClickMovementMethod()
            textView.text = text
        }
    }
}
