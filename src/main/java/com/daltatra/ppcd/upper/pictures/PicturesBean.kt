package com.daltatra.ppcd.upper.pictures

import com.daltatra.library.base.BaseBean
import com.daltatra.ppcd.bean.ImageBean

/**
 * A picture album as the server sends it: its author, title, cover, labels, counts and the first
 * page of its pictures.
 */
class PicturesBean : BaseBean() {
    var mediaKey: String = ""
    var uid: Int = 0
    var upperName: String? = null
    var headImg: String? = null
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var title: String = ""
    var description: String? = null
    var label: String? = null
    var coverPath: String? = null
    var createTime: String? = null
    var photoCount: Int = 0
    var viewCount: Int = 0
    var comments: Int = 0
    var likeCount: Int = 0
    var isLike: Boolean = false
    var isCollect: Boolean = false
    var details: MutableList<ImageBean>? = null
    /** The kind the history and the favourites file an album under. */
    var videoType: Int = 7
    var isUnAvailable: Boolean = false
}
