package com.daltatra.library.bean

import com.daltatra.library.base.BaseBean

/**
 * The logged-in user as the server describes it.
 */
class UserInfoBean : BaseBean() {
    var id: Int = 0
    var token: String? = null
    var nickName: String? = null
    var vipLevel: Int = 0
}
