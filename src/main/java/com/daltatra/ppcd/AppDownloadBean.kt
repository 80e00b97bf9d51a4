package com.daltatra.ppcd

import com.daltatra.library.base.BaseBean

/**
 * url defaults to an empty string rather than null. The newest app version: version, what it
 * brings (describe), where to get it (updateUrl), and updateType 1 for a forced update.
 */
class AppDownloadBean: BaseBean() {
    var url: String =  ""
    var version: String = ""
    var describe: String = ""
    var updateType: Int = 0
    var updateUrl: String = ""
}
