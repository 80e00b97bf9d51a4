/*
 * Serialization proxy that keeps only the enum class; readResolve rebuilds the entries from that
 * class's current enumConstants.
 */
package enums

import java.io.Serializable

internal class SerializedEnumEntries<E: Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass: Class<E> = entries::class.java.componentType!! as Class<E>
    private fun readResolve(): Any = enumEntriesOf(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
