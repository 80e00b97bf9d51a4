/*
 * Wraps an enum constants array as an indexed entries list.
 */
package enums

fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntriesBase<E>
        = EnumEntriesList(entries)
