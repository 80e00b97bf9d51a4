package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A daily or newcomer task: what it pays (gold coins, experience), how many steps it needs and how
 * many are done, whether it is finished (status 1), and the action that leads to doing it.
 */
class TaskBean : BaseBean() {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var gold: Int = 0
    var experince: Int = 0
    var defaultValue: Int = 0
    var currentValue: Int = 0
    var status: Int = 0
    var actionType: Int = 0
}
