/*
 * Shows a refreshable list of user profiles that links each row to a profile screen and lets the
 * user follow or unfollow from the row. The request URL comes from the "httpUrl" argument, and
 * Gson turns the response array into UpperInfoBean rows. onCreate reads isSelf and userId from the
 * arguments, and these decide the request parameters and which empty-state texts onViewCreated
 * shows. A follow click posts to the follow endpoint, updates that row's count and status, and
 * broadcasts a FollowEvent. onFollowEvent is an EventBus main-thread subscriber that sets
 * focusStatus on the matching row when such an event arrives.
 */
package com.daltatra.ppcd.main.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import callback.HttpCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.upper.UpperInfoBean
import com.daltatra.ppcd.utils.NormalUtil
import app.ui.dialog.VipIconHelper
import event.FollowEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class FansAndAttentionFragment : RefreshDataFragment<UpperInfoBean>() {

    /**
     * When true, the request carries no userId and the empty state uses the "no attention" texts.
     */
    private var isSelf = false
    /**
     * Stays -1 until onCreate reads the arguments.
     */
    private var userId = -1
    // 标记是否有刷新任务挂起
    private var pendingRefresh = false

    override fun getItemLayoutId(): Int {
        return R.layout.item_fans_attention
    }

    /**
     * Only a list for another user sends userId; the own list sends an empty parameter set.
     */
    override fun createHttpParams(): HttpParams {
        val httpParams = HttpParams()
        if (!isSelf) {
            httpParams.put("userId", userId)
        }
        return httpParams
    }

    override fun getUrl(): String {
        // With no "httpUrl" argument this yields an empty string.
        return arguments?.getString("httpUrl") ?: ""
    }

    /**
     * The array goes through its string form so that Gson can build the list, and the TypeToken
     * keeps the UpperInfoBean element type.
     */
    override fun parseList(jsonArray: JSONArray): MutableList<UpperInfoBean> {
        return GsonProvider.getGson().fromJson<MutableList<UpperInfoBean>>(jsonArray.toString(),
            object : TypeToken<MutableList<UpperInfoBean>>() {}.type)
    }

    /**
     * Opens the profile screen for the tapped row, passing its id as "upperId".
     */
    override fun onItemClick(position: Int, dataBean: UpperInfoBean, holder: BaseViewHolder) {
        val intent = Intent(context, UpperActivity::class.java)
        intent.putExtra("upperId", dataBean.id)
        startActivity(intent)
    }

    override fun convertItem(holder: BaseViewHolder, item: UpperInfoBean, position: Int) {
        val introduce = item.introduce
        // Rows with an introduction are 101dp tall to fit the sign line and rows without one are
        // 89dp, both with 12dp side margins.
        val params = if (!introduce.isNullOrEmpty()) {
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(101f))
        } else {
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(89f))
        }
        params.leftMargin = SizeUtils.dp2px(12f)
        params.rightMargin = SizeUtils.dp2px(12f)
        holder.getView<RelativeLayout>(R.id.itemLayout).layoutParams = params

        val userVip = holder.getView<ImageView>(R.id.userVip)
        // bigV wins over vipLevel, so a bigV user with vipLevel 3 still shows the big-V icon.
        if (item.bigV || item.vipLevel > 0) {
            userVip.visibility = View.VISIBLE
            if (item.bigV) {
                userVip.setImageResource(R.mipmap.icon_big_v)
            }else {
                userVip.setImageResource(VipIconHelper.getVipIcon(item.vipLevel))
            }
        }else {
            userVip.visibility = View.GONE
        }

        ImageLoader.loadImage(requireContext(), item.avatar, holder.getView<ImageView>(R.id.userPhoto))
        holder.setText(R.id.nickName, item.nickName)

        val userName = holder.getView<TextView>(R.id.nickName)
        // sex 1 shows the male icon and 0 the female one. Any other value clears the end drawable
        // so that a recycled view does not keep a stale icon.
        if (item.sex == 1) {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.icon_man_24, 0)
        } else if (item.sex == 0) {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.icon_women_24, 0)
        } else {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (!item.introduce.isNullOrEmpty()) {
            holder.setGone(R.id.userSign, false)
            holder.setText(R.id.userSign, item.introduce)
        } else {
            holder.setGone(R.id.userSign, true)
        }
        holder.setText(R.id.fansCount, StringUtils.getString(R.string.fansCount,
            NormalUtil.formatCount(item.fansCount)))
        holder.setText(R.id.videoCount, StringUtils.getString(R.string.work_count, item.totalVideo))
        val attentionView = holder.getView<TextView>(R.id.attentionText)
        // Hides the button on the logged-in user's own row. If getUserInfo() is null, the ids
        // never match and the button stays visible.
        if (UserSession.isLogin() && UserSession.getUserInfo()?.id == item.id) {
            attentionView.visibility = View.GONE
        }else {
            attentionView.visibility = View.VISIBLE
            if (item.focusStatus) {
                attentionView.text = StringUtils.getString(R.string.followed)
                attentionView.isSelected = item.focusStatus
            }else {
                attentionView.text = StringUtils.getString(R.string.attention)
                attentionView.isSelected = item.focusStatus
            }
        }

        // The listener is set on every bind, even when the button is hidden, and captures this
        // row's item, so the response changes that same object.
        attentionView.setOnClickListener {
            if (!UserSession.isLogin()) {
                startActivity(Intent(context, LoginActivity::class.java))
                return@setOnClickListener
            }
            val params = HttpParams()
            params.put("userId", item.id)
            HttpRequester.post(ApiUrls.followUrl(), object : HttpCallback<JSONObject>() {
                override fun onFailure(errorCode: String?, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(response: JSONObject?) {
                    // A null response leaves the count, the status and the event untouched.
                    if (response == null) return
                    val selected = response.optBoolean("selected")
                    val followEvent = FollowEvent()
                    // Type 1 marks events that onFollowEvent handles. Code 100 means followed and
                    // 101 means unfollowed.
                    followEvent.type = 1
                    followEvent.userId = item.id.toString()
                    followEvent.avatar = item.avatar
                    followEvent.nickName = item.nickName
                    // The count is re-read from this row's item at response time, and the server's
                    // "selected" value decides whether it moves up or down by one. For example, 10
                    // fans becomes 11 on a follow and 9 on an unfollow.
                    var fansCount = item.fansCount
                    if (selected) {
                        item.fansCount = ++fansCount
                        ToastUtils.showShort(StringUtils.getString(R.string.followSuccess))
                        followEvent.code = 100
                    }else {
                        item.fansCount = --fansCount
                        followEvent.code = 101
                    }
                    // Every subscribed list that holds a row with this id gets the event and sets
                    // that row's focusStatus.
                    EventBus.getDefault().post(followEvent)
                    item.focusStatus = selected
                    notifyDataChanged()
                }
            }, params, FansAndAttentionFragment::class.java.name)
        }
    }
    /**
     * The flag is cleared only after autoRefresh is requested, so each pending refresh runs once,
     * on the next lazy load.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // 执行挂起的刷新
        if (pendingRefresh) {
            autoRefresh()
            pendingRefresh = false
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 for a missing key. userId falls back to -1 only when there are no
        // arguments at all.
        isSelf = arguments?.getBoolean("isSelf") ?: false
        userId = arguments?.getInt("userId") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView().setScrollOption(false)
        // The empty-state texts depend on isSelf: the own list shows "no attention" tips, while
        // another user's list shows "no fans" tips.
        if (isSelf) {
            emptyLargeTip.setText(R.string.no_attention)
            emptyLittleTip.setText(R.string.no_attention_tip)
        }else {
            emptyLargeTip.setText(R.string.noFansTips)
            emptyLittleTip.setText(R.string.noFansTipsLit)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Ignores every event whose type is not 1.
        if (event.type != 1) {
            return
        }
        // Before an adapter exists there are no rows to update.
        val adapter = adapter ?: return
        // Ids are compared as strings because event.userId is a String. Only the first matching
        // row changes, and only its focusStatus; fansCount is left as it is. Codes other than 100
        // and 101 do nothing.
        if (event.code == 101) {
            for ((index, upperInfoBean) in adapter.data.withIndex()) {
                if (upperInfoBean.id.toString() == event.userId) {
                    upperInfoBean.focusStatus = false
                    adapter.notifyItemChanged(index)
                    return
                }
            }
        }else if (event.code == 100) {
            for ((index, upperInfoBean) in adapter.data.withIndex()) {
                if (upperInfoBean.id.toString() == event.userId) {
                    upperInfoBean.focusStatus = true
                    adapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }
}
