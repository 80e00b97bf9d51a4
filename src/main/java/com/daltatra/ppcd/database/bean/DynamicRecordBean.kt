package com.daltatra.ppcd.database.bean

/**
 * A viewed post (type 0) or album (type 1) as the device's history keeps it.
 */
class DynamicRecordBean {
    var mediaKey: String = ""
    var headImg: String = ""
    var upperName: String = ""
    var createTime: String? = null
    var title: String = ""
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
