package com.daltatra.ppcd.vip

import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean

/**
 * A category page of the VIP page: the plan and the way to pay chosen on it, and whether its ways
 * to pay are shown.
 */
interface VipSelectionProvider {
    var listener: VipListener?

    val isPayTypeVisible: Boolean

    fun getSelectedClassify(): VipClassifyBean?

    fun getSelectedPayType(): VipPayBean?
}
