/*
 * Shows another user's page for the id given as upperId. onCreate wires the header buttons and the
 * tabs, then loadInfo fetches the profile into upperInfo. follow, openChat and the like dialog all
 * read upperInfo and do nothing until it has arrived. The three tabs are fragments that each get
 * the same userId argument. Two tab rows share one pager, and the top row shows only when the app
 * bar is fully collapsed. A follow toggle updates upperInfo in place, redraws the counts, sets
 * RESULT_OK and posts a FollowEvent.
 */
package com.daltatra.ppcd.upper

import com.daltatra.ppcd.upper.chat.ChatActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.dialog.VipIconHelper
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityUpperBinding
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.lzy.okgo.model.HttpParams
import event.FollowEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * A user's page (extra "upperId"): profile and counts, follow, their fans and follows, and their
 * resources, episodes and shorts in tabs. Answers RESULT_OK when the viewer followed or unfollowed
 * them here.
 */
class UpperActivity : BaseActivity() {
    private lateinit var binding: ActivityUpperBinding
    /**
     * 0 when the extra is missing; it is still sent to the server and to each tab.
     */
    private var upperId = 0
    /**
     * Null until loadInfo succeeds; follow changes this same object so showCounts can redraw from
     * it.
     */
    private var upperInfo: UpperInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        upperId = intent.getIntExtra("upperId", 0)
        binding.back.setOnClickListener { finish() }
        val top = binding.layoutUpperTop
        top.upperAttention.setOnClickListener { follow() }
        top.upperChat.setOnClickListener { openChat() }
        top.upperFansNumber.setOnClickListener {
            startActivity(Intent(this, UserFansActivity::class.java).putExtra("userId", upperId))
        }
        top.upperAttentionNumber.setOnClickListener {
            startActivity(Intent(this, UserFocusActivity::class.java).putExtra("userId", upperId))
        }
        top.likeContainer.setOnClickListener {
            // Does nothing until the profile has loaded.
            upperInfo?.let { LikeDetailDialog(this, it.likeCount).show() }
        }
        initTabs()
        loadInfo()
    }

    private fun initTabs() {
        val titles = intArrayOf(R.string.upper_tab_all, R.string.upper_tab_episode, R.string.upper_tab_short)
        binding.upList.adapter = object : FragmentStateAdapter(this) {
            // The count comes from titles, so a new tab needs both a title here and a branch in
            // createFragment.
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment {
                // Any position past 1 gives the shorts tab.
                val fragment = when (position) {
                    0 -> AllResourceFragment()
                    1 -> UpperEpisodeFragment()
                    else -> UpperShortFragment()
                }
                // The adapter creates fragments on demand, and each reads upperId at that moment;
                // onCreate sets it before initTabs runs.
                fragment.arguments = Bundle().apply { putInt("userId", upperId) }
                return fragment
            }
        }
        // The top row stands in for the lower one once the header has scrolled away.
        TabLayoutMediator(binding.tabLayout, binding.upList) { tab, i -> tab.setText(titles[i]) }.attach()
        // A second mediator on the same pager keeps both rows selecting the same page.
        TabLayoutMediator(binding.tabLayoutTop, binding.upList) { tab, i -> tab.setText(titles[i]) }.attach()
        binding.appbarLayout.addOnOffsetChangedListener { appBar, offset ->
            val collapsed = -offset >= appBar.totalScrollRange && appBar.totalScrollRange > 0
            binding.tabLayoutTop.visibility = if (collapsed) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the title's space in the bar while it is hidden.
            binding.titleName.visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun loadInfo() {
        val params = HttpParams()
        params.put("userId", upperId)
        HttpRequester.request(ApiUrls.upperInfoUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                json ?: return
                // The JSON goes back to a string so Gson can map the whole object onto
                // UpperInfoBean.
                val info = GsonProvider.getGson().fromJson(json.toString(), UpperInfoBean::class.java)
                upperInfo = info
                showInfo(info)
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                ToastUtils.showShort(errMsg)
            }
        }, params, UpperActivity::class.java.name)
    }

    private fun showInfo(info: UpperInfoBean) {
        val top = binding.layoutUpperTop
        top.upperName.text = info.nickName
        binding.titleName.text = info.nickName
        // A null or empty introduction shows a fixed placeholder instead of a blank line.
        if (info.introduce.isNullOrEmpty()) {
            top.upperDesc.setText(R.string.upper_no_introduce)
        } else {
            top.upperDesc.text = info.introduce
        }
        top.userLocal.text = info.location
        top.userLocal.visibility = if (info.location.isNullOrEmpty()) View.GONE else View.VISIBLE
        ImageLoader.loadAvatar(this, info.avatar, top.userLogo)
        // Big V wins over the VIP icon when both apply; with no big V and vipLevel 0 the badge is
        // hidden.
        if (info.bigV || info.vipLevel > 0) {
            top.userVip.visibility = View.VISIBLE
            top.userVip.setImageResource(if (info.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(info.vipLevel))
        } else {
            top.userVip.visibility = View.GONE
        }
        top.userLevel.setImageResource(VipIconHelper.getLevelIcon(info.level))
        top.accountForbidden.visibility = if (info.forbidden) View.VISIBLE else View.GONE
        top.blackList.visibility = if (info.isBlackList) View.VISIBLE else View.GONE
        // A signed-out viewer has no id, so this is false and the page is treated as someone
        // else's.
        val self = UserSession.getUserInfo()?.id == info.id
        // Follow is hidden on one's own page and for a user on the viewer's blacklist; chat is
        // hidden only on one's own page.
        top.upperAttention.visibility = if (self || info.isBlackList) View.GONE else View.VISIBLE
        top.upperChat.visibility = if (self) View.GONE else View.VISIBLE
        showCounts(info)
    }

    private fun showCounts(info: UpperInfoBean) {
        val top = binding.layoutUpperTop
        top.upperFansNumber.text = StringUtils.getString(R.string.upper_fans_count, NormalUtil.formatCount(info.fansCount))
        top.upperAttentionNumber.text =
            StringUtils.getString(R.string.upper_focus_count, NormalUtil.formatCount(info.attentionCount))
        top.upperFabulousNumber.text = NormalUtil.formatCount(info.likeCount)
        // The selected look and the label both come from focusStatus, so after a toggle follow
        // only has to update that field and call this.
        top.upperAttention.isSelected = info.focusStatus
        top.upperAttention.setText(if (info.focusStatus) R.string.followed else R.string.attention)
    }

    private fun follow() {
        // Before the profile loads there is no id to send, so the tap is ignored.
        val info = upperInfo ?: return
        if (!UserSession.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val params = HttpParams()
        params.put("userId", info.id)
        HttpRequester.post(ApiUrls.followUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                json ?: return
                // The answer carries the new state, so one request serves both follow and
                // unfollow, and the screen shows what the server says.
                val selected = json.optBoolean("selected")
                info.focusStatus = selected
                // Keeps the old fan count when the answer has no fansCount.
                info.fansCount = json.optInt("fansCount", info.fansCount)
                showCounts(info)
                // Set in both directions, so the caller learns that the relation changed here, not
                // which way.
                setResult(Activity.RESULT_OK)
                if (selected) ToastUtils.showShort(R.string.followSuccess)
                EventBus.getDefault().post(FollowEvent().apply {
                    type = 1
                    // 100 is sent for a follow and 101 for an unfollow, following selected.
                    action = if (selected) 100 else 101
                    userId = info.id.toString()
                    avatar = info.avatar
                    nickName = info.nickName
                })
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                ToastUtils.showShort(errMsg)
            }
        }, params, UpperActivity::class.java.name)
    }

    /** The chat with this user (the messages part's screen). */
    private fun openChat() {
        // Ignored until the profile has loaded; a signed-out viewer goes to login instead.
        val info = upperInfo ?: return
        if (!UserSession.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val intent = Intent(this, ChatActivity::class.java)
        // The chat screen reads userId as a String extra, so the Int id is turned into text here.
        intent.putExtra("userId", info.id.toString())
        intent.putExtra("nickName", info.nickName)
        intent.putExtra("userImage", info.avatar)
        startActivity(intent)
    }
}
