package com.daltatra.ppcd

import com.daltatra.library.base.BaseBean

/**
 * url defaults to an empty string rather than null.
 */
class AppDownloadBean: BaseBean() {
    var url: String =  ""
}
