/*
 * Models one geocoding result: its address parts, formatted address, place id and types, plus
 * geometry with a location point and a viewport bounded by northeast and southwest corners.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

class GeoCodeResultBean : BaseBean() {
    /**
     * Address parts and their types start as empty lists, so they can be iterated without a null
     * check; geometry, viewport and corner points may stay null.
     */
    var address_components: List<AddressComponents> = ArrayList()
    var formatted_address: String = ""
    var geometry: Geometry? = null
    var place_id: String = ""
    var types: List<String>? = null

    inner class AddressComponents : BaseBean() {
        var long_name = ""
        var short_name = ""
        var types: List<String>  = ArrayList()
    }

    inner class Geometry : BaseBean() {
        var location: LatLng? = null
        var location_type: String = ""
        var viewport: Viewport? = null
    }

    inner class Viewport : BaseBean() {
        var northeast: LatLng? = null
        var southwest: LatLng? = null
    }

    inner class LatLng : BaseBean() {
        var lat = 0.0
        var lng = 0.0
    }
}
