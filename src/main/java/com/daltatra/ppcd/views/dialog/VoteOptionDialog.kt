/*
 * Shows a comment's poll in a dialog and lets the user pick one option, or several when voteType
 * is 2. It posts the chosen option ids to the vote endpoint. On success it bumps the counts on the
 * same CommentBean, tells the listener, and replaces the option list with a result view. onCreate
 * seeds the default selection before initOptionList builds the adapter, and the adapter's click
 * handlers and the submit path share selectedPosition and selectedIds.
 */
package com.daltatra.ppcd.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.CommentBean
import com.daltatra.ppcd.bean.VoteOptionBean
import com.daltatra.ppcd.databinding.LayoutVoteOptionDialogBinding
import com.daltatra.ppcd.utils.VoteProgressRenderer
import app.message.TipDialog
import callback.HttpCallback

import org.json.JSONObject

class VoteOptionDialog(
    private val mContext: Context,
    val commentBean: CommentBean,
    private val videoType: Int,
    var listener: OnVoteSuccessListener
) : Dialog(mContext, R.style.dialog_style) {

    private lateinit var binding: LayoutVoteOptionDialogBinding

    //radioButton
    private var selectedPosition = 0
    //选中的选项id
    private val selectedIds = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutVoteOptionDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.voteCounts.text = StringUtils.getString(R.string.voteCount,commentBean.participateCount)
        binding.voteTitle.text = commentBean.contxt
        if (commentBean.voteType != 2) {
            binding.moreChoiceTips.visibility = View.GONE
            // Single-choice polls start with the first option's id already chosen, matching
            // selectedPosition 0, so submitting without a tap votes for item 0; an empty voteItem
            // list throws here.
            selectedIds.add(commentBean.voteItem[0].id.toString())
        }
        binding.recyclerOptionView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        initOptionList()
        // The vote button routes through onSubmitClick, which submits only when at least one id is
        // chosen.
        binding.vote.setOnClickListener { onSubmitClick(it) }
        binding.cancel.setOnClickListener { onCancelClick(it) }
        binding.close.setOnClickListener { onDismissClick(it) }
    }

    //============================================================== 初始化 =========================================================================================

    private fun initOptionList() {
        binding.recyclerOptionView.adapter = object : BaseQuickAdapter<VoteOptionBean, BaseViewHolder>(
            R.layout.item_vote_option_checkbox,commentBean.voteItem){

            override fun convert(holder: BaseViewHolder, item: VoteOptionBean) {
                // The row's adapter position is looked up from the item, and the click lambda
                // below captures it to index voteItem.
                val position = getItemPosition(item)
                holder.setText(R.id.itemText, item.option)
                val itemCheck = holder.getView<ImageView>(R.id.itemCheck)
                if (commentBean.voteType == 2) {
                    holder.setImageResource(R.id.itemCheck, R.drawable.check_box_normal_selector)
                    // Multi-choice rows read their checked state from selectedIds rather than the
                    // view, so rebound or recycled rows show the right mark.
                    itemCheck.isSelected = selectedIds.contains(item.id.toString())
                } else {
                    holder.setImageResource(R.id.itemCheck, R.drawable.check_box_spot_selector)
                    itemCheck.isSelected = position == selectedPosition
                }
                val itemLayout = holder.getView<LinearLayout>(R.id.itemLayout)
                itemLayout.setOnClickListener {
                    val selectedId = commentBean.voteItem[position].id.toString()
                    if (commentBean.voteType == 2) {
                        // The view is toggled first and selectedIds then follows its new state,
                        // keeping the set and the shown check in agreement.
                        itemCheck.isSelected = !itemCheck.isSelected
                        notifyDataSetChanged()
                        if (itemCheck.isSelected) selectedIds.add(selectedId)
                        else selectedIds.remove(selectedId)
                    } else {
                        // 单选
                        notifyItemChanged(selectedPosition) // 刷新前一个选中项
                        // The old row is refreshed before selectedPosition moves so it redraws
                        // unselected; e.g. going from row 0 to row 2 refreshes row 0, sets 2, then
                        // refreshes row 2, and selectedIds becomes just row 2's id.
                        selectedPosition = position
                        notifyItemChanged(selectedPosition) // 刷新当前选中项
                        selectedIds.clear()
                        selectedIds.add(selectedId)
                    }
                }
            }
        }

    }

    //============================================================== 点击回调 =========================================================================================

    private fun onSubmitClick(view: View) {
        // Only multi-choice can reach here empty, since single choice always holds exactly one id.
        if (selectedIds.isEmpty()) {
            ToastUtils.showShort(R.string.voteEmptyTips)
            return
        }
        // Disabling blocks repeat submissions; only onError turns the button back on.
        binding.vote.isEnabled = false
        // Ids 3 and 7 become "3,7", sent as the IDS parameter.
        val join = selectedIds.joinToString(",")
        submitVote(join)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun showErrorDialog(msg: String) {
        // The tip is built on mContext, not on this dialog, because onError dismisses this dialog
        // right after showing it.
        TipDialog(mContext).apply {
            setDialogTitle(R.string.voteFailed)
            setMessage(msg)
            setPositiveButton(R.string.known) { view -> onTipsKnownClick(this, view) }
        }.show()

    }

    private fun onTipsKnownClick(tips: TipDialog, view: View) {
        tips.dismiss()
    }

    //已投票后的样式
    private fun showVotedResult(){
        binding.dialogTitle.text = StringUtils.getString(R.string.votedTitle)
        binding.voteTips.text = StringUtils.getString(R.string.voted)
        // The count is re-read because onSuccess has already incremented participateCount.
        binding.voteCounts.text = StringUtils.getString(R.string.voteCount,commentBean.participateCount)
        binding.moreChoiceTips.visibility = View.GONE
        binding.recyclerOptionView.visibility = View.GONE
        binding.voteClickLayout.visibility = View.GONE
        // The result area takes the place of the hidden option list and buttons, leaving only
        // close.
        binding.addResultLayout.visibility = View.VISIBLE
        binding.close.visibility = View.VISIBLE
        //添加结果展示
        VoteProgressRenderer.renderCommentVote(mContext,commentBean,binding.addResultLayout)
    }

    private fun submitVote(join: String) {
        val params = HttpParams()
        params.put("IDS",join)
        params.put("videoType",videoType)
        HttpRequester.request(ApiUrls.voteUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                // A null body leaves the bean untouched and the vote button still disabled.
                if (response == null) return
                // Each submission adds one participant while every chosen option gains one; e.g.
                // "3,7" moves participateCount from 10 to 11 and raises options 3 and 7 by one
                // each.
                commentBean.participateCount += 1
                commentBean.voteStatus = true
                val votedIds = join.split(",")
                for (i in commentBean.voteItem.indices) {
                    if (votedIds.contains(commentBean.voteItem[i].id.toString())) {
                        commentBean.voteItem[i].count += 1
                    }
                }
                // The listener gets the same mutated bean before the dialog switches to its result
                // view.
                listener.onVoteSuccess(commentBean)
                showVotedResult()
            }

            override fun onError(tag: String?, msg: String?) {
                // With a message the dialog closes behind the error tip; without one it stays open
                // with the button re-enabled.
                msg?.let{
                    showErrorDialog(it)
                    dismiss()
                }
                binding.vote.isEnabled = true
            }


        },params,VoteOptionDialog::class.java.name)

    }

    /**
     * Implemented by the caller to learn of a vote that the server accepted.
     */
    interface OnVoteSuccessListener{
        fun onVoteSuccess(comment: CommentBean)
    }
}
