package com.daltatra.library.pay.model

import com.daltatra.library.base.BaseBean

/**
 * One VIP plan the server offers: its product id, name, prices (plain and discounted, in the
 * plan's currency and locally) and the promotions an order for it carries.
 */
class VipClassifyBean : BaseBean() {
    var packageId: String? = null
    var name: String? = null
    var img: String? = null
    var price: String? = null
    var priceSymbol: String? = null
    var localprice: String? = null
    var currency: String? = null
    var disprice: String? = null
    var disrmb: String? = null
    var dislocalprice: String? = null
    var topLeftTitle: String? = null
    var promotions: List<Promotion>? = null

    /** The price an order for this plan is placed at: the discounted one where the plan has it. */
    val orderPrice: String?
        get() = if (disprice.isNullOrEmpty()) price else disprice

    class Promotion : BaseBean() {
        var promotionCode: String = ""
    }
}
