package com.daltatra.ppcd.vip

import com.daltatra.library.pay.model.VipClassifyBean

/**
 * What the VIP plans (OpenVipFragment) tell the screen that hosts them: the plans were (re)loaded,
 * a pay screen answered (its result code), a plan was picked.
 */
interface VipEventListener {
    fun onRefreshState(schemeChanged: Boolean)

    fun onPayResult(success: Int)

    fun onClassifySelected(vipClassifyBean: VipClassifyBean)
}
