/*
 * Supplies the host activity's default ViewModelProvider factory on demand, so view models are
 * built the way the activity builds them.
 */
package com.daltatra.ppcd.video.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("DEPRECATION")
class ViewModelProviderFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
