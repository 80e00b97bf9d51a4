/*
 * Optional hooks to create, wrap and restore an item view; every default does nothing, returning
 * -1, null or Unit.
 */
package app.view.content

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

interface ItemViewHost
{
    fun getLayoutId(): Int = -1

    fun createItemView(group: ViewGroup?): View? = null

    fun wrapItemView(group: ViewGroup?, contentView: View): View? = null

    fun restoreItemState(itemView: View, state: Bundle?): Unit = Unit
}
