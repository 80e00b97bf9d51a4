/*
 * Holds app-wide configuration: update info, a notice, key settings, activity switches, a recharge
 * activity, a map key and untyped auth entries; list fields default to empty.
 */
package com.daltatra.ppcd

import com.daltatra.library.base.BaseBean
import com.daltatra.ppcd.bean.ActivitySwitchBean
import com.daltatra.ppcd.bean.NoticeBean

class GlobalConfigBean : BaseBean() {
    var appDownload: AppDownloadBean? = null
    var notice: NoticeBean? = null
    var pConfig: RsaKeyBean? = null
    var activityList: List<ActivitySwitchBean> = listOf()
    var rechargeActivity: RechargeActivityBean = RechargeActivityBean()
    var googleMapKey: String = ""
    var authConfig: List<Any> = listOf()
}
