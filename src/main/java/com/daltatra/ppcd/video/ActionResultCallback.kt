/*
 * On a successful action, sets the activity's play state to 1; failures are ignored.
 */
package com.daltatra.ppcd.video

import callback.ActionCallback

class ActionResultCallback(
    private val activity: VideoBaseActivity
) : ActionCallback<Unit> {
    override fun onSuccess(result: Unit) {
        activity.setPlayState(1)
    }

    override fun onFailure(msg: String) {
    }
}
