package com.daltatra.music.base.fragment;

import androidx.viewbinding.ViewBinding;

/**
 * Adds only the binding type parameter VB over BaseFragment and declares no members.
 */
public abstract class SimpleFragment<VB extends ViewBinding> extends BaseFragment {
}
