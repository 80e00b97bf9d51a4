package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A category or sub-category of the category guide, or one choice of a filter row. classType 2
 * marks a short-video sub-category; index is the filter row a sub-category selects.
 */
class CategoryBean : BaseBean() {
    var classifyId: String? = null
    var classifyName: String? = null
    var classType: Int = 0
    var subID: String? = null
    var index: Int = 0
}
