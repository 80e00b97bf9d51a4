package com.daltatra.ppcd.upper.pictures

import com.daltatra.library.base.BaseBean

/**
 * A picture album as lists show it, with its owner.
 */
class PicturesBean : BaseBean() {
    var mediaKey: String? = null
    var uid: Int = 0
    var title: String? = null
    var description: String? = null
    var coverPath: String? = null
    var photoCount: Int = 0
    var createTime: String = ""
    var comments: Int = 0
    var likeCount: Int = 0
    var headImg: String? = null
    var upperName: String? = null
    var vipLevel: Int = 0
    var bigV: Boolean = false
}
