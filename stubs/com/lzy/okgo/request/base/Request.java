// Stand-in for OkGo's base Request (library not served): the shared builder (params, headers, tag) and execute(Callback) over OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final Headers.Builder headers = new Headers.Builder();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    /** Marks the call so OkGo.getInstance().cancelTag(tag) can cancel it. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, long value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, double value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, boolean value) {
        params.put(key, value);
        return self();
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.set(key, value);
        return self();
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** Builds the OkHttp request; throws IllegalArgumentException for a malformed url. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newRequestBuilder(HttpUrl httpUrl) {
        return new okhttp3.Request.Builder().url(httpUrl).headers(headers.build()).tag(Object.class, tag);
    }

    /** The url with the text params appended to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        return b.build();
    }

    /** A new, not yet started OkHttp call for this request, on OkGo's current client. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Runs the request on the calling thread; the caller must close the response. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /**
     * Runs the request in the background. On the main thread the callback gets onStart, then
     * onSuccess (2xx and convertResponse worked) or onError (network failure, non-2xx, conversion
     * failure, or an exception thrown by onSuccess), then onFinish. A call cancelled by tag only
     * gets onFinish.
     */
    public void execute(final Callback<T> callback) {
        final Call call;
        try {
            call = getRawCall();
        } catch (final RuntimeException e) {
            OkGo.runOnMain(() -> {
                callback.onStart(this);
                callback.onError(Response.<T>error(e, null, null));
                callback.onFinish();
            });
            return;
        }
        OkGo.getInstance().trackCall(call);
        OkGo.runOnMain(() -> callback.onStart(this));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, call, Response.<T>error(e, call, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (!raw.isSuccessful()) {
                        result = Response.error(
                                new IOException("HTTP " + raw.code() + " " + raw.message() + " for " + raw.request().url()),
                                call, raw);
                    } else {
                        result = Response.success(callback.convertResponse(raw), call, raw);
                    }
                } catch (Throwable t) {
                    result = Response.error(t, call, raw);
                } finally {
                    raw.close();
                }
                deliver(callback, call, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Call call, final Response<T> result) {
        OkGo.runOnMain(() -> {
            OkGo.getInstance().untrackCall(call);
            if (!call.isCanceled()) {
                if (result.isSuccessful()) {
                    try {
                        callback.onSuccess(result);
                    } catch (RuntimeException e) {
                        callback.onError(Response.<T>error(e, call, result.getRawResponse()));
                    }
                } else {
                    callback.onError(result);
                }
            }
            callback.onFinish();
        });
    }
}
