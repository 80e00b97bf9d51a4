/*
 * Activity base tied to the plain BaseViewModel; subclasses choose only the view binding type.
 */
package com.daltatra.music.base.activity;

import com.base.library.base.viewmodel.BaseViewModel;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleActivity<VB extends ViewBinding> extends BaseActivity<BaseViewModel, VB> {
}
