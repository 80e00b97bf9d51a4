package com.daltatra.ppcd.delegate.util

/**
 * type holds either a numeric bean type or a subID, hence Any.
 */
class HomeSection {
    //types for home sections
    var type: Any = 0
    var items: List<Any?>? = null
}
