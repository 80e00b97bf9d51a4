package app.view.content

import android.os.Bundle
import android.view.View

/**
 * This is the Host View of the Page.
 * It contains the Content View.
 */
interface PageContentHost
{
    // Defaults to -1; wrapContent and getContentView default to null unless an implementer
    // overrides them.
    val layoutId: Int
        get() = -1

    /**
     * Wraps a view as the content view.
     */
    fun wrapContent(contentView: View): View? = null

    /**
     * Restores the UI state of the host view.
     */
    fun restoreState(state: Bundle?): Unit = Unit

    /**
     * @return The content(payload) view
     */
    fun getContentView(): View? = null
}
