package page

/**
 * A recent-plays page (songs or sheets) that says whether it lists anything and clears all of it.
 */
interface ClearablePage {
    fun isEmpty(): Boolean

    fun clearAll()
}
