package com.daltatra.ppcd.bean

/**
 * A short video as lists show it; the player opens it by its mediaKey. In the history and the
 * favourites it also carries its uploader, the date it was watched or collected, and whether it
 * can still be played.
 */
class ShortVideoBean : VideoBaseBean() {
    var upperName: String? = null
    var date: String = ""
    var cidMapper: String? = null
    var regional: String? = null
    var isUnAvailable: Boolean = false
}
