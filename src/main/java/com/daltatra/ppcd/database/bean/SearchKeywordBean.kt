package com.daltatra.ppcd.database.bean

import com.daltatra.library.base.BaseBean

/**
 * A searched keyword kept on the device: time is when it was last searched (ms as text), uid the
 * account it belongs to.
 */
class SearchKeywordBean : BaseBean() {
    var keyword: String = ""
    var time: String = ""
    var uid: String = ""
}
