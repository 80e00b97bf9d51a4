package com.daltatra.ppcd.vip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.FragmentOpenVipBinding
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * Buy VIP: the plans as tabs and pages, the chosen plan's price below, and the pay button, which
 * asks the server for an order of that plan. The order stays unpaid until a payment is made, and
 * VIP comes only from the server once it is paid. "pathInfo" names the screen the user came from.
 */
class OpenVipFragment : BaseFragment() {
    companion object {
        fun create(pathInfo: String): OpenVipFragment = OpenVipFragment().apply {
            arguments = Bundle().apply { putString("pathInfo", pathInfo) }
        }
    }

    private lateinit var binding: FragmentOpenVipBinding
    private val plans = ArrayList<VipClassifyBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOpenVipBinding.bind(inflater.inflate(R.layout.fragment_open_vip, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = PlanPages()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPlan(position)
        })
        binding.tvSurePay.setOnClickListener { pay() }
        loadPlans()
    }

    private fun loadPlans() {
        HttpRequester.get(ApiUrls.vipPlansUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                val list = json?.optJSONArray("list") ?: return
                if (!isFragmentActive()) return
                plans.clear()
                plans.addAll(GsonProvider.getGson().fromJson<List<VipClassifyBean>>(
                    list.toString(), object : TypeToken<List<VipClassifyBean>>() {}.type
                ))
                binding.vipCategoryTab.removeAllViews()
                plans.forEachIndexed { index, plan ->
                    val tab = TextView(requireContext())
                    tab.text = plan.name
                    tab.gravity = Gravity.CENTER
                    tab.setTextColor(resources.getColorStateList(R.color.episode_text, null))
                    tab.setOnClickListener { binding.viewPager.currentItem = index }
                    binding.vipCategoryTab.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                }
                binding.viewPager.adapter?.notifyDataSetChanged()
                if (plans.isNotEmpty()) showPlan(binding.viewPager.currentItem)
            }
        }, null, javaClass.name)
    }

    /** The discounted price where the plan has one. */
    private fun priceOf(plan: VipClassifyBean): String =
        if (plan.disprice.isNullOrEmpty()) plan.price ?: "" else plan.disprice!!

    private fun showPlan(position: Int) {
        val plan = plans.getOrNull(position) ?: return
        for (i in 0 until binding.vipCategoryTab.childCount) binding.vipCategoryTab.getChildAt(i).isSelected = i == position
        binding.tvTitle.text = plan.name
        binding.priceSign.text = plan.priceSymbol
        binding.price.text = priceOf(plan)
        binding.rmbPrice.text = if (plan.disprice.isNullOrEmpty()) "" else plan.priceSymbol + plan.price
        binding.total.text = getString(R.string.vip_total, plan.priceSymbol + priceOf(plan))
        binding.vipRemark.text = plan.topLeftTitle
    }

    private fun pay() {
        val plan = plans.getOrNull(binding.viewPager.currentItem) ?: return
        if (!UserSession.checkLogin()) return
        val params = HttpParams()
        params.put("packageId", plan.packageId)
        params.put("pathInfo", arguments?.getString("pathInfo") ?: "")
        HttpRequester.post(ApiUrls.vipOrderUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                if (json?.optBoolean("paid") == true) return
                ToastUtils.showShort(R.string.vip_order_unpaid)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showShort(msg ?: getString(R.string.vip_order_failed))
            }
        }, params, javaClass.name)
    }

    /** One page a plan: its name and price. */
    private inner class PlanPages : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            text.gravity = Gravity.CENTER
            text.setTextColor(resources.getColor(R.color.text_primary, null))
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val plan = plans[position]
            (holder.itemView as TextView).text = getString(R.string.vip_plan_page, plan.name, plan.priceSymbol + priceOf(plan))
        }

        override fun getItemCount(): Int = plans.size
    }
}
