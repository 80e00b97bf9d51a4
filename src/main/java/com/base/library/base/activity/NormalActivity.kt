/*
 * Wraps the content from BaseBindingActivity in up to two layers: a FrameLayout that lays a
 * PageLoadingView over it, then a vertical column that puts a TitleBar above that. The page-state
 * hooks and empty-text helpers drive the loading view, and all of them do nothing when
 * needPageLoading() is false, since loadingView then stays null.
 */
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

    private var loadingView: PageLoadingView? = null
    private var titleBarView: TitleBar? = null

    /** Throws when needTitleBar() is false. */
    val titleBar: TitleBar
        get() = titleBarView ?: throw IllegalArgumentException("要求重写needTitleBar()方法并返回true")

    open fun needTitleBar(): Boolean = true

    open fun needPageLoading(): Boolean = true

    /** Throws when needPageLoading() is false. */
    val pageLoadingView: PageLoadingView
        get() = loadingView ?: throw IllegalArgumentException("要求重写needPageLoading()方法并返回true")

    open fun onPageLoadingCreated(pageLoadingView: PageLoadingView) {}

    /**
     * Called from BaseBindingActivity.onCreate with the built content; the view returned here
     * becomes the content view.
     */
    override fun wrapContent(contentView: View): View? {
        var content = contentView
        // The loading layer is built first so it covers only the content, not the title bar added
        // next.
        if (needPageLoading()) {
            val frame = FrameLayout(this)
            frame.addView(contentView, FrameLayout.LayoutParams(MATCH, MATCH))
            val loading = PageLoadingView(this)
            loadingView = loading
            // Added after the content, so it draws on top of it.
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
            // Height 0 with weight 1: the content fills whatever height the bar leaves.
            column.addView(content, LinearLayout.LayoutParams(MATCH, 0, 1f))
            content = column
        }
        return content
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Activity titles also reach the bar; without a bar the call only sets the activity title.
        titleBarView?.setTitle(title)
    }

    override fun showPageLoading() {
        loadingView?.reset()
    }

    override fun showPageEmpty(message: CharSequence?) {
        if (message != null) loadingView?.showLoading(message) else loadingView?.reloadLoading()
    }

    override fun showPageFailed(listener: View.OnClickListener?) {
        loadingView?.showFailed(listener)
    }

    override fun onPageEmpty() {
        loadingView?.showEmpty()
    }

    /** The text the page shows when its list is empty. */
    fun showEmptyInfo(@androidx.annotation.StringRes res: Int) {
        loadingView?.setEmptyInfo(res)
    }

    fun showEmptyTip(tip: CharSequence) {
        loadingView?.setEmptyInfo(tip)
    }

    /**
     * Unlike showEmptyInfo and showEmptyTip, which only set text, this also switches the view to
     * its empty state at once.
     */
    fun showEmptyTips(largeTip: CharSequence, littleTip: CharSequence) {
        loadingView?.setEmptyTips(largeTip, littleTip)
        loadingView?.showEmpty()
    }

    /** Hides the loading/empty/failed layer so the content shows. */
    fun showPageContent() {
        loadingView?.hide()
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
