/*
 * Shortcut entry with a LibraryTab type, an image resource, a name and an optional callback.
 */
package app.music

import action.ActionCallback
import androidx.annotation.DrawableRes
import com.daltatra.library.base.BaseBean

class ShortcutItem : BaseBean() {
    var type: LibraryTab = LibraryTab.TYPE_HISTORY
    /**
     * The annotation lets lint check that a drawable resource id is assigned.
     */
    @DrawableRes
    var image: Int = 0
    var name: String? = null
    var action: ActionCallback? = null
}
