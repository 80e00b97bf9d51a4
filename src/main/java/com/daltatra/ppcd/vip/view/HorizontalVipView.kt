/*
 * Shows a category's plans in a horizontal RecyclerView whose inner adapter reads the view's own
 * fields: plans, style, title and selected. setData replaces those fields and selects the first
 * plan. select redraws every row and reports the chosen plan to the listener, so a listener set
 * after setData misses that first selection. getSelectedClassify looks up plans by the selected
 * index.
 */
package com.daltatra.ppcd.vip.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.ppcd.databinding.ItemVipClassifyBinding
import com.daltatra.ppcd.vip.VipStyle

/**
 * A category's VIP plans in a row, one selected at a time (the first once the plans are set): its
 * name, price (the discounted one where the plan has it, the plain one struck through beside it),
 * the local price and its label.
 */
class HorizontalVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnItemSelectListener {
        fun onItemSelected(vipClassifyBean: VipClassifyBean)
    }

    private var onItemSelectListener: OnItemSelectListener? = null
    private var plans: List<VipClassifyBean> = emptyList()
    private var style = VipStyle.NORMAL
    private var title: String? = null
    /**
     * This stays -1 until setData runs, so getSelectedClassify returns null before any plans are
     * set.
     */
    private var selected = -1

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = PlanAdapter()
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }

    /** The plans of a category drawn in its style; title labels a plan that has no label of its own. */
    fun setData(style: VipStyle, plans: List<VipClassifyBean>, title: String?) {
        this.style = style
        this.plans = plans
        this.title = title
        // With an empty list, selected becomes 0 but no plan exists there, so nothing is reported
        // and the selection stays null.
        select(0)
    }

    fun getSelectedClassify(): VipClassifyBean? = plans.getOrNull(selected)

    private fun select(position: Int) {
        selected = position
        // Every row is redrawn, so the row that was selected before loses its highlight.
        adapter?.notifyDataSetChanged()
        plans.getOrNull(position)?.let { onItemSelectListener?.onItemSelected(it) }
    }

    private inner class PlanAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val item = ItemVipClassifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val plan = plans[position]
            val item = ItemVipClassifyBinding.bind(holder.itemView)
            // A plan counts as discounted when disprice is non-empty: with price "30", disprice
            // "18" and symbol "$", the row shows "18" large and "$30" struck through.
            val discounted = !plan.disprice.isNullOrEmpty()
            item.vipClassifyName.text = plan.name
            item.vipPriceSign.text = plan.priceSymbol
            item.vipPrice.text = if (discounted) plan.disprice else plan.price
            item.vipDisPrice.text = if (discounted) plan.priceSymbol + plan.price else ""
            // The strike flag is added on every bind, even when the text is empty, so a recycled
            // row never loses it.
            item.vipDisPrice.paintFlags = item.vipDisPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            item.vipRmb.text = if (plan.localprice.isNullOrEmpty()) "" else plan.localprice + " " + plan.currency.orEmpty()
            // If a plan has no topLeftTitle, the category title is used; the tag is hidden when
            // both are empty.
            val label = if (plan.topLeftTitle.isNullOrEmpty()) title else plan.topLeftTitle
            item.vipTag.text = label
            item.vipTag.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
            item.vipNumbTag.visibility = if (style == VipStyle.DISCOUNT) View.VISIBLE else View.GONE
            item.itemVipLayout.isSelected = position == selected
            // The position is read when the click happens, not when the row is bound, so a row
            // that was rebound still selects the right plan.
            item.root.setOnClickListener { select(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = plans.size
    }
}
