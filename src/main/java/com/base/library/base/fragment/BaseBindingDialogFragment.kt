/*
 * Builds a dialog fragment's view through a FragmentDelegate that is created in onAttach and
 * released in onDestroy, so onCreateView must come after onAttach. Once the view exists, saved
 * item state is restored first and initView then runs setupView. Exceptions from show and from
 * tearing down the view are printed instead of being thrown to the caller.
 */
package com.base.library.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.view.content.ILifecycleSupport
import app.view.content.ItemViewHost

/**
 * 功能描述：基于ViewBinding的DialogFragment，布局由FragmentDelegate创建
 */
abstract class BaseBindingDialogFragment<Binding : ViewBinding> : DialogFragment(), ItemViewHost, ILifecycleSupport {

    private lateinit var fragmentDelegate: FragmentDelegate

    override fun getLayoutId(): Int {
        return super.getLayoutId()
    }

    override fun wrapItemView(group: ViewGroup?, contentView: View): View? {
        return super.wrapItemView(group, contentView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so it exists before onCreateView. Each attach replaces any earlier delegate
        // with a new one.
        fragmentDelegate = FragmentDelegate(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return fragmentDelegate.createView(container)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        try {
            super.onDestroyView()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        setUserVisibleHint(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release, any delegate call that reaches the fragment throws NullPointerException.
        fragmentDelegate.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is restored before initView here, which is the reverse of the order in
        // BaseBindingFragment.
        restoreItemState(view, savedInstanceState)
        initView()
    }

    override fun createItemView(group: ViewGroup?): View? {
        return super.createItemView(group)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    open fun initView() {
        super.setupView()
    }
}
