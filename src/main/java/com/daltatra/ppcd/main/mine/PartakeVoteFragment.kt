/*
 * Shows a paged list of vote posts built from two requests to the same endpoint: one for drama
 * items and one for short-video items, whose rows are flagged so later calls add videoType=3. The
 * fragment arguments give an endpoint and a mode: formType 1 shows a delete label on each row, and
 * formType 0 shows whether each vote is closed. Both requests append into one shared list that
 * backs the adapter, and each keeps its own page counter. A confirmed delete removes the row and
 * posts a CommentChangeEvent, and a formType 0 instance that receives it marks matching rows as
 * closed.
 */
package com.daltatra.ppcd.main.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.CommentBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.utils.VoteProgressRenderer
import callback.HttpCallback
import app.message.TipDialog
import event.CommentChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PartakeVoteFragment : RefreshFragment() {

    /**
     * Read from the arguments. Value 1 selects owner mode (delete labels and the owner empty
     * texts); value 0 is the only mode in which onCommentChange reacts.
     */
    private var formType: Int = 0
    /**
     * The list endpoint taken from the arguments. Short-video requests use it with the videoType=3
     * query added.
     */
    private var httpUrl: String = ""

    var adapter: BaseQuickAdapter<CommentBean, BaseViewHolder>? = null
        private set
    /**
     * Holds drama and short items together in the order their responses arrive. The adapter is
     * built on this list, and every change to it below is followed by a notify call.
     */
    private var commentList: ArrayList<CommentBean> = arrayListOf()
    /**
     * Separate 1-based page counters for the two requests. A counter moves forward only when its
     * page returns items, and resetAndReload sets both back to 1.
     */
    private var dramaPage = 1
    private var shortPage = 1

    /**
     * Sends the ReplyID, adding videoType=3 for short items. On a non-null response it removes the
     * row, shows the empty state if that was the last row, and posts the replyID so subscribers
     * can mark the same vote. On failure it only toasts the server message and leaves the list
     * unchanged.
     */
    private fun deleteComment(bean: CommentBean) {
        val postUrl = ApiUrls.deleteReplyUrl()

        val params = HttpParams()
        params.put("ReplyID", bean.replyID)

        val url = if (bean.isShortData) {
            "${postUrl}?videoType=3"
        } else postUrl

        HttpRequester.request(url, object : HttpCallback<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                if (data == null) return
                commentList.remove(bean)
                if (commentList.size == 0) showEmpty()
                EventBus.getDefault().post(
                    CommentChangeEvent().also { event ->
                        event.replyId = bean.replyID
                    }
                )
                adapter?.notifyDataSetChanged()
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }
        }, params, PartakeVoteFragment::class.java.getName())
    }

    /**
     * Nothing is deleted unless the positive button is pressed; cancel only dismisses the dialog.
     */
    private fun showDeleteDialog(bean: CommentBean) {
        val dialog = TipDialog(requireContext()).apply {
            setDialogTitle(R.string.delete_vote)
            setMessage(R.string.deleteVoteTips)
            setNegativeButton(R.string.cancel) { dismiss() }
            setPositiveButton(R.string.sureDelete) { _ ->
                deleteComment(bean)
                dismiss()
            }
        }
        dialog.show()
    }

    private fun getDramaData() {
        val params = HttpParams()
        params.put("page", dramaPage)
        // Each of the two requests asks for half a page, so a pageSize of 20 gives 10 drama and 10
        // short items per round. Integer division gives an odd 21 also 10 each.
        params.put("size", pageSize / 2)
        val url = httpUrl

        HttpRequester.request(url, object : HttpCallback<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                dismissStatus()
                val dataArray = data?.optJSONArray("list")
                // A missing or empty list shows the empty state only if neither request has added
                // rows yet; otherwise this request just ends load-more.
                if (dataArray == null || dataArray.length() == 0) {
                    if (commentList.isEmpty()) {
                        showEmpty()
                    } else {
                        finishLoadMoreNow()
                    }
                    return
                }

                val list: List<CommentBean> = GsonProvider
                    .getGson()
                    .fromJson(dataArray.toString(), object : TypeToken<List<CommentBean>>() {}.type)

                commentList.addAll(list)
                // Only a response to the first page can end a pull-to-refresh.
                if (dramaPage == 1) {
                    finishRefreshIfRefreshing()
                }
                adapter?.notifyDataSetChanged()
                if (list.isEmpty()) {
                    finishLoadMoreNow()
                } else {
                    dramaPage++
                    finishRefreshNow()
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // Any failure shows the failed state, whose retry clears everything and reloads
                // both sources from page 1.
                showFailed { resetAndReload() }
            }
        }, params, PartakeVoteFragment::class.java.getName())
    }


    private fun getShortData() {
        val params = HttpParams()
        params.put("page", shortPage)
        params.put("size", pageSize / 2)
        val url = "${httpUrl}?videoType=3"

        HttpRequester.request(url, object : HttpCallback<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                dismissStatus()
                // Unlike the drama path, this runs before the list check, so an empty first page
                // also ends the refresh.
                if (shortPage == 1) {
                    finishRefreshIfRefreshing()
                }

                val dataArray = data?.optJSONArray("list")
                if (dataArray == null || dataArray.length() == 0) {
                    if (commentList.isEmpty()) {
                        showEmpty()
                    } else {
                        finishRefreshNow()
                    }
                    return
                }

                val list: List<CommentBean> = GsonProvider
                    .getGson()
                    .fromJson(dataArray.toString(), object : TypeToken<List<CommentBean>>() {}.type)

                // The flag makes deleteComment send videoType=3 for these rows.
                for (comment in list) {
                    comment.isShortData = true
                }

                commentList.addAll(list)
                adapter?.notifyDataSetChanged()
                if (list.isEmpty()) {
                    finishLoadMoreNow()
                } else {
                    shortPage++
                    finishRefreshNow()
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                showFailed { resetAndReload() }
            }
        }, params, PartakeVoteFragment::class.java.getName())
    }

    /**
     * Clears the rows and notifies before requesting, so old rows disappear at once; both requests
     * then append to the emptied list.
     */
    private fun resetAndReload() {
        dramaPage = 1
        shortPage = 1
        commentList.clear()
        adapter?.notifyDataSetChanged()

        getDramaData()
        getShortData()
    }

    /**
     * Must run before onAfterFirstVisible, because the requests read httpUrl and convert reads
     * formType.
     */
    override fun onFirstVisible() {
        arguments?.let {
            formType = it.getInt("formType")
            httpUrl = it.getString("httpUrl") ?: ""
        }
    }

    override fun onAfterFirstVisible() {

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)

        adapter = object : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_mine_vote, commentList) {
            override fun convert(holder: BaseViewHolder, bean: CommentBean) {
                holder.setText(R.id.voteTitle, bean.contxt)
                holder.setText(R.id.voteTime, TimeFormatter.format(bean.postTime))
                holder.setText(R.id.voteCounts, StringUtils.getString(R.string.voteCount, bean.participateCount))

                val label = holder.getView<TextView>(R.id.voteStatus)
                // There are three cases. Owner mode gets a yellow delete label that opens the
                // confirmation dialog. Otherwise a deleted vote gets a red closed label, a grey
                // title and a transparent background. Any other row hides the label and gets a
                // yellow title with the normal background.
                if (formType == 1) {
                    label.text = StringUtils.getString(R.string.delete)
                    label.setTextColor(ColorUtils.getColor(R.color.yellow))
                    label.setOnClickListener { showDeleteDialog(bean) }
                } else if (bean.deleteState) {
                    label.visibility = View.VISIBLE
                    label.text = StringUtils.getString(R.string.voteClose)
                    label.setTextColor(ColorUtils.getColor(R.color.red))
                    holder.getView<TextView>(R.id.voteTitle).setTextColor(ColorUtils.getColor(R.color.grey))
                    holder.setBackgroundResource(R.id.voteInfoContent, R.color.transparent)
                } else {
                    label.visibility = View.GONE
                    holder.getView<TextView>(R.id.voteTitle).setTextColor(ColorUtils.getColor(R.color.yellow))
                    holder.setBackgroundResource(R.id.voteInfoContent, R.drawable.vote_content_bg)
                }

                // deleteState is passed so the option rows of a closed vote are drawn in their
                // closed form.
                VoteProgressRenderer.renderVoteOptions(
                    requireContext(),
                    bean.voteItem,
                    holder.getView<LinearLayout>(R.id.addOptionLayout),
                    bean.deleteState
                )
            }
        }

        recyclerView?.adapter = adapter

        // The loading state is shown only when no rows exist yet, so rows that are already loaded
        // stay visible.
        if (commentList.isEmpty()) showLoading()

        getDramaData()
        getShortData()
    }

    /**
     * The base class shows the empty view first, then the texts are chosen by formType and the
     * small tip is forced visible.
     */
    override fun showEmpty() {
        super.showEmpty()
        if (formType == 1) {
            emptyLargeTip.setText(R.string.no_vote_owner)
            emptyLittleTip.setText(R.string.no_vote_owner_tip)
        } else {
            emptyLargeTip.setText(R.string.no_vote)
            emptyLittleTip.setText(R.string.no_vote_tip)
        }
        emptyLittleTip.visibility = View.VISIBLE
    }

    override fun getContentLayoutId() = R.layout.layout_recyclerview

    /**
     * Requests both sources again with their current page counters.
     */
    override fun refreshData() {
        super.refreshData()
        getDramaData()
        getShortData()
    }

    /**
     * Load-more restarts both sources from page 1 through resetAndReload.
     */
    override fun loadMoreData() {
        super.loadMoreData()
        resetAndReload()
    }

    /**
     * Acts only when formType is 0. Every row with the posted replyID is marked deleted and
     * redrawn in place, not removed, and duplicates are all marked. ThreadMode.MAIN delivers it on
     * the main thread, where the list is also changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentChange(event: CommentChangeEvent) {
        if (formType == 0) {
            for (i in 0 until commentList.size) {
                if (commentList[i].replyID == event.replyId) {
                    commentList[i].deleteState = true
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }
}
