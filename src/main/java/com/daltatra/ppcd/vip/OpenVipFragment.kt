package com.daltatra.ppcd.vip

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.card.CreditCardNoticeActivity
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.daltatra.library.pay.polymerization.AlipayOrWeChatPayActivity
import com.daltatra.library.pay.polymerization.VCoinPayActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.VipCategoryBean
import com.daltatra.ppcd.databinding.FragmentOpenVipBinding
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Buy VIP: the server's categories of plans as tabs and pages (NormalVipFragment, or
 * SaleOffVIPFragment for a discount to unlock), the chosen plan's price below, and the pay button,
 * which opens the pay screen of the chosen way to pay; that screen places the order, which stays
 * unpaid until a payment is made, and VIP comes only from the server once it is paid.
 * "pathInfo" names the screen the user came from; "targetUid", when given, the user the VIP is
 * bought for.
 */
class OpenVipFragment : BaseFragment(), VipListener {
    companion object {
        fun create(pathInfo: String, targetUid: String? = null): OpenVipFragment = OpenVipFragment().apply {
            arguments = Bundle().apply {
                putString("pathInfo", pathInfo)
                putString("targetUid", targetUid)
            }
        }

        private const val payRequestCode = 1000
    }

    private lateinit var binding: FragmentOpenVipBinding
    private val categories = ArrayList<VipCategoryBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOpenVipBinding.bind(inflater.inflate(R.layout.fragment_open_vip, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // each category page reports the plan chosen on it here
        childFragmentManager.addFragmentOnAttachListener { _, page -> (page as? VipSelectionProvider)?.listener = this }
        binding.viewPager.adapter = CategoryPages()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        binding.tvSurePay.setOnClickListener { pay() }
        loadCategories()
    }

    private fun loadCategories() {
        HttpRequester.get(ApiUrls.vipCategoriesUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                val list = json?.optJSONArray("list") ?: return
                if (!isFragmentActive()) return
                categories.clear()
                categories.addAll(GsonProvider.getGson().fromJson<List<VipCategoryBean>>(
                    list.toString(), object : TypeToken<List<VipCategoryBean>>() {}.type
                ))
                binding.vipCategoryTab.removeAllViews()
                categories.forEachIndexed { index, category ->
                    val tab = TextView(requireContext())
                    tab.text = category.name
                    tab.gravity = Gravity.CENTER
                    tab.setTextColor(resources.getColorStateList(R.color.episode_text, null))
                    tab.setOnClickListener { binding.viewPager.currentItem = index }
                    binding.vipCategoryTab.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                }
                binding.viewPager.adapter?.notifyDataSetChanged()
                VipCallbackRegistry.getVipEventListener(parentFragment)?.onRefreshState(true)
                if (categories.isNotEmpty()) showPage(binding.viewPager.currentItem)
            }
        }, null, javaClass.name)
    }

    /** The category page at position, once it is built. */
    private fun page(position: Int): VipSelectionProvider? =
        childFragmentManager.findFragmentByTag("f$position") as VipSelectionProvider?

    private fun showPage(position: Int) {
        for (i in 0 until binding.vipCategoryTab.childCount) binding.vipCategoryTab.getChildAt(i).isSelected = i == position
        binding.vipRemark.text = categories.getOrNull(position)?.remark
        val page = page(position) ?: return
        page.getSelectedClassify()?.let { showPlan(it) }
        onPayTypeShown(page.isPayTypeVisible)
    }

    override fun onClassifyChanged(vipClassifyBean: VipClassifyBean) {
        val page = page(binding.viewPager.currentItem)
        if (page?.getSelectedClassify() === vipClassifyBean) {
            showPlan(vipClassifyBean)
            onPayTypeShown(page.isPayTypeVisible)
        }
        VipCallbackRegistry.getVipEventListener(parentFragment)?.onClassifySelected(vipClassifyBean)
    }

    /** The pay bar shows once the page shows its ways to pay. */
    override fun onPayTypeShown(shown: Boolean) {
        binding.bottom.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** The discounted price where the plan has one. */
    private fun priceOf(plan: VipClassifyBean): String = plan.orderPrice ?: ""

    private fun showPlan(plan: VipClassifyBean) {
        binding.tvTitle.text = plan.name
        binding.priceSign.text = plan.priceSymbol
        binding.price.text = priceOf(plan)
        binding.rmbPrice.text = if (plan.disprice.isNullOrEmpty()) "" else plan.priceSymbol + plan.price
        binding.total.text = getString(R.string.vip_total, plan.priceSymbol + priceOf(plan))
    }

    /** The chosen plan and way to pay go to that way's pay screen; both must be chosen. */
    private fun pay() {
        val page = page(binding.viewPager.currentItem) ?: return
        val plan = page.getSelectedClassify() ?: return
        val payBean = page.getSelectedPayType() ?: return
        if (!UserSession.checkLogin()) return
        val target = when (payBean.payType) {
            0, 1 -> AlipayOrWeChatPayActivity::class.java
            2 -> VCoinPayActivity::class.java
            else -> CreditCardNoticeActivity::class.java
        }
        val intent = Intent(requireContext(), target)
        intent.putExtra("vipClassifyBean", plan)
        intent.putExtra("vipPayBean", payBean)
        intent.putExtra("targetUid", arguments?.getString("targetUid"))
        startActivityForResult(intent, payRequestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == payRequestCode) VipCallbackRegistry.getVipEventListener(parentFragment)?.onPayResult(resultCode)
    }

    /** One page a category: its plans drawn as discounts to unlock, or plainly. */
    private inner class CategoryPages : FragmentStateAdapter(this@OpenVipFragment) {
        override fun createFragment(position: Int): Fragment {
            val category = categories[position]
            return if (VipStyle.fromStyleType(category.styleType) == VipStyle.DISCOUNT) {
                SaleOffVIPFragment.newInstance(category, category.name)
            } else {
                NormalVipFragment.newInstance(category, category.name)
            }
        }

        override fun getItemCount(): Int = categories.size
    }
}
