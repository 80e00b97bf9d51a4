package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A search suggestion for the typed text.
 */
class SearchListBean : BaseBean() {
    var name: String = ""
}
