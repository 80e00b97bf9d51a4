/*
 * Fragment base tied to the plain BaseViewModel; subclasses choose only the view binding type.
 */
package com.daltatra.music.base.fragment;

import com.base.library.base.viewmodel.BaseViewModel;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleFragment<VB extends ViewBinding> extends BaseFragment<BaseViewModel, VB> {
}
