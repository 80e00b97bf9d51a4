package event

import android.view.View

/**
 * Asks the feed to refresh the section of this type; refreshIcon is the tapped row's icon.
 */
class TypeActionEvent {
    var type: Int = 0
    var refreshIcon: View? = null
}
