/*
 * Describes one payment option as mutable properties on a BaseBean.
 */
package com.daltatra.library.pay.model

import com.daltatra.library.base.BaseBean

class VipPayBean : BaseBean() {
    var channelId: Int = 0
    var isDefault: Boolean = false
    /**
     * Unlike channelId, payType defaults to -1, not 0.
     */
    var payType: Int = -1
    var title: String = ""
    var img: String = ""
    var description: String = ""
    var linkUrl: String = ""
}
