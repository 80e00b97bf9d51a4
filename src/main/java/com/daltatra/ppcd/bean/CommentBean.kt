package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean
import com.daltatra.library.bean.UserInfoBean

/**
 * A comment or a reply under a video or a picture post, as the server lists it; a comment may
 * carry a poll (voteItem, one vote per user: voteStatus says the user has voted).
 */
class CommentBean : BaseBean() {
    var replyID = 0
    /** The comment a reply answers (0 for a comment). */
    var oldReplyID = 0
    var contxt = ""
    /** VIP emoji keys, comma-joined. */
    var vipexpression = ""
    var postTime = ""
    var replierUser: UserInfoBean? = null
    var respondentUser: UserInfoBean? = null
    var likeStatus = false
    var likesNumber = 0
    var deleteState = false
    var isForbidden = false
    var replyCount = 0
    var replyList: MutableList<CommentBean> = ArrayList()

    /** 0: no poll, 1: single choice, 2: multiple choice. */
    var voteType = 0
    var voteStatus = false
    var participateCount = 0
    var voteItem: MutableList<VoteOptionBean> = ArrayList()

    /** Set by the user's votes list on the short-video feed's items. */
    var isShortData = false
}
