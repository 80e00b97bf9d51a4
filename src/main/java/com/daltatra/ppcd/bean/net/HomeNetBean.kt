package com.daltatra.ppcd.bean.net

import com.daltatra.library.base.BaseBean
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.bean.MovieModuleBean

/**
 * One section of the home feed (HomeListBuilder lays it out by type: -1 header advert, 0 banner
 * or row, 1 titled list, 1001 filters, other types titled lists). isMore and needRefresh add the
 * section's action row.
 */
class HomeNetBean : BaseBean() {
    var type: Int = 0
    var subID: String = ""
    var name: String = ""
    var groupName: String = ""
    var bannerList: MutableList<AdvertBean>? = null
    var list: MutableList<MovieModuleBean>? = null
    var filterList: MutableList<Any>? = null
    var isMore: Boolean = false
    var needRefresh: Boolean = false
}
