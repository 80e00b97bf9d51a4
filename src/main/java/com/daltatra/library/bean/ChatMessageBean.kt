package com.daltatra.library.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltatra.library.base.BaseBean
import com.daltatra.library.uploadPicture.UploadState

/**
 * A chat message pushed to the app; isRemind 0 means no bubble is shown for it. As a row of a chat
 * it is also a message of the record: FromUid sent it at SendTime, context holds the text or (for
 * messageType 8) the picture URL, Type 1 marks the official account; itemType 1 shows it as
 * received, 2 as sent.
 */
class ChatMessageBean : BaseBean(), MultiItemEntity {
    var fromUid: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var type: Int = 0
    var isRemind: Int = 1
    var messageCount: Int = 0

    @JvmField var FromUid: Int = 0
    @JvmField var Type: Int = 0
    var ToUid: Int = 0
    var SendTime: String = ""
    var context: String = ""
    var messageType: Int = 0
    var localPath: String? = null
    var pictureStatus: UploadState? = null
    var showType: Int = 1

    override val itemType: Int
        get() = showType
}
