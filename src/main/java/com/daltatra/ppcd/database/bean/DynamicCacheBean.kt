package com.daltatra.ppcd.database.bean

import java.io.Serializable

/**
 * A post kept on the device while it is sent (status 0) or after sending failed (status 1):
 * pictures (dynamicType 1) or a video (dynamicType 2), with its text, place and labels.
 */
class DynamicCacheBean : Serializable {
    var id: Long = 0
    var uid: Int = 0
    var dynamicType: Int = 1
    var status: Int = 0
    var description: String = ""
    var images: MutableList<String> = mutableListOf()
    var coverPath: String = ""
    var videoPath: String = ""
    /** The compressed copy of the video, when one was made; "" plays videoPath. */
    var videoCompressPath: String = ""
    var progress: Int = 0
    var address: String = ""
    var detailedAddress: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var labels: String = ""
    var createTime: String = ""
}
