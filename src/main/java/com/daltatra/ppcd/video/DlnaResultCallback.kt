/*
 * After a successful action, calls CastManager.disconnect with null; failures are ignored.
 */
package com.daltatra.ppcd.video

import callback.ActionCallback
import com.daltatra.ppcd.dlna.CastManager

class DlnaResultCallback : ActionCallback<Unit> {
    override fun onSuccess(result: Unit) {
        CastManager.disconnect(null)
    }

    override fun onFailure(msg: String) {
    }
}
