/*
 * Extends SmartRefreshLayout with a public lastRefreshTime field, which starts at zero and is not
 * read or written here.
 */
package com.base.library.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class RefreshLayout : SmartRefreshLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    
    var lastRefreshTime: Long = 0
}
