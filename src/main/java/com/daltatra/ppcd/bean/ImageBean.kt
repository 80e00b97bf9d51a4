package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * One picture of a post or an album: its file path, size and the album picture's key.
 */
class ImageBean : BaseBean() {
    /** The picture's id within its album (batch delete and move send these). */
    var id: Int = 0
    var mediaKey: String = ""
    var imgPath: String? = null
    var width: Int = 0
    var height: Int = 0
}
