package event

/**
 * Posted on EventBus when the user logs in or out.
 */
class LoginEvent(private val loggedIn: Boolean) {
    fun isLoggedIn() = loggedIn
}
