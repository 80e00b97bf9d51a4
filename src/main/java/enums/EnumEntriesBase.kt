package enums

/** The entries of an enum class as a list (Kotlin's own EnumEntries is sealed). */
interface EnumEntriesBase<E : Enum<E>> : List<E>
