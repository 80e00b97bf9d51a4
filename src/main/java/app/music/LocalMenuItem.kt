/*
 * Menu entry with a title, a localType that defaults to 200, and an optional callback.
 */
package app.music

import action.ActionCallback
import com.daltatra.library.base.BaseBean

class LocalMenuItem(
    var title: String? = null,
    var localType: Int = 200,
    var action: ActionCallback? = null,
) : BaseBean()
