package com.daltatra.library.bean

import com.daltatra.library.base.BaseBean

/**
 * The logged-in user as the server describes it; token is what the app sends back on each request.
 */
class UserInfoBean : BaseBean() {
    var id: Int = 0
    var token: String? = null
    var nickName: String? = null
    var email: String? = null
    var areacode: String? = null
    var phone: String? = null
    var avatar: String? = null
    var introduce: String? = null
    /** 1 man, 0 woman, -1 unknown. */
    var sex: Int = -1
    var attentionCount: Int = 0
    var fansCount: Int = 0
    var collectionUpdateCount: Int = 0
    var totalMsgCount: Int = 0
    var newWorks: Boolean = false
    var bigV: Boolean = false
    var vipLevel: Int = 0
    /** The user's group; above 100 the user may mark uploads hot. */
    var gid: Int = 0
    var vipTypeName: String? = null
    var eDate: String? = null
    var raffleInfo: String? = null
    var inviteUrl: String? = null
    var userExtension: UserExtension? = null

    class UserExtension : BaseBean() {
        var currentLevel: Int = 0
        var gold: Int = 0
        var experience: Int = 0
        var nextLevel: Int = 0
    }

    /** Takes every field of a fresher copy of this user; the token is kept when the copy has none. */
    fun copy(other: UserInfoBean) {
        id = other.id
        if (!other.token.isNullOrEmpty()) token = other.token
        nickName = other.nickName
        email = other.email
        areacode = other.areacode
        phone = other.phone
        avatar = other.avatar
        introduce = other.introduce
        sex = other.sex
        attentionCount = other.attentionCount
        fansCount = other.fansCount
        collectionUpdateCount = other.collectionUpdateCount
        totalMsgCount = other.totalMsgCount
        newWorks = other.newWorks
        bigV = other.bigV
        vipLevel = other.vipLevel
        gid = other.gid
        vipTypeName = other.vipTypeName
        eDate = other.eDate
        raffleInfo = other.raffleInfo
        inviteUrl = other.inviteUrl
        userExtension = other.userExtension
    }
}
