package event

/**
 * Posted when the user follows or unfollows someone (type 1): action 100 followed, 101 unfollowed,
 * 102 asks the find tab for the follow page, 103 the followed users may have changed. userId is
 * the other user's id as a string, with their avatar and nick name.
 *
 * The screens name the same fields differently: type is also from and targetType; action is also
 * status, actionType and code; userId is also id and targetId; avatar is also headImg; nickName is
 * also upperName.
 */
class FollowEvent {
    var type = 0
    var action = 0
    var userId = ""
    var avatar: String? = null
    var nickName: String? = null
    /** A favourite's change (type 4, code 203) asks the favourites to load again rather than drop the item. */
    var isRefresh = false

    var from by ::type
    var targetType by ::type
    var status by ::action
    var actionType by ::action
    var code by ::action
    var id by ::userId
    var targetId by ::userId
    var headImg by ::avatar
    var upperName by ::nickName
}
