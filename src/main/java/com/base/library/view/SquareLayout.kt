/*
 * Passes the width spec as both width and height spec, so the height always follows the width. For
 * example, an exact 300px width gives a 300px height.
 */
package com.base.library.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SquareLayout
    @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
    )
    : LinearLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
