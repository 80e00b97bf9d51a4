package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * One entry of the global config's activity switches.
 */
class ActivitySwitchBean : BaseBean()
