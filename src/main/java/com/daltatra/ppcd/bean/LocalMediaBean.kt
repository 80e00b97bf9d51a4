/*
 * Holds one local media item copied from a picker LocalMedia, plus selection state; equality and
 * hashing use only id and path.
 */
package com.daltatra.ppcd.bean

import com.luck.picture.lib.entity.LocalMedia
import com.daltatra.library.base.BaseBean

import com.luck.picture.lib.config.PictureMimeType

/**
 * @描述: 本地媒体
 */
class LocalMediaBean : BaseBean() {
    var id: Long = 0
    var bucketId: Long = 0
    var duration: Long = 0
    var size: Long = 0
    var addTime: Long = 0
    var width = 0
    var height = 0
    var isChecked = false
    var name: String = ""
    var path: String = ""
    var mimeType = ""
    var index = -1
    /**
     * Overwrites the media fields from localMedia and returns this for chaining; isChecked and
     * index keep their current values.
     */
    fun copy(localMedia: LocalMedia): LocalMediaBean {
        id = localMedia.id
        bucketId = localMedia.bucketId
        duration = localMedia.duration
        name = localMedia.fileName
        mimeType = localMedia.mimeType
        path = localMedia.path
        size = localMedia.size
        addTime = localMedia.dateAddedTime
        width = localMedia.width
        height = localMedia.height
        return this
    }

    /**
     * Only id and path decide equality, so beans differing in checked state, index or other fields
     * still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocalMediaBean
        if (id != other.id) return false
        if (path != other.path) return false
        return true
    }

    /**
     * Combines the same two fields as equals, keeping hash codes consistent with it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    fun isVideo(): Boolean = PictureMimeType.isHasVideo(mimeType)
}
