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

    private var pageLoadingView: PageLoadingView? = null

    override fun onLazyLoad() {
    }

    /**
     * Requires pageLoadingView, as do all the page-state methods below.
     */
    override fun showPageLoading() {
        getPageLoadingView().reset()
    }

    override fun onPageEmpty() {
        getPageLoadingView().showEmpty()
    }

    override fun showPageEmpty(loadingMessage: CharSequence?) {
        // A message shows loading with that text. Null restarts loading through reloadLoading.
        if (loadingMessage != null) {
            getPageLoadingView().showLoading(loadingMessage)
        } else {
            getPageLoadingView().reloadLoading()
        }
    }

    /**
     * Set only when wrapItemView ran with needPageLoading() true. Otherwise every page-state call
     * throws.
     */
    fun getPageLoadingView(): PageLoadingView {
        if (pageLoadingView == null) {
            throw IllegalArgumentException("要求重写needPageLoading()方法并返回true")
        }
        return pageLoadingView!!
    }

    /**
     * Return false to keep the bare content view. The page-state methods then throw.
     */
    open fun needPageLoading(): Boolean {
        return true
    }

    fun setEmptyInfoRes(drawableRes: Int) {
        getPageLoadingView().setEmptyInfo(drawableRes)
    }

    fun setEmptyLargeTip(largeTip: CharSequence) {
        getPageLoadingView().setEmptyInfo(largeTip)
    }

    fun setEmptyTips(largeTip: CharSequence, littleTip: CharSequence) {
        getPageLoadingView().setEmptyTips(largeTip, littleTip)
    }

    /**
     * The content and a full-size PageLoadingView share one FrameLayout. The loading view is added
     * last, so it draws on top.
     */
    override fun wrapItemView(group: ViewGroup?, contentView: View): View? {
        var rootView: View? = contentView
        if (needPageLoading()) {
            val content = FrameLayout(requireContext())
            content.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            content.addView(contentView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            pageLoadingView = PageLoadingView(requireContext())
            content.addView(getPageLoadingView(), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            rootView=content
        }
        return rootView
    }

    override fun showPageFailed(listener: View.OnClickListener?) {
        getPageLoadingView().showFailed(listener)
    }

}
