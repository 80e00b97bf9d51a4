package com.base.library.base.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.view.PageLoadingView
import com.base.library.view.titlebar.TitleBar

/**
 * Adds over the content a TitleBar (needTitleBar) and a PageLoadingView for the page states
 * (needPageLoading), like NormalFragment does for fragments.
 */
abstract class NormalActivity<V : BaseViewModel, VB : ViewBinding> : BaseBindingActivity<V, VB>() {

    private var pageLoadingView: PageLoadingView? = null
    private var titleBarView: TitleBar? = null

    /** Throws when needTitleBar() is false. */
    val titleBar: TitleBar
        get() = titleBarView ?: throw IllegalArgumentException("要求重写needTitleBar()方法并返回true")

    open fun needTitleBar(): Boolean = true

    open fun needPageLoading(): Boolean = true

    /** Throws when needPageLoading() is false. */
    fun getPageLoadingView(): PageLoadingView =
        pageLoadingView ?: throw IllegalArgumentException("要求重写needPageLoading()方法并返回true")

    open fun onPageLoadingCreated(pageLoadingView: PageLoadingView) {}

    override fun wrapContent(contentView: View): View? {
        var content = contentView
        if (needPageLoading()) {
            val frame = FrameLayout(this)
            frame.addView(contentView, FrameLayout.LayoutParams(MATCH, MATCH))
            val loading = PageLoadingView(this)
            pageLoadingView = loading
            frame.addView(loading, FrameLayout.LayoutParams(MATCH, MATCH))
            onPageLoadingCreated(loading)
            content = frame
        }
        if (needTitleBar()) {
            val column = LinearLayout(this)
            column.orientation = LinearLayout.VERTICAL
            val bar = TitleBar(this)
            bar.setBackClickListener { finish() }
            titleBarView = bar
            column.addView(bar, LinearLayout.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT))
            column.addView(content, LinearLayout.LayoutParams(MATCH, 0, 1f))
            content = column
        }
        return content
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleBarView?.setTitle(title)
    }

    override fun showPageLoading() {
        pageLoadingView?.reset()
    }

    override fun showPageEmpty(message: CharSequence?) {
        if (message != null) pageLoadingView?.showLoading(message) else pageLoadingView?.reloadLoading()
    }

    override fun showPageFailed(listener: View.OnClickListener?) {
        pageLoadingView?.showFailed(listener)
    }

    override fun onPageEmpty() {
        pageLoadingView?.showEmpty()
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
