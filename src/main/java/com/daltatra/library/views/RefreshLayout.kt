package com.daltatra.library.views

import android.content.Context
import android.util.AttributeSet

/**
 * com.base.library.view.RefreshLayout under the name the video side uses.
 */
class RefreshLayout : com.base.library.view.RefreshLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
