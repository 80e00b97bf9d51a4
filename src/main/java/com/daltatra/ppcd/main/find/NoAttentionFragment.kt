/*
 * Shows a paged, refreshable list of recommended users under a header, and lets the viewer follow
 * or unfollow each one. getRecommendUser fetches pages into recommendList, which the adapter built
 * in onAfterFirstVisible shares and renders, and startPage advances after each non-empty page. A
 * tap on a row's follow text goes through followUser to FollowResultCallback, which updates the
 * bean, posts a FollowEvent, redraws the row and keeps followedList in step with the header and
 * the floating bar. The scroll listener shows that floating bar only when the header has scrolled
 * away and at least one user is in followedList. The adapter, header and layout manager are
 * created only on first visibility, so code that reads them relies on onAfterFirstVisible having
 * run first.
 */
package com.daltatra.ppcd.main.find

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutNoAttemtionHeadBinding
import com.daltatra.ppcd.databinding.LayoutNoAttentionBinding
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.upper.UpperInfoBean
import com.daltatra.ppcd.utils.NormalUtil
import callback.HttpCallback
import event.FollowEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import events.TabClickEvent
import app.ui.dialog.VipIconHelper

class NoAttentionFragment : RefreshFragment() {
    /**
     * Bound to the already inflated content view in onViewCreated, not inflated here.
     */
    private lateinit var binding: LayoutNoAttentionBinding
    /**
     * Inflated in initHeadView and later read by FollowResultCallback and onResume to switch
     * between the followed count and the no-follow layout.
     */
    private lateinit var headView: LayoutNoAttemtionHeadBinding
    /**
     * Stays null until onAfterFirstVisible, so a page that arrives earlier only fills
     * recommendList and the notify call is skipped through the safe call.
     */
    private var adapter: BaseQuickAdapter<UpperInfoBean, BaseViewHolder>? = null

    // 推荐用户列表
    private val recommendList: MutableList<UpperInfoBean> = mutableListOf()

    // 关注的用户列表
    private val followedList: MutableList<UpperInfoBean> = mutableListOf()

    // 当前可见的位置
    private var firstVisiblePosition = 0
    /**
     * Kept as a field so the scroll listener can ask for the first visible position; the listener
     * uses !! and is attached only after this is assigned.
     */
    private var layoutManager: LinearLayoutManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutNoAttentionBinding.bind(contentView!!)
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        binding.recyclerLayout.itemAnimator = null
        binding.recyclerLayout.setScrollOption(false)
    }

    override fun initData() {
        super.initData()
        // The first page load shows the full loading status, unlike refresh and load-more.
        getRecommendUser(true)
    }

    override fun getContentLayoutId(): Int = R.layout.layout_no_attention

    override fun onAfterFirstVisible() {
        super.onAfterFirstVisible()
        setRefreshEnabled(true)
        setLoadMoreEnabled(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerLayout.layoutManager = layoutManager
        // The adapter is given recommendList itself, so adding to that list and notifying is
        // enough to update the rows.
        adapter = object : BaseQuickAdapter<UpperInfoBean, BaseViewHolder>(
            R.layout.item_fans_attention, recommendList
        ) {
            override fun convert(holder: BaseViewHolder, item: UpperInfoBean) {
                // The position is computed on each bind and handed to followUser; the result
                // callback finds the row again with indexOf.
                val position = getItemPosition(item)
                val userPhoto = holder.getView<ImageView>(R.id.userPhoto)
                ImageLoader.loadImage(requireContext(), item.avatar, userPhoto)
                holder.setText(R.id.userSign, item.introduce)
                val userVip = holder.getView<ImageView>(R.id.userVip)
                val userName = holder.getView<TextView>(R.id.nickName)
                userName.text = item.nickName
                // The big-V icon wins over the VIP level: bigV true with vipLevel 3 shows
                // icon_big_v, bigV false with vipLevel 3 shows the level icon, and bigV false with
                // vipLevel 0 hides the view.
                if (item.bigV || item.vipLevel > 0) {
                    userVip.visibility = View.VISIBLE
                    userVip.setImageResource(
                            if (item.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(item.vipLevel)
                    )
                } else {
                    userVip.visibility = View.GONE
                }
                // sex 1 puts the man icon after the name, 0 the women icon, and any other value
                // such as -1 clears the end drawable so a recycled row keeps no old icon.
                if (item.sex == 1) {
                    userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_man_24, 0)
                } else if (item.sex == 0) {
                    userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_women_24, 0)
                } else {
                    userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                holder.setText(
                        R.id.fansCount, StringUtils.getString(
                        R.string.fansCount, NormalUtil.formatCount(
                        item.fansCount
                )
                )
                )
                holder.setText(R.id.videoCount, StringUtils.getString(R.string.work_count, item.totalVideo))
                val attentionText =
                        holder.getView<TextView>(R.id.attentionText)
                // Both branches set text and selected state from focusStatus, so a recycled holder
                // always reflects the current bean.
                if (item.focusStatus) {
                    attentionText.text = StringUtils.getString(R.string.followed)
                    attentionText.isSelected = item.focusStatus
                } else {
                    attentionText.text = StringUtils.getString(R.string.attention)
                    attentionText.isSelected = item.focusStatus
                }
                // Listeners are set again on every bind because holders are reused for other
                // items.
                attentionText.setOnClickListener { followUser(item, position) }
                val itemLayout =
                        holder.getView<RelativeLayout>(R.id.itemLayout)
                itemLayout.setOnClickListener {
                    val intent = Intent(context, UpperActivity::class.java)
                    intent.putExtra("upperId", item.id)
                    startActivity(intent)
                }
            }
        }
        adapter?.let {
            // The header is added before the adapter is attached and takes adapter position 0,
            // which is why data rows are offset by one elsewhere.
            initHeadView()
            binding.recyclerLayout.adapter = it
            binding.recyclerLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Position 0 is the header, so a first visible position of 1 or more means the
                    // header has left the top of the screen.
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                    if (firstVisiblePosition >= 1 && followedList.size > 0) {
                        binding.attentionLayout.visibility = View.VISIBLE
                    } else {
                        binding.attentionLayout.visibility = View.GONE
                    }
                }
            })
            binding.attentionLayout.setOnClickListener { onFollowedBarClick(it) }
        }
    }


    /**
     * 初始化头部视图
     */
    private fun initHeadView() {
        headView = LayoutNoAttemtionHeadBinding.inflate(LayoutInflater.from(requireContext()))
        headView.lookVideo.setOnClickListener { onHeadClick(it) }
        adapter?.let {
            it.addHeaderView(headView.root)
        }
    }

    /**
     * 头部视图点击事件
     */
    private fun onHeadClick(view: View) {
        // Posts the same type 1, action 102 FollowEvent as the floating bar; the fragment itself
        // does nothing else on this click.
        val followCountEvent = FollowEvent()
        followCountEvent.type = 1
        followCountEvent.action = 102
        EventBus.getDefault().post(followCountEvent)
    }

    /**
     * 悬浮关注栏点击事件
     */
    private fun onFollowedBarClick(view: View) {
        // Posts only while followedList is non-empty, matching when the scroll listener shows the
        // bar.
        if (followedList.size > 0) {
            val followCountEvent = FollowEvent()
            followCountEvent.type = 1
            followCountEvent.action = 102
            EventBus.getDefault().post(followCountEvent)
        }
    }

    /**
     * 关注用户，position 为列表中的位置
     */
    private fun followUser(item: UpperInfoBean, position: Int) {
        // The request is the same whether the user is followed or not; the response's "selected"
        // flag decides which state results.
        val httpParams = HttpParams()
        httpParams.put("userId", item.id)
        val followUrl = ApiUrls.getFollowUrl()
        val httpCallback = FollowResultCallback(item, this@NoAttentionFragment, position)
        HttpRequester.request(followUrl, httpCallback, httpParams, NoAttentionFragment::class.java.name)
    }

    private fun getRecommendUser(isFromPage: Boolean) {
        // isFromPage is true only for the first load and the failure retry; refresh and load-more
        // pass false.
        if (isFromPage) {
            showLoading()
        }
        val httpParams = HttpParams()
        // startPage and pageSize come from RefreshFragment; startPage is also what onSuccess
        // advances.
        httpParams.put("page", startPage)
        httpParams.put("size", pageSize)
        val recommendUserUrl = ApiUrls.getRecommendUserUrl()
        val httpCallback: HttpCallback<JSONObject> = object : HttpCallback<JSONObject>() {
            override fun onSuccess(dataObject: JSONObject?) {
                // Page 1 replaces the list: earlier rows are cleared before the new ones are
                // appended.
                if (startPage == 1) {
                    recommendList.clear()
                    dismissStatus()
                    finishRefreshIfRefreshing()
                }
                val jsonArray = dataObject?.optJSONArray("list")
                // A missing or empty "list" shows the empty state when nothing is loaded at all,
                // and otherwise just ends load-more.
                if (jsonArray == null || jsonArray.length() == 0) {
                    if (recommendList.isEmpty()) {
                        showEmpty()
                    } else {
                        finishLoadMoreNow()
                    }
                } else {
                    val upperInfoList = GsonProvider.getGson().fromJson<MutableList<UpperInfoBean>>(
                            jsonArray.toString(),
                            object : TypeToken<MutableList<UpperInfoBean>>() {}.type
                    )
                    recommendList.addAll(upperInfoList!!)
                    adapter?.notifyDataSetChanged()
                    if (upperInfoList.isEmpty()) {
                        finishLoadMoreNow()
                    } else {
                        // startPage moves on only after a non-empty page, so after page 1 succeeds
                        // the next request asks for page 2.
                        startPage = startPage + 1
                        finishRefreshNow()
                    }
                }
            }

            override fun onFailure(errorCode: String?, message: String?) {
                // A failed first page shows the failure state with a retry that reloads with the
                // loading status; a failed later page only stops load-more.
                if (startPage == 1) {
                    finishRefreshIfRefreshing()
                    showFailed { getRecommendUser(true) }
                } else {
                    stopLoadMore()
                }
            }
        }
        HttpRequester.request(
                recommendUserUrl,
                httpCallback,
                httpParams,
                NoAttentionFragment::class.java.name
        )
    }

    /**
     * 关注用户的结果callback
     */
    private class FollowResultCallback(
            private val bean: UpperInfoBean,
            private val fragment: NoAttentionFragment,
            private val position: Int
    ) : HttpCallback<JSONObject>() {
        override fun onSuccess(dataObject: JSONObject?) {
            // A null body changes nothing: no event, no count change, no redraw.
            if (dataObject == null) return
            val selected = dataObject.optBoolean("selected")
            val followCountEvent = FollowEvent()
            followCountEvent.type = 1
            followCountEvent.userId = bean.id.toString()
            followCountEvent.avatar = bean.avatar
            followCountEvent.nickName = bean.nickName
            // Worked counts: followed with fansCount 10 becomes 11 with action 100 and a toast;
            // unfollowed with 10 becomes 9 with action 101; unfollowed with 0 stays 0 and still
            // sends action 101.
            var fansCount = bean.fansCount
            if (selected) {
                bean.fansCount = ++fansCount
                ToastUtils.showShort(StringUtils.getString(R.string.followSuccess))
                followCountEvent.action = 100
            } else if (fansCount > 0) {
                bean.fansCount = --fansCount
                followCountEvent.action = 101
            } else {
                followCountEvent.action = 101
            }
            EventBus.getDefault().post(followCountEvent)
            bean.focusStatus = selected
            fragment.adapter?.let {
                // The +1 skips the header, so a bean at list index 0 redraws adapter position 1; a
                // bean no longer in the list is not redrawn.
                val index = fragment.recommendList.indexOf(bean)
                if (index >= 0) {
                    it.notifyItemChanged(index + 1)
                }
            }
            // followedList tracks follows made in this fragment since the last resume, not a
            // server total.
            if (selected) {
                fragment.followedList.add(bean)
            } else {
                fragment.followedList.remove(bean)
            }
            val followedCount = fragment.followedList.size
            // The header and floating bar show the same count, and the bar appears only if the
            // header is already scrolled away, the same rule as the scroll listener.
            if (followedCount > 0) {
                fragment.headView.attentionLayout.visibility = View.VISIBLE
                fragment.headView.noAttentionLayout.visibility = View.GONE
                fragment.headView.attentionCount.text =
                        StringUtils.getString(R.string.attentionCount, followedCount)
                fragment.binding.counts.text = StringUtils.getString(R.string.attentionCount, followedCount)
                if (fragment.firstVisiblePosition >= 1) {
                    fragment.binding.attentionLayout.visibility = View.VISIBLE
                } else {
                    fragment.binding.attentionLayout.visibility = View.GONE
                }
            } else {
                // With no follows left, the floating bar and header count are hidden and the
                // header falls back to its no-follow layout.
                fragment.binding.attentionLayout.visibility = View.GONE
                fragment.headView.attentionLayout.visibility = View.GONE
                fragment.headView.noAttentionLayout.visibility = View.VISIBLE
            }
        }

        override fun onFailure(errorCode: String?, message: String?) {
            // Shows the server's failure message; the bean and row are left unchanged.
            ToastUtils.showShort(message)
        }
    }

    override fun refreshData() {
        super.refreshData()
        // Refresh fetches without the full loading status; the list is cleared only when startPage
        // is 1.
        getRecommendUser(false)
    }

    override fun loadMoreData() {
        super.loadMoreData()
        startPage = 1
        getRecommendUser(false)
    }

    /**
     * Each resume restarts the local follow tally from zero and resets the header to its no-follow
     * layout; headView must already be inflated by this point.
     */
    override fun onResume() {
        super.onResume()
        followedList.clear()
        headView.attentionLayout.visibility = View.GONE
        headView.noAttentionLayout.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabClickRefresh(event: TabClickEvent) {
        // Acts only for the find tab id, only while isPaused() is true and only when rows are
        // already loaded, scrolling to the top and triggering a refresh.
        if (event.id == R.id.button_find && isPaused() && recommendList.isNotEmpty()) {
            binding.recyclerLayout.scrollToTopAndRefresh(refreshLayout)
        }
    }
}
