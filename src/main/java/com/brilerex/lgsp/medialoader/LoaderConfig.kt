/*
 * Holds the filters a media query is built from; the mime-type setter appends and returns the same
 * instance, so calls can be chained and repeated calls add up.
 */
package com.brilerex.lgsp.medialoader

class LoaderConfig {
    var mediaType: MediaType? = null
    var videoMinSecond: Long = 1
    /**
     * Zero means no upper bound.
     */
    var videoMaxSecond: Long = 0
    var filterMinFileSize: Long = 0
    var filterMaxFileSize: Long = 0
    var folderId: Long = -1
    var supportGif: Boolean = false

    /**
     * mime type
     */
    var queryMimeTypeList: MutableList<String> = ArrayList()

    fun setQueryMimeTypeConditions(vararg mimeTypes: String): LoaderConfig {
        if (mimeTypes.isNotEmpty()) {
            this.queryMimeTypeList.addAll(listOf(*mimeTypes))
        }
        return this
    }
}
