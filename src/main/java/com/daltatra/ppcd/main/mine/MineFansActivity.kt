/*
 * Shows a paged list of the user's fans, requested with MsgType 3. Each row shows name, gender
 * icon, date, badge and avatar, plus either a follow button or a blacklist button. Pages arrive
 * only through load-more: initData asks for the first page, onLoadMore asks for the next, and
 * handleFansResponse appends each page to fans and moves the page forward. Follow and unblacklist
 * taps send requests whose callbacks post EventBus events. onBlackListChange and FollowCallback
 * then update the matching FansBean objects and notify the adapter.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.TipDialog
import app.ui.dialog.VipIconHelper
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.FansBean
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.TimeFormatter
import event.BlackListChangeEvent
import event.FollowEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 粉丝记录页
 */
class MineFansActivity : RefreshActivity() {
    /**
     * Bound in initData from the content view; being lateinit, any use before initData throws.
     */
    private lateinit var binding: LayoutRecyclerviewBinding

    /**
     * Passed to the adapter as its data, so every change made to it here is followed by a notify
     * call on the adapter.
     */
    private val fans = mutableListOf<FansBean>()

    override fun getContentLayoutId() = R.layout.layout_recyclerview
    /**
     * The first request starts before setupRecyclerView; the callbacks reach the adapter through
     * adapter?., so a reply arriving before the adapter is set only skips the notify.
     */
    override fun initData() {
        setTitleRes(R.string.fansRecord)
        binding = LayoutRecyclerviewBinding.bind(getContentView()!!)

        val emptyLarge = StringUtils.getString(R.string.noFansTips)
        emptyLargeTip.text = emptyLarge

        val emptyLittle = StringUtils.getString(R.string.noFansTipsLit)
        emptyLittleTip.text = emptyLittle

        refreshData()
        setupRecyclerView()
    }

    /**
     * Pull-to-refresh is off and load-more is on, so new rows come only from onLoadMore or the
     * error retry.
     */
    private fun setupRecyclerView() {
        setLoadMoreEnabled(true)
        setRefreshEnabled(false)

        binding.recyclerView.apply {
            setScrollOption(false)

            layoutManager = LinearLayoutManager(this@MineFansActivity, LinearLayoutManager.VERTICAL, false)

            val adapter = object : BaseQuickAdapter<FansBean, BaseViewHolder>(R.layout.item_mine_fans, fans) {
                override fun convert(holder: BaseViewHolder, item: FansBean) {
                    holder.setText(R.id.nickName, item.nickName)

                    // 设置性别图标
                    val holderNickName = holder.getView<TextView>(R.id.nickName)
                    // Sex 1 gets the man icon and 0 the woman icon; any other value clears the
                    // drawable, so a recycled row never keeps the last row's icon.
                    if (item.sex == 1) {
                        holderNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_man_24, 0)
                    } else if (item.sex == 0) {
                        holderNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_women_24, 0)
                    } else {
                        holderNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }

                    // 设置时间
                    holder.setText(androidx.media.R.id.time, TimeUtils.date2String(TimeFormatter.toDate(item.updateTime), "yyyy-MM-dd"))

                    // 设置用户标识
                    val userVuser = holder.getView<ImageView>(R.id.userVip)
                    // A big V badge wins over the VIP icon; for example bigV true with vipLevel 3
                    // shows icon_big_v. Hiding the view in the else branch resets recycled rows.
                    if (item.bigV || item.vipLevel > 0) {
                        userVuser.setVisibility(View.VISIBLE)
                        userVuser.setImageResource(
                            if (item.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(item.vipLevel)
                        )
                    } else {
                        userVuser.setVisibility(View.GONE)
                    }

                    // 加载头像图片
                    ImageLoader.loadAvatar(this@MineFansActivity,
                        item.avatar,
                        holder.getView(R.id.userPhoto))

                    // 设置关注/拉黑状态
                    val holderAddAttention = holder.getView<TextView>(R.id.attentionText)
                    val blackList = holder.getView<TextView>(R.id.blackList)
                    // Exactly one of the two buttons is visible per row, and each bind sets a new
                    // listener so the click acts on this row's item.
                    if (item.isBlackList) {    // 已拉黑，显示拉黑按钮
                        holderAddAttention.setVisibility(View.GONE)
                        blackList.setVisibility(View.VISIBLE)
                        blackList.setOnClickListener {
                            onBlackListClick(this@MineFansActivity, item, it)
                        }
                    } else {  // 未拉黑，显示关注按钮
                        blackList.setVisibility(View.GONE)
                        holderAddAttention.setVisibility(View.VISIBLE)
                        holderAddAttention.isSelected = item.focusStatus   // 关注状态
                        holderAddAttention.text = if (item.focusStatus)
                            resources.getString(R.string.followed)
                        else resources.getString(R.string.attention)

                        // 设置关注
                        holderAddAttention.setOnClickListener {
                            // Here this is the adapter object, which onFollowClick uses to find
                            // the item's position.
                            onFollowClick(this@MineFansActivity, item, this, it)
                        }
                    }
                }
            }

            // Opens the fan's upper page, passing the fan's userId as "upperId".
            adapter.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
            this.adapter = adapter
        }
    }

    private fun onFollowClick(activity: MineFansActivity,
                              item: FansBean,
                              adapter: BaseQuickAdapter<FansBean, BaseViewHolder>,
                              view: View) {
        // The position comes from the item at tap time; FollowCallback keeps it but finds the row
        // again by indexOf before notifying.
        activity.followUser(item, adapter.getItemPosition(item))
    }

    private fun onBlackListClick(activity: MineFansActivity, item: FansBean, view: View) {
        activity.showRemoveBlackListDialog(item.userId)
    }

    /**
     * The position indexes fans directly, because fans is the adapter's data list.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, UpperActivity::class.java).apply {
            putExtra("upperId", fans[position].userId)
        }
        startActivity(intent)
    }

    /**
     * Sends status true for the given uid; the event that follows takes its flag from the
     * response's status, not from this request.
     */
    private fun removeFromBlackList(userId: Int) {
        val params = HttpParams().apply {
            put("uid", userId)
            put("status", true)
        }

        HttpRequester.request(
            url = ApiUrls.blackListUrl(),
            callback = BlackListCallback(userId),
            params = params,
            tag = MineFansActivity::class.java.name
        )
    }

    /**
     * A nested class, not an inner one, so it holds only the userId; results reach the screen
     * through the event it posts.
     */
    private class BlackListCallback(private val userId: Int) : HttpCallback<JSONObject>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showShort(message)
        }

        override fun onSuccess(result: JSONObject?) {
            handleBlackListResponse(result)
        }

        private fun handleBlackListResponse(obj: JSONObject?) {
            // A null result ends the call silently, with no toast and no event.
            if (obj == null) return

            val status = obj.optBoolean("status")
            // onBlackListChange receives this event and updates every row with this userId.
            EventBus.getDefault().post(BlackListChangeEvent(userId, status))
        }
    }

    private fun showRemoveBlackListDialog(userId: Int) {
        TipDialog(this).apply {
            setDialogTitle(R.string.blacklist_remove)
            setMessage(R.string.in_black_list_tip)
            // The button labelled cancel is the positive one and only dismisses; the negative one,
            // labelled ensure, confirms.
            setPositiveButton(R.string.cancel) { dismissDialog(this, it) }
            setNegativeButton(R.string.ensure) { confirmRemoveBlackList(this, userId, it) }
            show()
        }
    }

    private fun dismissDialog(dialog: TipDialog, view: View) {
        dialog.dismiss()
    }

    private fun confirmRemoveBlackList(dialog: TipDialog, userId: Int, view: View) {
        dialog.dismiss()
        // The dialog is dismissed first; the request then runs without it.
        removeFromBlackList(userId)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Requests the page currently held by the paging state, which handleFansResponse moves
        // forward after each full page.
        refreshData()
    }

    private fun refreshData() {
        fetchFans()
    }

    /**
     * page and size come from the base class paging state and are sent with each request.
     */
    private fun fetchFans() {
        val params = HttpParams().apply {
            put("MsgType", 3)
            put("page", getPage())
            put("size", getPageSize())
        }

        HttpRequester.request(
            url = ApiUrls.recordListUrl(),
            callback = object : HttpCallback<JSONObject>() {
                override fun onError(status: String?, msg: String?) {
                    // The retry resets to page 1 and clears the list before fetching again, so
                    // rows already shown are not added a second time.
                    showFailed {
                        setPage(1)
                        fans.clear()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                        fetchFans()
                    }
                }

                override fun onSuccess(result: JSONObject?) {
                    handleFansResponse(result)
                }
            },
            params = params,
            tag = MineFansActivity::class.java.name
        )
    }

    private fun handleFansResponse(result: JSONObject?) {
        val list = result?.optJSONArray("list")
        // A missing or empty list shows the empty state on page 1; on a later page it only calls
        // stopRefresh and leaves the rows already loaded.
        if (list == null || list.length() == 0) {
            if (getPage() == 1) {
                showEmpty()
            } else stopRefresh()
            return
        }

        val type = object : TypeToken<List<FansBean>>() {}.type
        val data = GsonProvider.getGson().fromJson<List<FansBean>>(list.toString(), type)
        fans.addAll(data)
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // With a page size of 20, a reply of 20 rows moves to the next page and keeps load-more
        // going; a reply of 7 rows keeps the page and calls stopRefresh.
        if (data.size >= getPageSize()) {
            setPage(getPage() + 1)
            stopLoadMore()
        } else stopRefresh()
    }

    /**
     * Delivered on the main thread. Every row with a matching userId is updated, and its follow
     * status is cleared whether the user was added to or removed from the blacklist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackListChange(event: BlackListChangeEvent) {
        for ((index, item) in fans.withIndex()) {
            if (item.userId == event.userId) {
                item.isBlackList = event.isAdd
                item.focusStatus = false
                binding.recyclerView.adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Sends only the userId; the response's selected field decides the follow state shown
     * afterwards.
     */
    private fun followUser(bean: FansBean, position: Int) {
        val params = HttpParams().apply {
            put("userId", bean.userId)
        }

        HttpRequester.request(
            url = ApiUrls.followUrl(),
            callback = FollowCallback(bean, this, position),
            params = params,
            tag = MineFansActivity::class.java.name
        )
    }

    /**
     * Holds the activity and the tapped FansBean, and updates that same object when the reply
     * comes.
     */
    private class FollowCallback(
        private val bean: FansBean,
        private val activity: MineFansActivity,
        private val position: Int
    ) : HttpCallback<JSONObject>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showShort(message)
        }

        override fun onSuccess(result: JSONObject?) {
            handleFollowResponse(result)
        }

        private fun handleFollowResponse(result: JSONObject?) {
            result ?: return
            // A missing selected field reads as false, which gives action 101.
            val selected = result.optBoolean("selected")
            val event = FollowEvent().apply {
                userId = bean.userId.toString()
                type = 1
                avatar = bean.avatar
                nickName = bean.nickName
            }

            // When selected is true, a toast is shown and action 100 is set; otherwise action 101
            // is set. type is always 1.
            if (selected) {
                ToastUtils.showShort(StringUtils.getString(R.string.followSuccess))
                event.action = 100
            } else event.action = 101

            EventBus.getDefault().post(event)
            // The fan is found again, as the list may have been reloaded since the tap.
            bean.focusStatus = selected
            // indexOf goes by FansBean's equals; if the bean is no longer in fans, the result is
            // -1 and no row is notified.
            val index = activity.fans.indexOf(bean)
            if (index >= 0) activity.binding.recyclerView.adapter?.notifyItemChanged(index)
        }
    }
}
