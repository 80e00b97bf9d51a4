/*
 * Plain holder of subtitle settings: a version starting at 1, an optional name, an optional sorted
 * positions map and an extras map.
 */
package app.subtitle

import java.util.HashMap
import java.util.TreeMap

class SubtitleConfig {
    var version: Int = DEFAULT_VERSION
    var name: String? = null
    var positions: TreeMap<*, *>? = null
    var extras: Map<*, *> = HashMap<Any?, Any?>()

    companion object {
        private const val DEFAULT_VERSION = 1
    }
}
