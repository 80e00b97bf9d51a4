package com.daltatra.library.bean

import com.daltatra.library.base.BaseBean

/**
 * A country of the area picker: ISO code, dialing code without "+", and its names.
 */
class AreaBean : BaseBean() {
    var code: String? = null
    var code_Tel: String? = null
    var english: String? = null
    var chinese: String? = null
    /** The name a region list (advert regions) gives. */
    var name: String? = null
}
