package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * One place suggestion of the place search: its full description, its parts ("terms", the name
 * first) and its position.
 */
class AutocompleteResultBean : BaseBean() {
    var description: String = ""
    var terms: List<Term> = ArrayList()
    var lat: Double = 0.0
    var lng: Double = 0.0

    class Term : BaseBean() {
        var value: String = ""
    }
}
