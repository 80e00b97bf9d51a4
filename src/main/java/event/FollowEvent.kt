package event

/**
 * A follow or a favourite changed: type 4 (code 203) is a favourite of the item key; refresh asks
 * the lists to load again instead of dropping the item.
 */
class FollowEvent(private val type: Int, private val code: Int, private val key: String?, private val refresh: Boolean) {
    fun type(): Int = type

    fun code(): Int = code

    fun key(): String? = key

    fun isRefresh(): Boolean = refresh
}
