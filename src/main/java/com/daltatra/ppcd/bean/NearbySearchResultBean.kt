/*
 * Plain data holder for one nearby place search result; every field defaults to empty or null.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

class NearbySearchResultBean : BaseBean() {
    var icon: String = ""
    var name: String = ""

    var business_status: String = ""
    var formatted_address: String = ""
    var icon_background_color: String = ""
    var icon_mask_base_uri: String = ""
    var place_id: String = ""
    var rating: String = ""
    var types: List<String>? = null
    var user_ratings_total: String = ""
    var reference: String = ""

    /**
     * Reuses the Geometry type nested in GeoCodeResultBean and stays null until set.
     */
    var geometry: GeoCodeResultBean.Geometry? = null
}
