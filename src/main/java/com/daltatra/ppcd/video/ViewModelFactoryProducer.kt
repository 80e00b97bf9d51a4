/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked as a function.
 */
package com.daltatra.ppcd.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
