/*
 * Forwards each LiveData value unchanged to the wrapped lambda.
 */
package com.daltatra.music.ui.detail

import androidx.lifecycle.Observer

internal class MusicPlayDetailObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

}
