/*
 * Shows the ways to pay as rows inside vipPayLayout, one of them chosen, with the choice marked by
 * each row's checkbox. setData rebuilds the rows and picks the first way marked as default.
 * getSelectedPayType looks up payTypes by the chosen index.
 */
package com.daltatra.ppcd.vip.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.daltatra.library.pay.model.VipPayBean
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.databinding.ItemVipPayBinding
import com.daltatra.ppcd.databinding.LayoutVipPayTypeBinding

/**
 * The ways to pay, one row each, one chosen at a time (the server's default at first), above the
 * VIP agreement.
 */
class VipPayTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: LayoutVipPayTypeBinding
    private var payTypes: List<VipPayBean> = emptyList()
    private var selected = -1

    init {
        orientation = VERTICAL
        binding = LayoutVipPayTypeBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setData(payTypes: List<VipPayBean>?) {
        // A null list becomes empty, so no rows are built and getSelectedPayType returns null.
        this.payTypes = payTypes.orEmpty()
        binding.vipPayLayout.removeAllViews()
        this.payTypes.forEachIndexed { index, pay ->
            val row = ItemVipPayBinding.inflate(LayoutInflater.from(context), binding.vipPayLayout, false)
            row.payName.text = pay.title
            if (pay.img.isNotEmpty()) ImageLoader.loadImage(context, pay.img, row.payImage)
            row.itemLayout.setOnClickListener { select(index) }
            binding.vipPayLayout.addView(row.root)
        }
        // indexOfFirst returns -1 when no way is default, so coerceAtLeast picks the first row:
        // defaults [false, true] give 1, and none give 0.
        select(this.payTypes.indexOfFirst { it.isDefault }.coerceAtLeast(0))
    }

    fun getSelectedPayType(): VipPayBean? = payTypes.getOrNull(selected)

    private fun select(position: Int) {
        selected = position
        for (i in 0 until binding.vipPayLayout.childCount) {
            // The chosen row's checkbox is marked and every other row's checkbox is cleared.
            ItemVipPayBinding.bind(binding.vipPayLayout.getChildAt(i)).checkbox.isSelected = i == position
        }
    }
}
