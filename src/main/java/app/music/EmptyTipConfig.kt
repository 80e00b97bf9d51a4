/*
 * Empty-state settings: fixed tip and button texts, plus a callback that can be replaced later.
 */
package app.music

import action.ActionCallback
import com.daltatra.library.base.BaseBean

class EmptyTipConfig(
    val emptyTip: String? = null,
    val buttonText: String? = null,
) : BaseBean() {
    var action: ActionCallback? = null
}
