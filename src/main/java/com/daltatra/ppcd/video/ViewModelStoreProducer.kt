/*
 * Returns the activity's ViewModelStore whenever invoked, wherever a store-producing function is
 * expected.
 */
package com.daltatra.ppcd.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
