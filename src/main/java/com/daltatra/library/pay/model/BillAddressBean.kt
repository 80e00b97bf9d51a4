/*
 * Holds one billing address record as mutable properties on a BaseBean; every field starts at 0,
 * false or an empty string, so nothing is null.
 */
package com.daltatra.library.pay.model

import com.daltatra.library.base.BaseBean

class BillAddressBean : BaseBean() {
    var id: Int = 0
    var isDeleted: Boolean = false
    var uid: Int = 0
    var lastname: String = ""
    var firstname: String = ""
    var fullName: String = ""
    var address: String = ""
    /**
     * State and country each have a separate name field, and the two are set independently.
     */
    var state: String = ""
    var stateName: String = ""
    var countryName: String = ""
    var country: String = ""
    var city: String = ""
    var zipCode: String = ""
    var phone: String = ""
    var email: String = ""
}
