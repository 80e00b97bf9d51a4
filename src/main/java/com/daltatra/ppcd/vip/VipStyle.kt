package com.daltatra.ppcd.vip

/**
 * How a category's plans are drawn, by the category's "styleType": plain, or as discounts (badge
 * on each plan); a discount category is the share-to-unlock offer (SaleOffVIPFragment).
 */
enum class VipStyle(val styleType: Int) {
    NORMAL(0),
    DISCOUNT(1);

    companion object {
        fun fromStyleType(styleType: Int): VipStyle = entries.firstOrNull { it.styleType == styleType } ?: NORMAL
    }
}
