package com.daltatra.ppcd.bean.net

import com.daltatra.library.base.BaseBean
import com.daltatra.ppcd.bean.NavigationBarBean

/**
 * The category tabs of the home or hot tab; versionNo changes whenever the list does.
 */
class NavigationBarNetBean : BaseBean() {
    var versionNo: String = ""
    var list: List<NavigationBarBean> = listOf()
}
