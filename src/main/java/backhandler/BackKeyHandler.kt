package backhandler

import androidx.fragment.app.FragmentActivity

/**
 * The back key in a screen hosting fragments: it first closes the fragment last added to the back
 * stack; only when there is none does the screen itself handle it.
 */
object BackKeyHandler {
    /** True when back was consumed (a fragment was popped). */
    fun handleBackPress(activity: FragmentActivity): Boolean {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount == 0) return false
        manager.popBackStack()
        return true
    }
}
