package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * One coin record: what it was for, the coins (negative when spent) and when ("yyyy-MM-dd HH:mm:ss").
 */
class CoinUserBean : BaseBean() {
    var name: String? = null
    var coin: Int = 0
    var addtime: String? = null
}
