/*
 * Creates a fragment's root view by one of three paths and keeps any binding it makes for the
 * fragment to read. A view from the host's createItemView wins. Otherwise the binding class
 * resolved for the fragment picks DataBinding on the layout id, reflective ViewBinding inflation,
 * or plain inflation. On every path the host may wrap the content in wrapItemView, and a null
 * result from the wrapper means the unwrapped view is used.
 */
package com.base.library.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.view.content.ItemViewHost
import app.ui.ViewFactory

/**
 * 功能描述：Fragment布局的创建委托
 */
class FragmentDelegate(fragment: Fragment?) {
    var binding: ViewBinding? = null
        private set

    private var fragment: Fragment? = null

    /**
     * Throws NullPointerException once release has run, so every creation method must be called
     * before release.
     */
    private val fragment2: Fragment
        get() {
            return fragment!!
        }

    /**
     * Checked on each access. A fragment that is not an ItemViewHost fails with
     * IllegalArgumentException.
     */
    private val fragmentInterface: ItemViewHost
        get() {
            if (fragment2 !is ItemViewHost) {
                throw IllegalArgumentException("必须实现IFragment接口")
            }
            return fragment2 as ItemViewHost
        }

    init {
        this.fragment = fragment
    }

    fun release() {
        fragment = null
    }

    fun createView(container: ViewGroup?): View {
        // 如果接口返回了View，则不再尝试通过getLayoutId()获取
        var view: View? = fragmentInterface.createItemView(container)
        if (view != null) {
            return applyCustomWrapper(container, view)
        }
        val layoutId = fragmentInterface.getLayoutId()
        val clazz = ViewFactory.resolveBindingClass(fragment2.javaClass)

        // DataBinding is tested first because ViewDataBinding classes also implement ViewBinding.
        view = if (clazz != null && ViewDataBinding::class.java.isAssignableFrom(clazz)) {
            createDataBindingView(container, layoutId)
        } else if (clazz != null && ViewBinding::class.java.isAssignableFrom(clazz)) {
            createViewBindingView(container, clazz)

        } else {
            createPlainView(container, layoutId)
        }
        return view
    }

    fun createDataBindingView(container: ViewGroup?, layoutId: Int): View {
        var view: View?
        val inflater = fragment2.layoutInflater
        if (layoutId != -1) {
            val itemViewHost = fragmentInterface
            val contentView = inflater.inflate(layoutId, null, false)
            // 自定义 内容容器
            view = itemViewHost.wrapItemView(container, contentView)
            // This inflation is shown and bound only when the wrapper returns no view. The wrapper
            // gets the separate contentView inflated above.
            val inContainer = inflater.inflate(layoutId, container, false)

            if (view == null) {
                view = inContainer
            }
            // When the wrapper returns its own view, contentView is bound, so the binding points
            // into the wrapped layout rather than the returned root.
            binding = DataBindingUtil.bind(if (view === inContainer) inContainer else contentView)
            (binding as? ViewDataBinding)?.setLifecycleOwner(fragment2)
        } else {
            throw IllegalArgumentException("使用DataBinding必须重写getLayoutId()并返回布局资源id")
        }
        return view
    }

    fun createPlainView(container: ViewGroup?, layoutId: Int): View {
        var view: View?
        val inflater = fragment2.layoutInflater
        val itemViewHost = fragmentInterface
        // No binding is set on this path, so binding stays null.
        val contentView = inflater.inflate(layoutId, null)

        // 自定义 内容容器
        view = itemViewHost.wrapItemView(container, contentView)
        if (view == null) {
            // Without a wrapper, the layout is inflated again against the container to get its
            // layout params, and contentView goes unused.
            view = inflater.inflate(layoutId, container, false)
        }
        return view
    }

    fun applyCustomWrapper(container: ViewGroup?, layoutView: View): View {
        val view = fragmentInterface.wrapItemView(container, layoutView)
        return view ?: layoutView
    }

    fun createViewBindingView(container: ViewGroup?, clazz: Class<*>): View {
        // Uses the static inflate(LayoutInflater) of the generated binding class. A class without
        // that method throws NoSuchMethodException.
        val method = clazz.getDeclaredMethod(
            "inflate", LayoutInflater::class.java)
        binding = method.invoke(null, fragment2.layoutInflater) as ViewBinding
        val root = binding!!.getRoot()
        var view = fragmentInterface.wrapItemView(container, root)
        if (view == null) {
            view = binding!!.getRoot()
        }
        return view
    }
}
