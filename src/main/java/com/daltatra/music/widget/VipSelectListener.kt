package com.daltatra.music.widget

import com.daltatra.library.pay.model.VipClassifyBean

/**
 * Told which VIP plan the user picked in VipSelectView.
 */
interface VipSelectListener {
    fun onVipClassifySelected(vipClassifyBean: VipClassifyBean)
}
