package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A place as the place search lists it: its short name, full address and position.
 */
class TextSearchResultBean : BaseBean() {
    var name: String = ""
    var formattedAddress: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
}
