package event

/**
 * A user was put on (isAdd) or taken off the blacklist.
 */
class BlackListChangeEvent(val userId: Int, val isAdd: Boolean)
