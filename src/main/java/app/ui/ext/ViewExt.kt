package app.ui.ext

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

fun View.getLifecycleOwner(): LifecycleOwner? {
    return ViewTreeLifecycleOwner.get(this)
}

fun View.removeFromParent() {
    // A detached view is left alone. A parent is assumed to be a ViewGroup.
    if (this.parent != null) {
        (this.parent as ViewGroup).removeView(this)
    }
}
