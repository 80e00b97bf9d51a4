package event

/** Posted when a user's place on the blacklist changed: isAdd tells whether they are on it now. */
class BlackListChangeEvent(val userId: Int, val isAdd: Boolean)
