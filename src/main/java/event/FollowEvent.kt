package event

/**
 * A follow changed: actionType 100 followed, 101 unfollowed; targetType 1 a user (targetId its id).
 */
class FollowEvent {
    var actionType: Int = 0
    var targetType: Int = 0
    var targetId: String? = null
    var avatar: String? = null
    var nickName: String? = null
}
