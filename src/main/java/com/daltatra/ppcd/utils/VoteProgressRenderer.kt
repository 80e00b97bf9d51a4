/*
 * Fills a LinearLayout with one inflated item_vote_option row for each vote option, up to five.
 * Each row shows a letter label, the option text, a formatted count, and a horizontal bar filled
 * to that option's share of all votes. Both render methods clear the layout first, so calling
 * either again replaces the rows instead of appending. renderVoteOptions always shows the bars and
 * can paint them all in the background color. renderCommentVote reads options and visibility from
 * a CommentBean and always uses the per-row colors.
 */
package com.daltatra.ppcd.utils

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.CommentBean
import com.daltatra.ppcd.bean.VoteOptionBean

/**
 * 投票进度条渲染工具
 *
 * 统一处理投票选项列表的进度条渲染逻辑
 */
object VoteProgressRenderer {

    /**
     * One color per row position, indexed by row, so it needs as many entries as the five-row cap
     * in the render methods.
     */
    private val progressColors = arrayOf(
        R.color.progressBar_1,   //A
        R.color.progressBar_2,   //B
        R.color.progressBar_3,   //C
        R.color.progressBar_4,   //D
        R.color.progressBar_5,   //E
    )

    private fun getProgressColor(index: Int): Int {
        return progressColors[index]
    }

    /**
     * Parallel to progressColors; row i gets label i.
     */
    private val optionLabels = arrayOf("A.", "B.", "C.", "D.", "E.")

    fun totalVotes(list: List<VoteOptionBean>): Int {
        // Sums every option, including any past the fifth that are never rendered, so the
        // percentages are shares of the whole list.
        return list.sumOf {
            it.count
        }
    }

    /**
     * Builds a new square-cornered fill for every bar. Wrapping it in a horizontal ClipDrawable
     * anchored at START reveals only the fraction set by the bar's progress. When force is true,
     * every row gets the same background color instead of its own.
     */
    private fun styleProgressBar(index: Int, progressBar: ProgressBar, force: Boolean) {
        val shape = GradientDrawable().apply {
            cornerRadius = 0f
            if (force) {
                setColor(ColorUtils.getColor(R.color.background_progress_bar))
            } else {
                setColor(ColorUtils.getColor(getProgressColor(index)))
            }
        }

        progressBar.progressDrawable = ClipDrawable(shape, Gravity.START, ClipDrawable.HORIZONTAL)
    }

    /**
     * 渲染投票选项进度条
     * @param context 上下文
     * @param voteOptionList 选项列表
     * @param linearLayout 父布局（voteContent）
     * @param styleMode 为 true 时进度条统一使用背景色
     */
    fun renderVoteOptions(
        context: Context,
        voteOptionList: List<VoteOptionBean>,
        linearLayout: LinearLayout,
        styleMode: Boolean,
    ) {
        // Clearing first keeps repeated renders from stacking duplicate rows.
        linearLayout.removeAllViews()

        val totalVotes = totalVotes(voteOptionList)

        // take(5) caps the rows at five, which keeps i inside both five-element arrays.
        for (i in voteOptionList.indices.take(5)) {
            // Inflated with attachToRoot false so that layout params come from the parent, while
            // the view is added explicitly at the end of the loop.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_vote_option, linearLayout, false)

            val optionNum = view.findViewById<TextView>(R.id.optionNumb)
            val optionName = view.findViewById<TextView>(R.id.optionName)
            val optionCount = view.findViewById<TextView>(R.id.optionCount)
            val progressBar = view.findViewById<ProgressBar>(R.id.optionProgressBar)

            optionNum.text = optionLabels[i]
            optionName.text = voteOptionList[i].option
            optionCount.text = StringUtils.getString(
                R.string.optionVoteCount,
                voteOptionList[i].count
            )

            progressBar.visibility = View.VISIBLE
            optionCount.visibility = View.VISIBLE

            styleProgressBar(i, progressBar, styleMode)

            // Truncated percentage: counts 1 and 2 out of 3 give 33 and 66. If the total is 0, the
            // float division gives NaN, which toInt turns into 0, leaving the bar empty.
            progressBar.progress = (voteOptionList[i].count.toFloat() / totalVotes * 100).toInt()

            // 将处理好的 ItemView 添加到父布局
            linearLayout.addView(view)
        }
    }

    /**
     * Same row building as renderVoteOptions, except that the options come from
     * commentBean.voteItem and commentBean.voteStatus controls whether the counts and bars are
     * visible.
     */
    fun renderCommentVote(context: Context, commentBean: CommentBean, linearLayout: LinearLayout) {
        linearLayout.removeAllViews()

        val voteOptionList = commentBean.voteItem
        val totalVotes = totalVotes(voteOptionList)

        for (i in voteOptionList.indices.take(5)) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_vote_option, linearLayout, false)

            val optionNum = view.findViewById<TextView>(R.id.optionNumb)
            val optionName = view.findViewById<TextView>(R.id.optionName)
            val optionCount = view.findViewById<TextView>(R.id.optionCount)
            val progressBar = view.findViewById<ProgressBar>(R.id.optionProgressBar)

            optionNum.text = optionLabels[i]
            optionName.text = voteOptionList[i].option
            optionCount.text = StringUtils.getString(
                R.string.optionVoteCount,
                voteOptionList[i].count
            )

            // When voteStatus is false, only the label and option text are visible. The bar is
            // still styled and filled below, even though it is hidden.
            if (commentBean.voteStatus) {
                progressBar.visibility = View.VISIBLE
                optionCount.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
                optionCount.visibility = View.GONE
            }

            // Always uses the per-row colors; this method has no background-color mode.
            styleProgressBar(i, progressBar, false)

            progressBar.progress = (voteOptionList[i].count.toFloat() / totalVotes * 100).toInt()

            // 将处理好的 ItemView 添加到父布局
            linearLayout.addView(view)
        }
    }

}
