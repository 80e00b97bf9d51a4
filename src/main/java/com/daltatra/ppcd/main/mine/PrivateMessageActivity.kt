/*
 * Shows the user's private-message conversations in a paged, swipeable list, and lets the user
 * open one, delete one or clear all of them. getMessageListData fills the shared messageList from
 * the message list endpoint with MsgType 1. It uses the page counter from the base refresh class:
 * onRefresh resets that counter to 1, and onLoadMore reuses it. The adapter reads messageList, so
 * each change to the list is followed by a notify call. Deletes go through deleteMessages, which
 * edits messageList only after the server succeeds, and an incoming chat message event triggers a
 * full refresh.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshActivity
import com.daltatra.library.bean.ChatMessageBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MessageListBean
import com.daltatra.ppcd.databinding.LayoutSwipeRecyclerviewBinding
import com.daltatra.ppcd.upper.chat.ChatActivity
import com.daltatra.ppcd.utils.EmoticonHelper
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.views.widget.SwipeRecyclerView
import app.message.TipDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.ui.dialog.VipIconHelper

class PrivateMessageActivity :
    RefreshActivity(),
    SwipeRecyclerView.ItemActionListener {
    override fun getContentLayoutId() = R.layout.layout_swipe_recyclerview
    private lateinit var binding: LayoutSwipeRecyclerviewBinding
    /**
     * Handed to the adapter in setupAdapter; the code changes it in place and then calls the
     * adapter's notify methods rather than assigning a new list.
     */
    private val messageList = ArrayList<MessageListBean>()

    override fun initData() {
        setTitleRes(R.string.privateLetter)
        emptyLargeTip.text = StringUtils.getString(R.string.noReplyTips)
        emptyLittleTip.text = StringUtils.getString(R.string.noReplyTipsLit)
        // binding is lateinit and is bound to the already-inflated content view, so
        // initRecyclerView and the first request must come after this line.
        binding = LayoutSwipeRecyclerviewBinding.bind(getContentView()!!)
        initRecyclerView()
        getMessageListData()
    }

    override fun onRightClick(view: View) {
        // With nothing loaded there is nothing to clear, so the confirm dialog is not shown.
        if (messageList.isEmpty()) {
            return
        }
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.clear_private_message)
        dialog.setMessage(R.string.clear_private_message_tip)
        // The positive slot only dismisses; the clearing action sits on the negative button.
        dialog.setPositiveButton(R.string.cancel) { dialog.dismiss() }
        dialog.setNegativeButton(R.string.clear_up) {
            dialog.dismiss()
            // Position -1 sends no uid, and all = 1 asks the server to remove every conversation.
            deleteMessages(-1, 1)
        }
        dialog.show()
    }

    override fun onRefresh() {
        // Restarting at page 1 makes onSuccess clear the old rows before adding the new ones.
        setPage(1)
        getMessageListData()
    }

    private fun initRecyclerView() {
        binding.swipeRecyclerView.setOnItemClickListener(this)
        binding.swipeRecyclerView.setLayoutManager(LinearLayoutManager(this))
        setupAdapter()
    }

    private fun setupAdapter() {
        val adapter = object : BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.item_private_message, messageList) {
            override fun convert(
                holder: BaseViewHolder,
                item: MessageListBean,
            ) {
                bindMessageItem(holder, item)
            }
        }
        binding.swipeRecyclerView.adapter = adapter
    }

    private fun bindMessageItem(
        holder: BaseViewHolder,
        item: MessageListBean,
    ) {
        holder.getView<TextView>(R.id.content).apply {
            when {
                // A message that is only an emoticon shows the picture text, a message that mixes
                // emoticons with text is built with emoticon spans at size 11, and anything else
                // is parsed as HTML with newlines turned into <br/> so line breaks survive.
                EmoticonHelper.isEmoticon(item.content) -> setText(R.string.picture)

                EmoticonHelper.containsEmoticon(item.content) -> text = EmoticonHelper.buildEmoticonText(this@PrivateMessageActivity, 11f, item.content)

                else -> text = Html.fromHtml(item.content.replace("\n", "<br/>"))
            }
        }
        ImageLoader.loadAvatar(
            this,
            item.avatar,
            holder.getView(R.id.userPhoto),
        )
        // A positive type shows the service tag and hides the VIP badge, whatever bigV or vipLevel
        // hold.
        if (item.type > 0) {
            holder.setGone(R.id.serviceTag, false).setGone(R.id.userVip, true)
        } else {
            if (item.bigV || item.vipLevel > 0) {
                holder
                    .setGone(R.id.serviceTag, true)
                    .setGone(R.id.userVip, false)
                    .setImageResource(
                        R.id.userVip,
                        if (item.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(item.vipLevel),
                    )
            } else {
                holder.setGone(R.id.serviceTag, true).setGone(R.id.userVip, true)
            }
        }
        holder.setText(R.id.nickName, item.nickName)
        holder.setText(R.id.time, TimeFormatter.formatTime(item.updateTime))
        // onItemClick sets isRead locally, so the unread marker hides as soon as a chat is opened.
        if (item.isRead) {
            holder.setVisible(R.id.readImage, false)
        } else {
            holder.setVisible(R.id.readImage, true)
        }
    }

    private fun getMessageListData() {
        // The full-screen loader appears only when nothing is shown yet, so refresh and load-more
        // keep the current rows visible.
        if (messageList.isEmpty()) {
            showLoading()
        }
        val params =
            HttpParams().apply {
                put("page", getPage())
                put("size", getPageSize())
                put("MsgType", 1)
            }
        HttpRequester.request(
            ApiUrls.messageListUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(response: JSONObject?) {
                    dismissStatus()
                    // Page 1 means a fresh load, so old rows are dropped and the no-more-data
                    // state is reset before appending.
                    if (getPage() == 1) {
                        messageList.clear()
                        resetNoMoreData()
                    }
                    val list = response?.optJSONArray("list")
                    // For an empty page with no rows at all, the clear button is hidden and the
                    // empty view shown; if rows are already loaded, only the refresh indicator
                    // stops.
                    if (list == null || list.length() == 0) {
                        if (messageList.isEmpty()) {
                            setRightTextVisibility(View.GONE)
                            showEmpty()
                        } else {
                            stopRefresh()
                        }
                        return
                    }
                    val type = object : TypeToken<List<MessageListBean>>() {}.type
                    val data = GsonProvider.getGson().fromJson<List<MessageListBean>>(list.toString(), type)
                    messageList.addAll(data)
                    binding.swipeRecyclerView.adapter?.notifyDataSetChanged()
                    setRightTextRes(R.string.clear_up)
                    // A full page means there may be more to load
                    if (data.size >= getPageSize()) {
                        // For example, with a page size of 20, a page of 20 rows moves the page to
                        // 2 for the next onLoadMore, while a page of 12 stops and leaves the page
                        // as it is.
                        setPage(getPage() + 1)
                        stopLoadMore()
                    } else {
                        stopRefresh()
                    }
                }

                override fun onFailure(
                    code: String?,
                    msg: String?,
                ) {
                    // When nothing is shown, a failure offers a retry view that repeats this same
                    // request; with rows on screen, it only ends the refresh.
                    if (messageList.isEmpty()) {
                        showFailed { getMessageListData() }
                    } else {
                        stopRefresh()
                    }
                }
            },
            params,
            PrivateMessageActivity::class.java.getName(),
        )
    }

    override fun onItemClick(
        view: View?,
        position: Int,
    ) {
        val dataBean = messageList[position]
        val intent = Intent(this, ChatActivity::class.java)
        // userId is sent as a string, and chatType carries the raw type that also picks the
        // service tag in bindMessageItem.
        intent.putExtra("userId", dataBean.userId.toString())
        intent.putExtra("nickName", dataBean.nickName)
        intent.putExtra("userImage", dataBean.avatar)
        intent.putExtra("chatType", dataBean.type)
        // Request code 1000 is the one onActivityResult checks.
        startActivityForResult(intent, 1000)
        // The conversation is marked read only locally; the next refresh shows whatever the server
        // returns.
        messageList[position].isRead = true
        binding.swipeRecyclerView.adapter?.notifyItemChanged(position)
    }

    override fun onDeleteClick(position: Int) {
        showDeleteDialog(position)
    }

    private fun showDeleteDialog(position: Int) {
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.delete_private_message)
        dialog.setMessage(R.string.delete_private_message_tip)
        // userId is captured when the dialog opens, and the row is looked up again on confirm,
        // because a refresh while the dialog is open can move or drop it.
        val userId = messageList[position].userId
        dialog.setPositiveButton(R.string.cancel) { dialog.dismiss() }
        dialog.setNegativeButton(R.string.delete) {
            dialog.dismiss()
            // If the conversation is gone by then, nothing is sent.
            val current = messageList.indexOfFirst { it.userId == userId }
            if (current >= 0) {
                deleteMessages(current, 0)
            }
        }
        dialog.show()
    }

    // position < 0 sends no "uid"; all == 1 removes every conversation
    private fun deleteMessages(
        position: Int,
        all: Int,
    ) {
        showProgressDialog()
        // Captured before the request so that onSuccess removes the row by userId rather than by a
        // position a refresh may have shifted; with position -1 it stays null, and only the all
        // branch runs.
        val userId = if (position >= 0) messageList[position].userId else null
        val params =
            HttpParams().apply {
                if (position >= 0) {
                    put("uid", messageList[position].userId)
                }
                put("all", all)
            }

        HttpRequester.request(
            ApiUrls.deleteMessageUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(response: JSONObject?) {
                    dismissProgressDialog()
                    // all = 1 empties the list; otherwise only the matching row is removed and the
                    // swipe state is reset.
                    if (all == 1) {
                        messageList.clear()
                        binding.swipeRecyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        val index = messageList.indexOfFirst { it.userId == userId }
                        if (index >= 0) {
                            messageList.removeAt(index)
                            binding.swipeRecyclerView.adapter?.notifyItemRemoved(index)
                        }
                        binding.swipeRecyclerView.resetScroll()
                    }
                    // After either kind of delete, an emptied list hides the clear button and
                    // shows the empty view.
                    showEmptyState()
                }

                override fun onFailure(
                    code: String?,
                    msg: String?,
                ) {
                    // On failure messageList stays unchanged and the server's message is shown.
                    dismissProgressDialog()
                    ToastUtils.showShort(msg)
                }
            },
            params,
            PrivateMessageActivity::class.java.getName(),
        )
    }

    private fun showEmptyState() {
        if (messageList.isEmpty()) {
            setRightTextVisibility(View.GONE)
            showEmpty()
        }
    }

    override fun onLoadMore() {
        // Requests the page that the last full page advanced to in onSuccess.
        getMessageListData()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the chat opened in onItemClick reapplies the header style.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setHeaderStyle()
        }
    }

    /**
     * EventBus calls this on the main thread, so any new chat message can reload the list from
     * page 1 and update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewMessage(message: ChatMessageBean) {
        onRefresh()
    }
}
