/*
 * Places a PageLoadingView over the fragment's content inside a full-size FrameLayout and routes
 * the base page-state hooks to it. The overlay exists only when needPageLoading returns true.
 * Otherwise every hook and setter that reaches pageLoadingView throws IllegalArgumentException.
 */
package com.base.library.base.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.view.PageLoadingView

/**
 * 功能描述：关于{PageLoadingView}的拓展方法
 */
abstract class NormalFragment<V : BaseViewModel, binding : ViewBinding> :
    BaseBindingFragment<V, binding>() {

    private var loadingView: PageLoadingView? = null

    /**
     * Empty, so nothing is loaded on first show unless a subclass overrides this.
     */
    override fun onLazyLoad() {
    }

    override fun showPageLoading() {
        pageLoadingView.reset()
    }

    override fun onPageEmpty() {
        pageLoadingView.showEmpty()
    }

    /**
     * A message shows the loader with that text, and null restarts it through reloadLoading.
     */
    override fun showPageEmpty(loadingMessage: CharSequence?) {
        if (loadingMessage != null) {
            pageLoadingView.showLoading(loadingMessage)
        } else {
            pageLoadingView.reloadLoading()
        }
    }

    /**
     * Set only in wrapItemView, so it is null until the view is created.
     */
    val pageLoadingView: PageLoadingView get() {
        if (loadingView == null) {
            throw IllegalArgumentException("要求重写needPageLoading()方法并返回true")
        }
        return loadingView!!
    }

    open fun needPageLoading(): Boolean {
        return true
    }

    fun setEmptyInfoRes(drawableRes: Int) {
        pageLoadingView.setEmptyInfo(drawableRes)
    }

    fun setEmptyLargeTip(largeTip: CharSequence) {
        pageLoadingView.setEmptyInfo(largeTip)
    }

    fun setEmptyTips(largeTip: CharSequence, littleTip: CharSequence) {
        pageLoadingView.setEmptyTips(largeTip, littleTip)
    }

    /**
     * Called by FragmentDelegate while the view is built. Each call makes a new PageLoadingView
     * that replaces the stored one.
     */
    override fun wrapItemView(group: ViewGroup?, contentView: View): View? {
        var rootView: View? = contentView
        if (needPageLoading()) {
            val content = FrameLayout(requireContext())
            content.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            content.addView(contentView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            loadingView = PageLoadingView(requireContext())
            // Added after the content, so it is drawn on top of it and covers it.
            content.addView(pageLoadingView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            rootView=content
        }
        return rootView
    }

    override fun showPageFailed(listener: View.OnClickListener?) {
        pageLoadingView.showFailed(listener)
    }

}
