// Stand-in for OkGo's Callback (library not served): the hooks a request reports to, all but convertResponse on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Turns the raw 2xx OkHttp response into T; runs on OkHttp's background thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
