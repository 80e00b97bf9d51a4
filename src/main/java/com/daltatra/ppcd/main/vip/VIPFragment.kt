/*
 * Shows the VIP page: the user's membership card, a grid of VIP perks, and buttons that lead to
 * login, buying or renewing, gifting VIP to a friend and help pages. After the view is created,
 * onViewCreated fills the card through refreshUserInfo and builds the perk grid through setIntro.
 * onLazyLoad and onResume call refreshUserInfo again so the card follows changes in UserSession.
 * For VIP users, loadFilterAdText adds a server-fetched count to the card. Network replies come
 * back through HttpCallback objects, which write to the binding or start activities.
 */
package com.daltatra.ppcd.main.vip

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.network.HelpUrls
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.VipIntroBean
import com.daltatra.ppcd.databinding.LayoutVipBinding
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.vip.HelpFriendOpenVip
import com.daltatra.ppcd.vip.OpenVipActivity
import app.shape.ShapeBuilder
import app.ui.vip.VipItemDialog
import app.ui.dialog.VipIconHelper
import callback.HttpCallback
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

class VIPFragment : BaseFragment() {
    /**
     * Set in onCreateView, so no method that reads it may run before the view is inflated.
     */
    private lateinit var binding: LayoutVipBinding

    /**
     * Perk grid icons. This array, detailIcons, detailImages and the three vip_intro string arrays
     * are read by the same index, so entry i in each describes the same perk.
     */
    private val icons = arrayOf(
        R.mipmap.icon_vip_1080,
        R.mipmap.icon_vip_ad,
        R.mipmap.icon_vip_video,
        R.mipmap.icon_vip_cloud_speed,
        R.mipmap.icon_vip_speed,
        R.mipmap.icon_vip_download,
        R.mipmap.icon_vip_tan,
        R.mipmap.icon_vip_expression,
        R.mipmap.icon_vip_vote
    )
    /**
     * Icon for each perk's detail dialog, in the same order as icons.
     */
    private val detailIcons = arrayOf(
        R.mipmap.icon_vip_1080_detail,
        R.mipmap.icon_vip_ad_detail,
        R.mipmap.icon_vip_video_detail,
        R.mipmap.icon_vip_cloud_speed_detail,
        R.mipmap.icon_vip_speed_detail,
        R.mipmap.icon_vip_download_detail,
        R.mipmap.icon_vip_tan_detail,
        R.mipmap.icon_vip_expression_detail,
        R.mipmap.icon_vip_vote_detail
    )
    /**
     * Large picture for each perk's detail dialog, in the same order as icons.
     */
    private val detailImages = arrayOf(
        R.mipmap.image_detail_1080,
        R.mipmap.image_detail_ad,
        R.mipmap.image_detail_get_video,
        R.mipmap.image_detail_cloud_speed,
        R.mipmap.image_detail_play_speed,
        R.mipmap.image_detail_offline,
        R.mipmap.image_detail_tan,
        R.mipmap.image_detail_expression,
        R.mipmap.image_detail_vote
    )

    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshUserInfo()
    }
    /**
     * Puts the card in one of three states: logged out, logged in without VIP, or VIP. Each branch
     * sets the background, button text and tip visibility itself, so a refresh fully replaces the
     * previous state.
     */
    private fun refreshUserInfo() {
        // 更新用户信息显示
        if (UserSession.isLogin()) {
            // A null avatar leaves whatever image the view already shows.
            UserSession.getUserInfo()!!.avatar?.let {
                ImageLoader.loadImage(requireContext(), it, binding.userImage)
            }
            binding.userName.text = UserSession.getUserInfo()!!.nickName

            if (UserSession.isVip()) {
                binding.infoContent.setBackgroundResource(R.mipmap.image_vip_info_bg)
                binding.btnRight.text = StringUtils.getString(R.string.renew)
                binding.userVipTip.visibility = View.VISIBLE
                binding.userTip.visibility = View.GONE
                binding.vipInfoLayout.visibility = View.VISIBLE

                // Days left are counted from the expiry date's start, parsed as yyyy-MM-dd, to the
                // current instant. The UTC calendar supplies only the current epoch millis.
                val eDate = TimeUtils.string2Date(
                    UserSession.getUserInfo()!!.eDate,
                    "yyyy-MM-dd"
                )
                val instance: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // getTimeSpan returns (expiry − now) divided by one day, with integer division.
                // For example, 10.5 days before expiry the span is 10, and the +1 shows 11, so the
                // expiry day itself counts.
                var days = TimeUtils.getTimeSpan(
                    TimeUtils.date2Millis(eDate),
                    instance.timeInMillis,
                    86400000
                ) + 1
                // After expiry the span goes negative. For example, two days past expiry gives −2
                // + 1 = −1, which is clamped to 0.
                days = if (days < 0) 0 else days

                // The vipDay string is formatted with the count and then read as HTML, so markup
                // in the resource styles the number.
                binding.vipDays.text = Html.fromHtml(StringUtils.getString(R.string.vipDay, days))
                binding.vipDate.text = StringUtils.getString(R.string.vipDate, TimeUtils.date2String(
                    TimeFormatter.parse(UserSession.getUserInfo()!!.eDate!!),
                    "yyyy-MM-dd"
                ))

                // The badge goes after the name only for bigV users or VIP levels 1 to 4. bigV
                // takes priority over the level icon, and every other level clears the drawable.
                if (UserSession.getUserInfo()!!.bigV || UserSession.getUserInfo()!!
                        .vipLevel in 1..4
                ) {
                    val drawable = if (UserSession.getUserInfo()!!.bigV)
                        R.mipmap.icon_big_v_small else
                        VipIconHelper.getVipIcon(
                            UserSession.getUserInfo()!!.vipLevel
                        )

                    binding.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
                } else {
                    binding.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // The ad-filter count is fetched only for VIP users, and it fills userVipTip,
                // which is visible only in this branch.
                loadFilterAdText()
            } else {
                binding.infoContent.setBackgroundResource(R.mipmap.image_not_vip_info_bg)
                binding.btnRight.text = StringUtils.getString(R.string.buy_vip)
                binding.userVipTip.visibility = View.GONE
                binding.vipInfoLayout.visibility = View.GONE
                binding.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.userTip.visibility = View.VISIBLE
                binding.userTip.text = StringUtils.getString(R.string.openVipTips)
            }
        } else {
            // 如果未登录，显示默认信息
            binding.infoContent.setBackgroundResource(R.mipmap.image_not_vip_info_bg)
            binding.btnRight.text = StringUtils.getString(R.string.buy_vip)
            binding.userName.text = StringUtils.getString(R.string.noLogin)
            binding.userImage.setImageResource(R.mipmap.icon_circle_logo) // 设置默认图片
            binding.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.vipInfoLayout.visibility = View.GONE
            binding.userVipTip.visibility = View.GONE
            binding.userTip.visibility = View.VISIBLE
            binding.userTip.text = StringUtils.getString(R.string.openVipTips)
        }
    }

    /**
     * Requests the ad-filter count for the current user with s = -1, the user id and the token as
     * gid. The request is tagged with this class name.
     */
    private fun loadFilterAdText() {
        val params = HttpParams().apply {
            put("s", -1)
            UserSession.getUserInfo()?.let {
                put("uid", it.id)
            }
            UserSession.getUserInfo()?.token!!.let {
                put("gid", it)
            }
        }

        HttpRequester.get(ApiUrls.getFilterAdCountUrl(),
            object : HttpCallback<String>() {
                override fun onSuccess(res: String?) {
                    showFilterAd(res)
                }

                // Errors are ignored, so userVipTip keeps its previous text.
                override fun onError(code: String?, msg: String?) {
                }

                fun showFilterAd(ad: String?) {
                    // A null body is shown as "0" inside the filterAd HTML string.
                    val adNum: String? = ad ?: "0"
                    val str: Spanned = Html.fromHtml(StringUtils.getString(R.string.filterAd, adNum))
                    binding.userVipTip.text = str
                }
            },
            params, VIPFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The card is refreshed here only when isPaused() is true. The first fill comes from
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        // 在 Fragment 显示时刷新用户信息
        if (isPaused()) {
            refreshUserInfo()
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        setStatusBarPadding()
        // SPUtils returns false when the key was never stored, so the receive-VIP row and its
        // divider stay hidden by default.
        val bigVSwitch: Boolean = SPUtils.getInstance().getBoolean("bigVSwitch")
        if (bigVSwitch) {
            binding.receiveVip.visibility = View.VISIBLE
            binding.receiveVipLine.visibility = View.VISIBLE
        } else {
            binding.receiveVip.visibility = View.GONE
            binding.receiveVipLine.visibility = View.GONE
        }

        // 初始化用户信息
        refreshUserInfo()

        setIntro()

        // Tapping the card does something only for logged-out users, who are sent to login.
        binding.userInfoContent.setOnClickListener {
            if (!UserSession.isLogin()) {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        // Help pages open in WebViewActivity, which receives its URL and title as the "url" and
        // "title" extras.
        binding.vipQuestion.setOnClickListener {
            val intent: Intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", HelpUrls.INSTANCE.helpUrl)
            intent.putExtra("title", getString(R.string.vip_question))
            startActivity(intent)
        }

        binding.vipRule.setOnClickListener {
            val intent: Intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", HelpUrls.INSTANCE.helpDetail63Url)
            intent.putExtra("title", getString(R.string.vip_rule))
            startActivity(intent)
        }

        // Buy or renew: the plans for a logged-in user, else the login screen.
        binding.btnRight.setOnClickListener {
            if (UserSession.isLogin()) {
                startActivity(Intent(context, OpenVipActivity::class.java).putExtra("pathInfo", VIPFragment::class.java.name))
            } else {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        // Receive VIP as a creator: the creator authentication page (the stored "bigVUrl").
        binding.receiveVip.setOnClickListener {
            if (UserSession.isLogin()) {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", SPUtils.getInstance().getString("bigVUrl"))
                intent.putExtra("title", getString(R.string.authentication))
                startActivity(intent)
            } else {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        // Debounced so that rapid taps don't send repeated requests. Logged-out users are sent to
        // login instead.
        ClickUtils.applyGlobalDebouncing(
            binding.rechargeOther
        ) { view ->
            if (UserSession.isLogin()) {
                // The request's tag is its own URL, so cancelling that tag drops any still-pending
                // help-friend request before a new one is sent.
                OkGo.getInstance()
                    .cancelTag(
                        ApiUrls.getHelpFriendOpenVipUrl()
                    )
                val params = HttpParams()
                params.put("region", NormalUtil.getRegion())
                HttpRequester.post(ApiUrls.getHelpFriendOpenVipUrl(),
                    HelpFriendCallback(this),
                    params,
                    ApiUrls.getHelpFriendOpenVipUrl()
                )
            } else {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }

    /**
     * A nested class that keeps only the fragment reference it is given and uses it to start
     * activities from the reply.
     */
    class HelpFriendCallback(private val fragment: VIPFragment) :
        HttpCallback<JSONObject>() {
        override fun onSuccess(res: JSONObject?) {
            onHelpFriendResult(res)
        }

        /**
         * Shows the server message as a long toast; a null or empty message shows nothing.
         */
        override fun onError(code: String?, msg: String?) {
            if (msg != null && !msg.isEmpty()) {
                ToastUtils.showLong(msg)
            }
        }

        /**
         * The reply body isn't read; a successful reply only chooses the next screen. If the
         * fragment is no longer attached, nothing happens. If the user logged out during the
         * request, login opens instead of the friend-help screen.
         */
        fun onHelpFriendResult(data: JSONObject?) {
            if (!fragment.isAdded) return
            if (UserSession.isLogin()) {
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        HelpFriendOpenVip::class.java
                    )
                )
            } else {
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        LoginActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Builds one VipIntroBean per entry in icons, so every resource array must have at least as
     * many entries as icons, or indexing throws.
     */
    private fun setIntro() {
        val bean: MutableList<VipIntroBean> = ArrayList()
        val itemNames = resources.getStringArray(R.array.vip_intro_names)
        val itemSubDess = resources.getStringArray(R.array.vip_intro_sub_des)
        val itemDetails = resources.getStringArray(R.array.vip_intro_detail)
        for (i in icons.indices) {
            val vipIntroBean = VipIntroBean()
            vipIntroBean.itemName = (itemNames[i])
            vipIntroBean.itemSubDes = (itemSubDess[i])
            vipIntroBean.itemImage = (icons[i])
            vipIntroBean.itemDetail = (itemDetails[i])
            vipIntroBean.detailIcon = (detailIcons[i])
            vipIntroBean.detailImage = (detailImages[i])
            bean.add(vipIntroBean)
        }

        // Three columns, so the nine perks form a 3 × 3 grid.
        binding.vipIntro
            .layoutManager = GridLayoutManager(context, 3)
        binding.vipIntro.addItemDecoration(
            ShapeBuilder(context)
                .setCornerRadius(40.0f)
                .setClickable(true).build()
        )
        val adapter: BaseQuickAdapter<VipIntroBean, BaseViewHolder> =
            object : BaseQuickAdapter<VipIntroBean, BaseViewHolder>(
                R.layout.layout_vip_intro_item,
                bean
            ) {
                // Grid cells show only the name and icon; the rest of the bean is used by the
                // detail dialog.
                override fun convert(baseViewHolder: BaseViewHolder, item: VipIntroBean) {
                    baseViewHolder.setText(R.id.item_name, item.itemName)
                    baseViewHolder.setImageResource(R.id.item_image, item.itemImage)
                }
            }
        // The click reads the bean back from the adapter by position and passes all of it to the
        // dialog.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as VipIntroBean
            showIntroDialog(item)
        }
        binding.vipIntro.adapter = adapter
    }

    /**
     * Hosted outside VIPIntroActivity, the statusBar spacer is sized to the system status bar
     * height at full width (-1 is MATCH_PARENT). New LinearLayout params are assigned, so the
     * parent must be a LinearLayout.
     */
    private fun setStatusBarPadding() {
        if (this.activity !is VIPIntroActivity) {
            val statusBar: View = binding.statusBar
            statusBar.layoutParams = LinearLayout.LayoutParams(
                -1,
                StatusBarHelper.getStatusBarHeight(requireContext())
            )
        }
    }

    /**
     * The dialog receives the whole bean through intro before show() is called.
     */
    private fun showIntroDialog(bean: VipIntroBean) {
        val dialog = VipItemDialog(requireContext())
        dialog.intro = bean
        dialog.show()
    }
}
