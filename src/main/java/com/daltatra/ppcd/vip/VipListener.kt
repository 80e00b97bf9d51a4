package com.daltatra.ppcd.vip

import com.daltatra.library.pay.model.VipClassifyBean

/**
 * What a category page (NormalVipFragment, SaleOffVIPFragment) tells the VIP page around it: the
 * plan the user picked, and that the ways to pay are shown.
 */
interface VipListener {
    fun onClassifyChanged(vipClassifyBean: VipClassifyBean)

    fun onPayTypeShown(shown: Boolean)
}
