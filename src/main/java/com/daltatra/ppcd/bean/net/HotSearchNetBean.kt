package com.daltatra.ppcd.bean.net

import com.daltatra.library.base.BaseBean

/**
 * A hot search word.
 */
class HotSearchNetBean : BaseBean() {
    var title: String = ""
}
