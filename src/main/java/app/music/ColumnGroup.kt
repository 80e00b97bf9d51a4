/*
 * Holds an integer index with a list of MusicTrack entries, empty by default.
 */
package app.music

import com.daltatra.library.base.BaseBean

class ColumnGroup : BaseBean() {
    var index: Int = 0
    var columnList: MutableList<MusicTrack> = ArrayList()
}
