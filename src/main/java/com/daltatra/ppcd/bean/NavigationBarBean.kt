/*
 * Plain data holder for one navigation bar entry with its type codes and url.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

class NavigationBarBean : BaseBean() {
    var categoryId: String = ""
    var name: String = ""
    var type: Int = 0
    var styleType: Int = 0
    var url: String = ""
}
