package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A customer-service channel: its icon, name, note, and where it leads (a link the app opens).
 */
class ServiceItemBean : BaseBean() {
    var img: String? = null
    var title: String? = null
    var remark: String? = null
    var appParam: String? = null
}
