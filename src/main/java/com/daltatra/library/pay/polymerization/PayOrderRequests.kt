package com.daltatra.library.pay.polymerization

import api.ApiUrls
import callback.HttpCallback
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * The order calls the pay screens share: place an order for a VIP plan with a way to pay (for the
 * user, or for the user targetUid names), and ask whether it has been paid.
 */
object PayOrderRequests {
    fun createOrder(vip: VipClassifyBean, pay: VipPayBean, callback: HttpCallback<JSONObject>, targetUid: String? = null) {
        val params = HttpParams()
        params.put("ProductID", vip.packageId.orEmpty())
        params.put("SysName", pay.payType)
        params.put("Promotions", vip.promotions?.joinToString("|") { it.promotionCode }.orEmpty())
        if (targetUid != null) params.put("targetUid", targetUid)
        HttpRequester.post(ApiUrls.vipOrder(), callback, params)
    }

    fun orderStatus(orderId: String, callback: HttpCallback<JSONObject>) {
        val params = HttpParams()
        params.put("orderId", orderId)
        HttpRequester.get(ApiUrls.vipOrderStatus(), callback, params)
    }
}
