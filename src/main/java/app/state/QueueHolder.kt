/*
 * Shared mutable UserProfile; hasItems needs it set with vipLevel above 0.
 */
package app.state

import app.music.UserProfile

object QueueHolder {
    var queue: UserProfile? = null

    fun hasItems(): Boolean = (queue?.vipLevel ?: 0) > 0
}
