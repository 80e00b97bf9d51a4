/*
 * View helpers. One returns the lifecycle owner registered on the view tree, or null. The other
 * detaches the view from its parent.
 */
package app.ui.ext

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

fun View.getLifecycleOwner(): LifecycleOwner? {
    return findViewTreeLifecycleOwner()
}

fun View.removeFromParent() {
    if (this.parent != null) {
        (this.parent as ViewGroup).removeView(this)
    }
}
