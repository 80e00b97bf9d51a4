/*
 * Describes a recharge activity; every field defaults to false, zero or an empty string.
 */
package com.daltatra.ppcd

import com.daltatra.library.base.BaseBean

class RechargeActivityBean : BaseBean() {
    var status:Boolean = false
    var type:Int = 0
    var title:String = ""
    var url:String = ""
    var shareText:String = ""
    var remark:String = ""
}
