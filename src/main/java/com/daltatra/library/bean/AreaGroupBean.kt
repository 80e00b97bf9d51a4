package com.daltatra.library.bean

import com.daltatra.library.base.BaseBean

/**
 * The countries under one initial letter.
 */
class AreaGroupBean : BaseBean() {
    var letter: String? = null
    var countries: MutableList<AreaBean>? = null
}
