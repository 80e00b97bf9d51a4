/*
 * Drives the profile ("mine") screen: a user header, a four-column grid menu, an animated invite
 * image and a raffle entry. The view is built in onViewCreated through initView, which binds the
 * cached user from UserSession (or a logged-out placeholder), wires the header clicks and builds
 * the menu adapter. Each time the fragment resumes or its visibility changes,
 * updateActivityView(!isPaused()) refreshes the user from the server through getUserInfo and
 * bindUserInfo, and shows or hides the invite and raffle widgets; onPause stops the invite
 * animation. bindUserInfo also posts the new-works and message counts on EventBus. The
 * customer-service list is fetched on demand and kept in serviceList for later taps.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.network.HelpUrls
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ServiceItemBean
import com.daltatra.ppcd.databinding.LayoutMineBinding
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.main.MainActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.views.dialog.ServiceSelectDialog
import app.shape.ShapeBuilder
import app.ui.dialog.VipIconHelper
import callback.HttpCallback
import event.MessageCountEvent
import event.NewWorksEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MineFragment : BaseFragment() {
    private lateinit var binding: LayoutMineBinding

    /**
     * Icon for each menu entry, in the same order as the person_menu string array; a grid tap
     * dispatches on the icon at its position, not on the label text.
     */
    val menuIcons = arrayListOf(
        R.mipmap.icon_earn_coin, R.mipmap.icon_ad_center, R.mipmap.icon_order,
        R.mipmap.icon_autho, R.mipmap.icon_help_center, R.mipmap.icon_mine_wanted_video,
        R.mipmap.icon_customer_service, R.mipmap.icon_large_setting
    )
    /**
     * Request codes for the task center and wanted-video pages; onActivityResult reacts only to
     * these two.
     */
    private val earnCoinRequestCode = 1001
    private val wantedRequestCode = 1002
    /**
     * Stays null until a service-list request returns a non-empty list, and is then reused by
     * later customer-service taps.
     */
    private var serviceList: List<ServiceItemBean>? = null

    override fun onResume() {
        super.onResume()
        // Passes true only when the fragment is not paused, so the refresh and the animation start
        // only on a fully active screen.
        updateActivityView(!isPaused())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every other method reads binding, so none of them may run before this inflation has
        // happened.
        binding = LayoutMineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Passing false only stops the invite animation; no network request is made while paused.
        updateActivityView(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    //decide whether to display or hide the invite button
    private fun updateActivityView(isShow: Boolean) {
        // Returns early when isFragmentActive() is false, so neither binding nor the network is
        // touched at that point.
        if (!isFragmentActive()) return

        if (isShow) {
            // Each time the widget is shown, the user is fetched again from the server, and the
            // header is rebound when the fetch succeeds.
            getUserInfo()
            //判断开关是否打开，控制小组件是否显示
            if (SPUtils.getInstance().getBoolean("activitySwitch", false)) {
                binding.inviteImage.visibility = View.VISIBLE
                binding.inviteImage.startAnimation()
            } else if (binding.inviteImage.visibility == View.VISIBLE) {
                binding.inviteImage.visibility = View.GONE
                if (binding.inviteImage.isAnimating) {
                    binding.inviteImage.stopAnimation()
                }
            }

            //如果有奖券就展示，否则不展示
            if (UserSession.getRaffleInfo().isNullOrEmpty()) {
                binding.raffle.visibility = View.GONE
            } else {
                binding.raffle.visibility = View.VISIBLE
            }
        } else {
            binding.inviteImage.stopAnimation(false)
        }
    }


    private fun initView() {
        // The cached user is bound first, so the header has content before getUserInfo returns;
        // with no cached user the placeholders are shown.
        val cacheUser = UserSession.getUserInfo()
        if (cacheUser != null) {
            bindUserInfo(cacheUser)
        } else {
            showLoggedOutState()
        }
        bindClickListeners()
        val menuList = StringUtils.getStringArray(R.array.person_menu).toMutableList()
        //如果开关没打开，就不展示前台创作者认证
        if (!SPUtils.getInstance().getBoolean("bigVSwitch")) {
            // Index 3 must be the authentication entry in the string array; menuIcons outlives the
            // view, so its icon is dropped by value and a rebuilt view keeps labels and icons aligned.
            menuList.removeAt(3)
            // The remove call takes an Int here, which Kotlin sends to the remove-by-element
            // overload of the list, not remove-by-index.
            menuIcons.remove(R.mipmap.icon_autho)
        }
        // Four columns: the eight full entries fill two rows, while seven entries (authentication
        // removed) leave the second row with three.
        binding.personMenu.layoutManager = androidx.recyclerview.widget.GridLayoutManager(
            requireContext(), 4
        )
        binding.personMenu.addItemDecoration(
            ShapeBuilder(context)
                .setStrokeWidth(20f)
                .setCornerRadius(20f)
                .build()
        )
        binding.personMenu.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.layout_person_menu_item, menuList
            ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: String
                ) {
                    // The holder position indexes menuIcons directly, so this stays correct only
                    // while menuIcons and menuList have the same length and order.
                    holder.setImageResource(
                        R.id.menu_image,
                        menuIcons[holder.absoluteAdapterPosition]
                    )
                    holder.setText(R.id.item_name, item)
                    // Debouncing drops taps that follow one another too quickly, so one tap cannot
                    // open the same page twice.
                    ClickUtils.applySingleDebouncing(holder.itemView) {
                        when (menuIcons[holder.absoluteAdapterPosition]) {
                            R.mipmap.icon_earn_coin -> {
                                // 赚金币
                                if (UserSession.isLoggedIn()) {
                                    // Opened for a result; a RESULT_OK reply carrying an "index"
                                    // extra makes onActivityResult switch the MainActivity tab.
                                    startActivityForResult(Intent(context, TaskCenterActivity::class.java), earnCoinRequestCode)
                                }
                                else startActivity(Intent(context, LoginActivity::class.java))
                            }

                            R.mipmap.icon_ad_center -> {
                                // 广告中心
                                val intent =
                                    Intent(context, WebViewActivity::class.java)
                                // The ad center opens without a login check, unlike the order,
                                // authentication and wanted-video entries.
                                intent.putExtra("url", HelpUrls.INSTANCE.getAdUrl())
                                startActivity(intent)
                            }

                            R.mipmap.icon_order -> {
                                // VIP充值记录查询
                                if (UserSession.isLoggedIn()) {
                                    startActivity(Intent(context, VIPOrderActivity::class.java))
                                } else {
                                    startActivity(Intent(context, LoginActivity::class.java))
                                }
                            }

                            R.mipmap.icon_autho -> {
                                // 前台创作者认证
                                if (UserSession.isLoggedIn()) openAuthenticationPage()//认证页面。跳转登录页
                                else startActivity(Intent(context, LoginActivity::class.java))
                            }

                            R.mipmap.icon_help_center -> {
                                // 帮助中心
                                openHelpCenterPage()
                            }

                            R.mipmap.icon_mine_wanted_video -> {
                                // 求片问答
                                if (UserSession.isLoggedIn()) {
                                    // Shares the tab-switching result path with the earn-coin
                                    // entry, through wantedRequestCode.
                                    startActivityForResult(Intent(context, VideoWantedActivity::class.java), wantedRequestCode)
                                }
                                else startActivity(Intent(context, LoginActivity::class.java))
                            }

                            R.mipmap.icon_customer_service -> {
                                // 官方客服
                                if (!serviceList.isNullOrEmpty()) {
                                    showServiceSelectDialog(serviceList!!)
                                } else {
                                    serviceList()
                                }
                            }

                            R.mipmap.icon_large_setting -> {
                                // 设置
                                startActivity(Intent(requireContext(), SettingActivity::class.java))

                            }
                        }
                    }
                }
            }
    }

    private fun bindClickListeners() {
        // The nickname and the avatar both lead to the same screen: EditUserInfoActivity when
        // logged in, otherwise LoginActivity.
        binding.nickName.setOnClickListener {
            onAvatarClick(it)
        }
        binding.userLogo.setOnClickListener {
            onNicknameClick(it)
        }
        binding.messageLayout.setOnClickListener {
            onMessageClick(it)
        }
        binding.mineGrade.setOnClickListener {
            onGradeClick(it)
        }
        binding.mineCoin.setOnClickListener {
            onCoinClick(it)
        }
    }

    private fun onAvatarClick(view: View) {
        if (UserSession.isLoggedIn()) {
            val intent = Intent(context, EditUserInfoActivity::class.java)
            startActivity(intent)
        } else startActivity(Intent(context, LoginActivity::class.java))
    }

    private fun onNicknameClick(view: View) {
        if (UserSession.isLoggedIn()) {
            val intent = Intent(context, EditUserInfoActivity::class.java)
            startActivity(intent)
        } else startActivity(Intent(context, LoginActivity::class.java))
    }

    private fun onMessageClick(view: View) {
        if (UserSession.isLoggedIn()) {
            startActivity(Intent(context, MessageActivity::class.java))
        } else startActivity(Intent(context, LoginActivity::class.java))
    }

    private fun onGradeClick(view: View) {
        if (UserSession.isLoggedIn()) {
            val intent = Intent(context, MineGradeActivity::class.java)
            startActivity(intent)
        } else startActivity(Intent(context, LoginActivity::class.java))
    }

    private fun onCoinClick(view: View) {
        if (UserSession.isLoggedIn()) {
            val intent = Intent(context, MineCoinActivity::class.java)
            startActivity(intent)
        } else startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * When logged out, no request is sent and the header is reset to placeholders instead.
     */
    private fun getUserInfo() {
        if (UserSession.isLoggedIn()) {
            val requestPath = ApiUrls.getUserInfoUrl()
            // The request is tagged with the fragment class name; a failure is ignored, so the
            // header keeps whatever was bound before.
            HttpRequester.post(
                requestPath,
                object : HttpCallback<JSONObject>() {
                    override fun onSuccess(response: JSONObject?) {
                        val userInfoBean = GsonProvider
                            .getGson()
                            .fromJson<UserInfoBean>(
                                response.toString(),
                                object : TypeToken<UserInfoBean?>() {}.type
                            )
                        // Parses the whole response object as a UserInfoBean and rebinds the
                        // header, which also posts the count events again.
                        bindUserInfo(userInfoBean!!)
                    }

                    override fun onFailure(url: String?, errorMsg: String?) {

                    }
                }, null, MineFragment::class.java.name
            )
        } else showLoggedOutState()
    }

    /**
     * Resets every header field that bindUserInfo fills: counters become "-", the default logo
     * comes back, its tag is cleared and all badges are hidden.
     */
    private fun showLoggedOutState() {
        binding.nickName.text = getString(R.string.loginOrRegister)
        binding.nickName.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, 0
        )
        binding.upperDesc.text = getString(R.string.mine_login_tip)
        binding.attentionNumber.text = "-"
        binding.userLevel.text = "-"
        binding.userGold.text = "-"
        binding.fansNumber.text = "-"
        binding.userLogo.setImageResource(R.mipmap.icon_circle_logo)
        binding.userLogo.tag = null
        binding.notVipTip.visibility = View.VISIBLE
        binding.vipInfo.visibility = View.GONE
        binding.userLevelImage.visibility = View.GONE
        binding.userVipImage.visibility = View.GONE
        binding.collectUpdateNumber.visibility = View.GONE
        binding.messageNumber.visibility = View.GONE
    }

    private fun serviceList() {
        // Cancels any request still running under the same tag (the URL, passed as the last
        // argument below), so repeated taps leave only one request in flight.
        OkGo.getInstance().cancelTag(
            ApiUrls.getServiceListUrl()
        )
        HttpRequester.post(
            ApiUrls.getServiceListUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(response: JSONObject?) {
                    val array = response?.optJSONArray("list")
                    // A missing or empty "list" array shows an error toast and leaves serviceList
                    // null, so the next tap tries again.
                    if (array == null || array.length() == 0) {
                        ToastUtils.showShort(R.string.service_list_error)
                        return
                    }
                    val result = GsonUtils.fromJson<List<ServiceItemBean>>(
                        array.toString(),
                        object : TypeToken<List<ServiceItemBean>>() {}.type
                    )
                    if (result.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.service_list_error)
                        return
                    }
                    // Cached only after parsing gives a non-empty list, then shown right away.
                    serviceList = result
                    showServiceSelectDialog(result)
                }

                override fun onFailure(url: String?, msg: String?) {
                    ToastUtils.showShort(R.string.service_list_error)
                }
            },
            null,
            ApiUrls.getServiceListUrl()
        )
    }

    private fun showServiceSelectDialog(list: List<ServiceItemBean>) {
        // The dialog gets a mutable copy of the list, so the cached serviceList is not handed over
        // itself.
        ServiceSelectDialog(requireContext(), list.toMutableList()).show()
    }

    private fun openAuthenticationPage() {
        // Users already marked big-V get a toast and no page; everyone else gets a WebView with
        // the URL stored under "bigVUrl".
        if (UserSession.isBigV()) {
            ToastUtils.showLong(R.string.big_v_tip)
            return
        }
        val intent =
            Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", SPUtils.getInstance().getString("bigVUrl"))
        intent.putExtra("title", getString(R.string.authentication))
        startActivity(intent)
    }

    private fun openHelpCenterPage() {
        startActivity(Intent(requireContext(), HelpCenterActivity::class.java).apply {
            putExtra("url", HelpUrls.INSTANCE.getHelpUrl())
            putExtra("title", this@MineFragment.getString(R.string.help_center))
        })
    }

    /**
     * Fills the header from a bean. Called with the cached bean in initView and with the server
     * result in getUserInfo.
     */
    fun bindUserInfo(userInfoBean: UserInfoBean) {
        val cacheBean = UserSession.getUserInfo()
        // Passes the new bean to copy() on the cached one, when a cached user exists.
        cacheBean?.copy(userInfoBean)

        val avatarCode = userInfoBean.avatar
        // A null avatar leaves the current image unchanged, such as the default logo set by
        // showLoggedOutState.
        if (avatarCode != null) {
            ImageLoader.loadImage(
                requireContext(), avatarCode, binding.userLogo
            )
        }
        if (userInfoBean.nickName?.isNotEmpty() == true) {
            binding.nickName.text = userInfoBean.nickName
        } else binding.nickName.text = ""
        // Sex 1 shows the male icon and 0 the female icon; any other value leaves the previous
        // drawable in place.
        if (userInfoBean.sex == 1) {
            binding.nickName.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.icon_sex_man_32, 0
            )
        } else if (userInfoBean.sex == 0) {
            binding.nickName.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.icon_sex_woman_32, 0
            )
        }
        val introduce = userInfoBean.introduce
        binding.upperDesc.text = introduce
        binding.attentionNumber.text = NormalUtil.formatCount(userInfoBean.attentionCount)
        binding.fansNumber.text = NormalUtil.formatCount(userInfoBean.fansCount)
        // Counts above 99 are capped: 42 shows "42", 150 shows "99+", and 0 or less hides the
        // badge.
        if (userInfoBean.collectionUpdateCount > 0) {
            binding.collectUpdateNumber.visibility = View.VISIBLE
            binding.collectUpdateNumber.text =
                if (userInfoBean.collectionUpdateCount > 99) "99+"
                else userInfoBean.collectionUpdateCount.toString()
        } else binding.collectUpdateNumber.visibility = View.GONE

        // Same cap as above: 99 shows "99", 100 shows "99+".
        if (userInfoBean.totalMsgCount > 0) {
            binding.messageNumber.visibility = View.VISIBLE
            binding.messageNumber.text =
                if (userInfoBean.totalMsgCount <= 99) userInfoBean.totalMsgCount.toString()
                else "99+"
        } else binding.messageNumber.visibility = View.GONE

        // Posted on every bind, so subscribers get counts from the cache as well as from the
        // server.
        EventBus.getDefault().post(
            NewWorksEvent(
                userInfoBean.newWorks
            )
        )
        EventBus.getDefault().post(
            MessageCountEvent(
                userInfoBean.totalMsgCount
            )
        )

        // The big-V icon wins over the VIP icon: bigV true with vipLevel 3 shows the big-V badge
        // here, while the block below still shows the level-3 VIP details.
        if (userInfoBean.bigV) {
            binding.userVipImage.visibility = View.VISIBLE
            binding.userVipImage.setImageResource(R.mipmap.icon_big_v)
        } else if (userInfoBean.vipLevel <= 0) {
            binding.userVipImage.visibility = View.GONE
        } else {
            binding.userVipImage.visibility = View.VISIBLE
            binding.userVipImage.setImageResource(VipIconHelper.getVipIcon(userInfoBean.vipLevel))
        }
        // Only vipLevel matters here, so a zero or negative level shows the not-VIP tip whatever
        // bigV is.
        if (userInfoBean.vipLevel <= 0) {
            binding.notVipTip.visibility = View.VISIBLE
            binding.vipInfo.visibility = View.GONE
        } else {
            binding.vipImage.setImageResource(VipIconHelper.getVipIcon(userInfoBean.vipLevel))
            binding.vipName.text = userInfoBean.vipTypeName
            // The end date is parsed by TimeFormatter from eDate (an empty string when null) and
            // shown as yyyy-MM-dd in the vipDate text.
            binding.vipTime.text = getString(
                R.string.vipDate, TimeUtils.date2String(
                    TimeFormatter.parse(userInfoBean.eDate.orEmpty()), "yyyy-MM-dd"
                )
            )

            binding.notVipTip.visibility = View.GONE
            binding.vipInfo.visibility = View.VISIBLE
        }
        val userExtension = userInfoBean.userExtension
        // The level badge needs userExtension with currentLevel above 0; a null extension counts
        // as level 0 and hides it.
        if ((userExtension?.currentLevel
                ?: 0) > 0
        ) {
            binding.userLevelImage.visibility = View.VISIBLE
            binding.userLevelImage.setImageResource(VipIconHelper.getLevelIcon(userInfoBean.userExtension!!.currentLevel))
        } else {
            binding.userLevelImage.visibility = View.GONE
        }
        // With a null userExtension, null is passed as the format argument; gold falls back to "0"
        // just below.
        binding.userLevel.text = getString(R.string.user_level, userExtension?.currentLevel)
        binding.userGold.text = userExtension?.gold?.toString() ?: "0"
    }

    override fun onInvisible() {
        super.onInvisible()
        // Both visibility callbacks refresh through the same pause check as onResume.
        updateActivityView(!isPaused())
    }

    override fun onVisible() {
        super.onVisible()
        updateActivityView(!isPaused())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the two request codes with RESULT_OK switch the tab; a missing extra
        // or missing data means index 0.
        if (resultCode == Activity.RESULT_OK && (requestCode == earnCoinRequestCode || requestCode == wantedRequestCode)) {
            val index = data?.getIntExtra("index", 0) ?: 0
            (activity as MainActivity).switchTab(index)
        }
    }
}
