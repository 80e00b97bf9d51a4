// Stand-in for Glide under the obfuscated name the app calls; hands on to the real Glide.with(...) RequestManager.
package com.bumptech.glide;

import android.content.Context;

/** v(context) stands for Glide.with(context); the returned object stands for its RequestManager. */
public final class c {
    private final RequestManager requestManager;

    private c(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static c v(Context context) {
        return new c(Glide.with(context));
    }

    /** pauseRequests(), called while the list is dragged or settling. */
    public void x() {
        requestManager.pauseRequests();
    }

    /** resumeRequests(), called when the list is idle. */
    public void y() {
        requestManager.resumeRequests();
    }
}
