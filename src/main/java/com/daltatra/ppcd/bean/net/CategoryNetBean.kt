package com.daltatra.ppcd.bean.net

import com.daltatra.library.base.BaseBean
import com.daltatra.ppcd.bean.CategoryBean

/**
 * A category of the category guide as the server sends it, with its sub-categories.
 */
class CategoryNetBean : BaseBean() {
    var categoryId: String? = null
    var name: String? = null
    var list: List<CategoryBean>? = null
}
