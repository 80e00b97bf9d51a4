/*
 * Supplies the host activity's ViewModelStore on demand, so view models created through it are
 * kept at activity scope.
 */
package com.daltatra.ppcd.video.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
