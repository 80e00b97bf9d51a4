/*
 * Shows the music VIP purchase screen: a user header, a grid of VIP features, a plan selector and
 * a list of payment methods, then sends the purchase to a payment screen chosen by the method's
 * payType. restoreState sets up the static views and asks the view model for plans and payment
 * methods, and the observers registered in initView feed those lists into the plan selector and
 * setPayType. The chosen plan travels in buyVip's tag and the chosen method in selectedPayBean,
 * and purchaseVip reads both when the buy button is tapped. Any payment screen that returns
 * RESULT_OK closes this one with RESULT_OK too.
 */
package com.daltatra.music.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.network.HelpUrls
import com.daltatra.library.pay.card.CreditCardNoticeActivity
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.daltatra.library.pay.polymerization.AlipayOrWeChatPayActivity
import com.daltatra.library.pay.polymerization.VCoinPayActivity
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.ppcd.upper.chat.ChatActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.base.activity.BaseActivity
import com.daltatra.music.databinding.ActivityMusicVipBinding
import com.daltatra.music.viewmodel.MusicVipViewModel
import com.daltatra.music.widget.VipSelectListener
import app.music.SongItemHelper
import app.shape.ShapeBuilder
import app.state.QueueHolder

/**
 * 音乐会员
 */
class MusicVipActivity : BaseActivity<MusicVipViewModel, ActivityMusicVipBinding>(),
    VipSelectListener, View.OnClickListener {

    companion object {

        /**
         * Opens the screen with no extras; plans and payment methods are fetched after it starts.
         */
        fun start(context: Context) {
            val intent = Intent(context, MusicVipActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Payment method currently checked: set to the default when the list arrives and replaced on
     * each row tap. While it is null, purchaseVip does nothing.
     */
    private var selectedPayBean: VipPayBean? = null

    /**
     * The icon at index i goes with the i-th string of R.array.music_vip_function, because
     * initFunctionList picks icons by adapter position.
     */
    private val vipFunctionIcons = arrayOf(
        R.mipmap.icon_music_vip_download,
        R.mipmap.icon_vip_songs,
        R.mipmap.icon_vip_quality,
        R.mipmap.icon_vip_image,
        R.mipmap.icon_vip_fast_download,
        R.mipmap.icon_vip_service
    )


    /**
     * 展示支付列表
     */
    private fun setPayType(payTypes: List<VipPayBean>) {
        // find returns the first method flagged isDefault, or null if none is, in which case no
        // row is checked until the user taps one.
        selectedPayBean = payTypes.find { it.isDefault }
        // 默认展示两个
        val showList = if (payTypes.size > 2) payTypes.subList(0, 2) else payTypes
        val adapter = object :
            BaseQuickAdapter<VipPayBean, BaseViewHolder>(R.layout.layout_pay_type_item, showList.toMutableList()) {

            override fun convert(holder: BaseViewHolder, item: VipPayBean) {
                ImageLoader.load(
                    this@MusicVipActivity,
                    item.img, holder.getView(R.id.type_image), placeholder = R.mipmap.image_music_default,
                )
                holder.setText(R.id.type_name, item.title)
                val selectView = holder.getView<ImageView>(R.id.select_state)
                // Selection is matched by title, so the check mark follows whichever row has the
                // same title as selectedPayBean.
                selectView.isSelected = item.title == selectedPayBean?.title
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            selectedPayBean = adapter.getItem(position)
            // Redraws every row so the check moves off the previously chosen method.
            adapter.notifyDataSetChanged()
        }
        viewBinding.vipRecycler.adapter = adapter
        viewBinding.expandPayType.visibility = if (payTypes.size > 2) View.VISIBLE else View.GONE
        // Expanding swaps in the full list and hides the button. The selection survives because it
        // lives in selectedPayBean, not in the adapter.
        ClickUtils.applySingleDebouncing(viewBinding.expandPayType) {
            viewBinding.expandPayType.visibility = View.GONE
            adapter.setList(payTypes)
        }
    }

    /**
     * Redraws the header from UserSession; it runs from onResume and onLoginSuccess so the header
     * follows login changes.
     */
    private fun refreshUserInfo() {
        if (UserSession.isLogin()) {
            ImageLoader.loadAvatar(
                this, UserSession.getUserInfo()?.avatar, viewBinding.userImage
            )
            viewBinding.userName.text = UserSession.getUserInfo()?.nickName
            var string = getString(R.string.vip_info_tip)
            // When QueueHolder has items, the VIP badge is shown and the default tip is replaced
            // by the end date of QueueHolder.queue.
            if (QueueHolder.hasItems()) {
                viewBinding.userName.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.mipmap.icon_music_vip_small, 0
                )
                val endDate =
                    SongItemHelper.parseDate(QueueHolder.queue?.endDate)
                // The end date is formatted as yyyy-MM-dd inside the music_vip_end_time text.
                string = getString(R.string.music_vip_end_time, TimeUtils.date2String(endDate, "yyyy-MM-dd"))
            } else {
                viewBinding.userName.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.mipmap.icon_music_not_vip_small, 0
                )
            }
            viewBinding.musicVipInfo.text = string
        } else {
            // 登录
            viewBinding.userImage.setImageResource(R.mipmap.icon_circle_logo)
            viewBinding.userName.setText(R.string.login_or_register)
            viewBinding.userName.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            viewBinding.musicVipInfo.setText(R.string.login_or_register_tip)

            // Only when logged out, taps on the avatar, name or tip go to onClick's else branch,
            // which calls UserSession.checkLogin().
            ClickUtils.applySingleDebouncing(
                arrayOf<View>(viewBinding.userImage, viewBinding.userName, viewBinding.musicVipInfo),
                this
            )
        }
    }

    private fun initFunctionList() {
        viewBinding.priceRecycler.addItemDecoration(
            ShapeBuilder(this).setStrokeWidth(10f)
                .setCornerRadius(12f)
                .setClickable(true).build()
        )
        val functions = StringUtils.getStringArray(R.array.music_vip_function).toList()
        // One row per feature string, each with a text label and a matching icon.
        viewBinding.priceRecycler.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_vip_function, functions.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.item_name, item)
                    holder.setImageResource(
                        R.id.item_image, vipFunctionIcons[holder.absoluteAdapterPosition]
                    )
                }
            }
    }

    /**
     * Opens a chat with a pre-filled message built from the plan name, the user's phone (or email
     * when phone is null), the nickname and the end date.
     */
    private fun openArtificialChat(vipTypeName: String?) {
        val extras = mapOf(
            "chatType" to 3, "sendModelMessage" to getString(
                R.string.artificial_pay_message, getString(
                    R.string.vip_chat_info, vipTypeName
                ), UserSession.getUserInfo()?.phone ?: UserSession.getUserInfo()?.email, UserSession.getUserInfo()?.nickName, let {
                    if (QueueHolder.hasItems()) {
                        val endDate =
                            SongItemHelper.parseDate(QueueHolder.queue?.endDate)
                        TimeUtils.date2String(endDate, "yyyy-MM-dd")
                    } else {
                        ""
                    }
                })
        )
        // bundleOf spreads the map's pairs into the Intent extras, so ChatActivity receives
        // chatType 3 and the message text.
        startActivity(
            Intent(this, ChatActivity::class.java)
                .putExtras(androidx.core.os.bundleOf(*extras.toList().toTypedArray()))
        )
    }

    /**
     * Sets up the title, feature grid, rules link and buy button, then starts loading the plan and
     * payment-method data.
     */
    override fun restoreState(bundle: Bundle?) {
        setTitle(R.string.music_vip)
        initFunctionList()
        // The clickable part runs from offset 12 to the end of tipText. It opens the rules page
        // from viewModel.stringData, or the fallback help URL when that value is null or empty.
        val vipRule = SpannableString(viewBinding.tipText.text)
        vipRule.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@MusicVipActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    if (viewModel.stringData.value.isNullOrEmpty()) HelpUrls.INSTANCE.helpDetail63Url
                    else viewModel.stringData.value
                )
                intent.putExtra("title", getString(R.string.vip_rule))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.blue)
                ds.isUnderlineText = false
            }
        }, 12, vipRule.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        viewBinding.tipText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.tipText.text = vipRule

        // The button shows no price until onVipClassifySelected fills it in.
        viewBinding.buyVip.text = getString(R.string.ensure_pay, "")
        viewBinding.vipSelect.mListener = this
        ClickUtils.applySingleDebouncing(viewBinding.buyVip, this)

        // Results come back through the LiveData observers registered in initView.
        viewModel.getMusicVipType(); viewModel.fetchVipPayTypes()
        viewModel.fetchVipPayTypes()
    }

    override fun initView() {
        super.initView()
        // A new payment-method list rebuilds the adapter and resets the selection to its default.
        viewModel.vipPayList.observe(this) {
            setPayType(it)
        }
        viewModel.vipClassifyList.observe(this) { list ->
            viewBinding.vipSelect.setVipList(list)
        }
        // Fired after viewModel.startPay (payType 5): the gateway URL and its params, serialized
        // as JSON, are handed to the web view to post. It uses the same request code 1000 as the
        // other payment screens.
        viewModel.resultMap.observe(this) {
            val gateway = it?.get("gateway")
            val params = it?.get("params")
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", gateway.toString())
            intent.putExtra("postParams", GsonUtils.toJson(params))
            intent.putExtra("title", selectedPayBean?.title)
            startActivityForResult(intent, 1000)
        }
    }

    override fun onVipClassifySelected(vipClassifyBean: VipClassifyBean) {
        // The discount price is used only when both disrmb and disprice are non-empty. Example:
        // symbol "¥", price "30", disprice "25": this gives "¥25", or "¥30" if disrmb is empty.
        var price: String = if (vipClassifyBean.disrmb.isNullOrEmpty() || vipClassifyBean.disprice.isNullOrEmpty()) {
            vipClassifyBean.priceSymbol + vipClassifyBean.price
        } else {
            vipClassifyBean.priceSymbol + vipClassifyBean.disprice
        }
        // The tag carries the chosen plan to purchaseVip.
        viewBinding.buyVip.tag = vipClassifyBean
        viewBinding.buyVip.text = getString(R.string.ensure_pay, price)
    }

    override fun onLoginSuccess() {
        refreshUserInfo()
    }

    /**
     * 购买VIP
     */
    fun purchaseVip() {
        // The nullable cast yields null while no plan has been selected, which blocks the
        // purchase.
        val vipClassifyBean = viewBinding.buyVip.tag as VipClassifyBean?
        val payBean = selectedPayBean
        if (payBean != null && vipClassifyBean != null) {
            // Routes by payType: 0 and 1 go to the Alipay/WeChat screen, 2 to VCoin, 3 to a chat,
            // 5 to the view model, and any other value to the credit card notice.
            when (payBean.payType) {
                0, 1 -> {
                    // 支付宝、微信(联合支付)
                    startPayActivity(
                        AlipayOrWeChatPayActivity::class.java, payBean, vipClassifyBean
                    )
                }

                2 -> {
                    // VCoin聚合支付
                    startPayActivity(
                        VCoinPayActivity::class.java, payBean, vipClassifyBean
                    )
                }

                3 -> {
                    // 找人工聊天
                    openArtificialChat(vipClassifyBean.name)
                }

                5 -> {
                    // There is no separate screen here; the result arrives through the resultMap
                    // observer.
                    viewModel.startPay(vipClassifyBean, payBean)
                }

                else -> {
                    // Covers every payType not matched above, for example 4.
                    startPayActivity(
                        CreditCardNoticeActivity::class.java, payBean, vipClassifyBean
                    )
                }
            }
        }
    }

    private fun startPayActivity(
        target: Class<*>, payBean: VipPayBean, vipClassifyBean: VipClassifyBean
    ) {
        // Both beans go in as extras under the keys vipClassifyBean and vipPayBean.
        val intent = Intent(this, target)
        intent.putExtra("vipClassifyBean", vipClassifyBean)
        intent.putExtra("vipPayBean", payBean)
        startActivityForResult(intent, 1000)
    }

    /**
     * The request code is not checked, so RESULT_OK from any launched screen, including the web
     * view, ends this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The buy button purchases only once checkLogin() passes. Taps on the header views just
     * trigger checkLogin().
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.buy_vip -> if (UserSession.checkLogin()) {
                purchaseVip()
            }

            else -> UserSession.checkLogin()
        }
    }

    /**
     * Refreshing here updates the header after returning from login or payment screens.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

}
