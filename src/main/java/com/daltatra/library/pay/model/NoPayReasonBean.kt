/*
 * Pairs an integer id with a title, both non-null by default.
 */
package com.daltatra.library.pay.model

import com.daltatra.library.base.BaseBean

class NoPayReasonBean : BaseBean() {
    var id: Int = 0
    var title: String = ""
}
