/*
 * Base fragment that builds its view through a FragmentDelegate, creates its view model in
 * onCreate, and turns the model's state LiveData into loading dialogs, page states and toasts. The
 * delegate is made in onAttach and released in onDestroy. onViewCreated then runs initView,
 * restoreItemState and initData, and initData starts observing, so no state is handled before the
 * view exists. Every handler first checks isFragmentActive, so events that arrive while the
 * fragment has no view or is being removed are dropped.
 */
package com.base.library.base.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.base.library.base.dialog.LoadingDialog
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.base.viewmodel.LoadingState
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.components.ImmersionFragment
import app.view.content.ILifecycleSupport
import app.view.content.ItemViewHost
import app.ui.ViewFactory

/**
 * 功能描述：基于ViewBinding和ViewModel的Fragment，布局由FragmentDelegate创建
 */
abstract class BaseBindingFragment<V : BaseViewModel, Binding : ViewBinding> : ImmersionFragment(),
    ItemViewHost, ILifecycleSupport {

    companion object {
        /**
         * Shared by every subclass. When true, each lifecycle callback below logs its name under
         * the concrete class name.
         */
        private var debug: Boolean = false
    }

    /**
     * Only onVisible and onInvisible set this.
     */
    var visibleState: Boolean = false
        private set

    lateinit var viewModel: V// 给子类用
        protected set
    private lateinit var fragmentDelegate: FragmentDelegate
    private var loadingDialog: LoadingDialog? = null

    /**
     * Throws IllegalArgumentException while the delegate holds no binding. That is the case before
     * onCreateView, or when the view came from createItemView or from a plain layout.
     */
    val binding: Binding
        @Suppress("UNCHECKED_CAST")
        get() = fragmentDelegate.binding as? Binding
            ?: throw IllegalArgumentException("还未初始化Binding，检查是否传入泛型")


    open fun hideLoading() {
        if (isFragmentActive() && loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    open fun showLoading(msg: String?, cancelable: Boolean) {
        if (isFragmentActive()) {
            // The first call builds the dialog with msg and the cancel flags. Later calls only
            // change the message through showMessage and keep the first cancel settings.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireContext(), msg).apply {
                    setCancelable(cancelable)
                }
                loadingDialog?.setCanceledOnTouchOutside(cancelable)
                loadingDialog!!.show()
            } else {
                loadingDialog!!.showMessage(msg)
            }
        }
    }

    private fun processDialogEvent(loadingState: LoadingState) {
        if (isFragmentActive()) {
            // Code 1001: the page type shows the page loader, and any other type dismisses the
            // dialog.
            if (loadingState.loadingType == LoadingState.LoadingType.TYPE_PAGE) {
                showPageLoading()
            } else {
                hideLoading()
            }
        }
    }

    private fun processEvent(loadingState: LoadingState) {
        if (isFragmentActive()) {
            // Code 1000: the page type goes to showPageEmpty with the message, and any other type
            // opens the loading dialog.
            if (loadingState.loadingType == LoadingState.LoadingType.TYPE_PAGE) {
                showPageEmpty(loadingState.message)
            } else {
                showLoading(loadingState.message, loadingState.cancelable)
            }
        }
    }

    override fun showPageFailed(listener: View.OnClickListener?) {

    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer stops with the view and a new one is added
        // for each new view. Codes not listed here are ignored.
        viewModel.getStateLiveData().observe(viewLifecycleOwner, {
            when (it.code) {

                1000 -> processEvent(it)

                1001 -> processDialogEvent(it)

                1002 -> showToast(it.message)

                1005 -> showPageFailed(it.listener)

                1006 -> onPageEmpty()
            }
        })
    }

    open fun onPageEmpty() {
    }

    open fun showPageEmpty(loadingMessage: CharSequence?) {
    }

    /**
     * Requires an attached, added fragment that is not being removed and still has a view.
     */
    fun isFragmentActive(): Boolean =
        !isRemoving && activity != null && !isDetached &&
                isAdded && view != null && activity != null

    fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            ToastUtils.showLong(message)
        }
    }

    /**
     * Fragment 处于可见状态时调用
     */
    final override fun onVisible() {
        // The flag is set before the hook, so onVisibleExtra already sees true.
        visibleState = true
        onVisibleExtra()
    }


    open fun onVisibleExtra() {

    }

    /**
     * Fragment 处于不可见状态时调用
     */
    final override fun onInvisible() {
        visibleState = false
        onInvisibleExtra()
    }

    open fun onInvisibleExtra() {

    }

    override fun onLazyLoad() {

    }

    /** Sets up the views once they exist, before restoreItemState. */
    open fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /** The first time the page is shown, onLazyLoad runs. */
    override fun onLazyAfterView() {
        super.onLazyAfterView()
        // Subclasses put first-load work in onLazyLoad rather than overriding this method.
        onLazyLoad()
    }

    /** The status bar is left as the theme sets it. */
    override fun initImmersionBar() {
    }

    override fun getLayoutId(): Int {
        return super.getLayoutId()
    }

    override fun wrapItemView(group: ViewGroup?, contentView: View): View? {
        return super.wrapItemView(group, contentView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must exist before onCreateView, which builds the view through it.
        fragmentDelegate = FragmentDelegate(this)
        if (debug) Log.d(javaClass.name, "onAttach...")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (debug) Log.d(javaClass.name, "onCreate...")
        // Made in onCreate, so viewModel can be used from onViewCreated onward but not in
        // onAttach.
        viewModel = ViewFactory.createViewModel(this, javaClass) as V
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return fragmentDelegate.createView(container)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (debug) Log.d(javaClass.name, "onDestroy...")
        fragmentDelegate.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (debug) Log.d(javaClass.name, "onDestroyView...")
        try {
            super.onDestroyView()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        setUserVisibleHint(false)
        // Dropping the dialog here means the next showLoading builds a fresh one for the new view.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        if (debug) Log.d(javaClass.name, "onPause...")
    }

    override fun onResume() {
        super.onResume()
        if (debug) Log.d(javaClass.name, "onResume...")
    }

    override fun onStop() {
        super.onStop()
        if (debug) Log.d(javaClass.name, "onStop...")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before saved item state is restored, and initData, which starts observing,
        // runs last.
        initView(view, savedInstanceState)
        restoreItemState(view, savedInstanceState)
        initData()
    }

    override fun createItemView(group: ViewGroup?): View? {
        return super.createItemView(group)
    }

    open fun initData() {
        // Subclasses that override initData must call super, or the view model's state is never
        // observed.
        super.setupView()
        observeViewModel()
    }

    open fun showPageLoading() {

    }

    /**
     * 按键事件回调，默认不处理
     *
     * @return 是否已处理
     */
    open fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
