package enums

import java.io.Serializable

internal class EnumEntriesList<E: Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntriesBase<E>, Serializable {
    // Serialization goes through a proxy that restores the entries from the enum class
    private fun writeReplace(): Any = SerializedEnumEntries(entries)

    override val size: Int get() = entries.size
    override fun contains(element: E): Boolean {
        // An enum's ordinal is its index in the entries array, so lookup is constant time; the
        // identity check rejects a constant from another enum.
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element // identity check and null check
    }
    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
    /**
     * Each constant appears once, so its first and last index are the same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
