package com.daltatra.library.bean

import com.daltatra.library.base.BaseBean

/**
 * The countries (or, for a bill address, the states or provinces) under one initial letter.
 */
class AreaGroupBean : BaseBean() {
    var letter: String? = null
    var countries: MutableList<AreaBean>? = null
    var provinces: MutableList<com.daltatra.library.pay.model.ProvinceBean>? = null
}
