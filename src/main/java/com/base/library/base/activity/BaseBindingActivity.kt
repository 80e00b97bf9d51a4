/*
 * Builds an activity's screen from its generic arguments: ViewFactory makes the view model, and
 * the content is the host's own view, a ViewBinding inflated by reflection, or layoutId,
 * optionally wrapped by wrapContent. The view model's state LiveData is then watched, and each
 * state code goes to an overridable page or dialog hook. isPaused follows resume and pause for
 * callers.
 */
package com.base.library.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.ViewFactory
import app.view.content.PageContentHost
import com.base.library.base.dialog.LoadingDialog
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.base.viewmodel.LoadingState
import com.blankj.utilcode.util.ToastUtils

/**
 * Activity twin of BaseBindingFragment: the view model and ViewBinding come from the generic
 * arguments, the view model's page states are shown, and the page is built in this order:
 * restoreState, initView, initData.
 */
abstract class BaseBindingActivity<V : BaseViewModel, VB : ViewBinding> : AppCompatActivity(),
    PageContentHost {

    lateinit var viewModel: V
        protected set
    private var bindingValue: VB? = null
    private var loadingDialog: LoadingDialog? = null

    /** Throws when the class names no ViewBinding (or before onCreate). */
    val viewBinding: VB
        get() = bindingValue ?: throw IllegalArgumentException("还未初始化Binding，检查是否传入泛型")

    /** The same binding under the name the screens use. */
    val binding: VB
        get() = viewBinding

    var isPaused: Boolean = false
        private set

    fun isPause(): Boolean = isPaused

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first, because observeViewModel and the subclass hooks below read it.
        viewModel = ViewFactory.createViewModel(this, javaClass) as V
        // A non-null getContentView skips the binding, so viewBinding then throws.
        val content = getContentView() ?: createBindingView()
        setContentView(wrapContent(content) ?: content)
        // Registered before restoreState, initView and initData run, with this activity as the
        // lifecycle owner.
        observeViewModel()
        restoreState(savedInstanceState)
        initView()
        initData(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBindingView(): View {
        val cls = ViewFactory.resolveBindingClass(javaClass)
        // A null class or the bare ViewBinding interface means no concrete binding was named, so
        // layoutId is inflated instead.
        if (cls != null && cls != ViewBinding::class.java) {
            bindingValue = cls.getMethod("inflate", android.view.LayoutInflater::class.java)
                .invoke(null, layoutInflater) as VB
            return bindingValue!!.root
        }
        return layoutInflater.inflate(layoutId, null)
    }

    private fun observeViewModel() {
        // Page-type states go to the page hooks and other loading types to the dialog; a failure
        // passes its retry listener on, and code 1002 only toasts a non-empty message.
        viewModel.getStateLiveData().observe(this) {
            when (it.code) {
                LoadingState.SHOW_LOADING -> if (it.loadingType == LoadingState.LoadingType.TYPE_PAGE) {
                    showPageEmpty(it.message)
                } else {
                    showLoading(it.message, it.cancelable)
                }
                1001 -> if (it.loadingType == LoadingState.LoadingType.TYPE_PAGE) showPageLoading() else hideLoading()
                1002 -> if (!it.message.isNullOrEmpty()) ToastUtils.showLong(it.message)
                LoadingState.SHOW_FAILED -> showPageFailed(it.listener)
                1006 -> onPageEmpty()
            }
        }
    }

    open fun initView() {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun showLoading(msg: String?, cancelable: Boolean) {
        if (isFinishing) return
        val dialog = loadingDialog
        // Later calls reuse the first dialog and pass only the new message; cancelable is fixed
        // when the dialog is first made.
        if (dialog == null) {
            loadingDialog = LoadingDialog(this, msg).apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
                show()
            }
        } else {
            dialog.showMessage(msg)
        }
    }

    open fun hideLoading() {
        loadingDialog?.dismiss()
    }

    open fun showPageLoading() {}

    open fun showPageEmpty(message: CharSequence?) {}

    open fun showPageFailed(listener: View.OnClickListener?) {}

    open fun onPageEmpty() {}

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onDestroy() {
        // Dismissed before the activity goes away so the dialog doesn't outlive its window.
        hideLoading()
        super.onDestroy()
    }
}
