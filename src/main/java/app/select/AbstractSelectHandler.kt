package app.select

import android.content.Context
import debug.Debug
import app.message.AppBaseDialog
import app.music2.MusicLibrary

/**
 * The protected constructor means only subclasses can create instances.
 */
abstract class AbstractSelectHandler protected constructor(context: Context) : AppBaseDialog(context) {

    companion object SelectHelper {
        fun dispatch(context: Context, selectList: List<*>) {
            // An empty selection returns before any item is read.
            if (selectList.isEmpty()) {
                return
            }
            
            val musicLibrary = MusicLibrary
            val firstItem = selectList[0]

            Debug.log(firstItem)

            throw NullPointerException()
        }
    }
}
