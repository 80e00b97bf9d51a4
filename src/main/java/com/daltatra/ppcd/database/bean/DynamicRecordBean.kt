package com.daltatra.ppcd.database.bean

/**
 * A post (type 0) or album (type 1) in the history on the device, as PictureListActivity saves it.
 */
class DynamicRecordBean {
    var mediaKey: String? = null
    var headImg: String = ""
    var upperName: String = ""
    var createTime: String? = null
    var title: String? = null
    var description: String = ""
    var coverPath: String = ""
    var photoCount: Int = 0
    var comments: Int = 0
    var likeCount: Int = 0
    var uid: Int = 0
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var type: Int = 0
}
