/*
 * Shows one VIP category as a page: its plans in a row and, below them, the ways to pay.
 * newInstance puts the category and title into the arguments, and onViewCreated reads them back to
 * fill both views. The host sets listener when the page attaches, and each plan picked in the row
 * is passed on to it. The getSelected methods read straight from the views, so they only work once
 * onCreateView has set binding.
 */
package com.daltatra.ppcd.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.daltatra.ppcd.bean.VipCategoryBean
import com.daltatra.ppcd.databinding.LayoutFragmentNormalVipBinding
import com.daltatra.ppcd.vip.view.HorizontalVipView

/**
 * A category of VIP plans as a page of the VIP page: its plans and, below them, the ways to pay.
 */
class NormalVipFragment : BaseFragment(), VipSelectionProvider {

    companion object {
        const val categoryKey = "category"
        const val titleKey = "title"

        /**
         * The category and title go into arguments, so a page the system rebuilds still gets them
         * back.
         */
        fun newInstance(categoryBean: VipCategoryBean, title: String?) =
            NormalVipFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(categoryKey, categoryBean)
                    putString(titleKey, title)
                }
            }
    }

    private lateinit var binding: LayoutFragmentNormalVipBinding
    override var listener: VipListener? = null

    /**
     * This is always true here, so the host shows its pay bar whenever this page is current.
     */
    override val isPayTypeVisible: Boolean
        get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutFragmentNormalVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val category = arguments?.getSerializable(categoryKey) as VipCategoryBean?
        binding.vipClassify.setOnItemSelectListener(object : HorizontalVipView.OnItemSelectListener {
            override fun onItemSelected(vipClassifyBean: VipClassifyBean) {
                listener?.onClassifyChanged(vipClassifyBean)
            }
        })
        // A missing category or missing pay types leave the list empty, and getSelectedPayType
        // then returns null.
        binding.vipPayType.setData(category?.payTypes)
        // If the category has no plans, the row stays empty and getSelectedClassify returns null.
        category?.data?.let {
            binding.vipClassify.setData(VipStyle.fromStyleType(category.styleType), it, arguments?.getString(titleKey))
        }
    }

    override fun getSelectedClassify(): VipClassifyBean? = binding.vipClassify.getSelectedClassify()

    override fun getSelectedPayType(): VipPayBean? = binding.vipPayType.getSelectedPayType()
}
