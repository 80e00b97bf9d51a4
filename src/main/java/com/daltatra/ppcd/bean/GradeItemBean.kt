/*
 * Holds one item's image value, name and grade; the grade starts at 1.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

class GradeItemBean : BaseBean() {
    var itemImage = 0
    var itemName = ""
    var itemGrade = 1
}
