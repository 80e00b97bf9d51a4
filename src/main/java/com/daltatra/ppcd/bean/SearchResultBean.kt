package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A video found by a search, with its first episodes. The episode fields say which episode the
 * user picked in the result row.
 */
class SearchResultBean : BaseBean() {
    var mediaKey: String = ""
    var title: String = ""
    var coverImgUrl: String? = null
    var postTime: String = ""
    var mediaType: String? = null
    var contentType: String? = null
    var regional: String? = null
    var lang: String? = null
    var actor: String? = null
    var director: String? = null
    var videoType: Int = 0
    var updateCount: Int = 0
    var episodes: MutableList<VideoBaseBean>? = null
    var mediaUrl: String? = null
    var episodeId: Int = 0
    var uniqueID: Int = 0
    var episodeKey: String? = null
    var episodeTitle: String? = null
}
