/*
 * Supplies view model creation extras, taking them from the caller's producer first.
 */
package com.daltatra.ppcd.video.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("DEPRECATION")
class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras = extrasProducer?.invoke()
        // When the producer is absent or returns null, the host activity's default extras are used
        // instead.
        extras = extras ?: fragment.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
