package com.daltatra.library.uploadPicture

import com.lzy.okgo.model.HttpParams

/**
 * One image queued for upload: its local file, the compressed copy and the chunk being sent, where
 * it goes (uploadUrl), the server's address for it once done (imageUrl), and the request to send
 * that address to (requestUrl with params, under the "imageKey" they name). Tasks with one taskTag
 * form a group whose progress is counted together.
 */
class UploadFile(var localPath: String = "", var uploadUrl: String = "", var taskTag: String? = null) {
    var uploadPath: String = ""
    var compressPath: String = ""
    var serverFileName: String = ""
    var totalSize: Long = 0
    var currentChunk: Int = 0
    var totalChunk: Int = 0
    var progress: Float = 0f
    var status: UploadState = UploadState.WAITING
    var imageUrl: String? = null
    var requestUrl: String? = null
    var params: HttpParams? = null
    var finishTagSize: Int = 0
    var totalTagSize: Int = 0
}
