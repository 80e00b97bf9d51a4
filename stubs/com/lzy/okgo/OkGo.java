// Stand-in for OkGo's OkGo (library not served): holds the OkHttpClient, starts GET/POST requests and cancels calls by tag.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private volatile OkHttpClient okHttpClient;
    /** Calls started through execute(Callback) that have not been delivered yet. */
    private final Set<Call> liveCalls = new LinkedHashSet<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** Installs the client every later request uses (e.g. one with the app's interceptors). */
    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        this.okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
                client = okHttpClient;
            }
        }
        return client;
    }

    /** Cancels every pending call whose OkHttp request tag equals the given tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : snapshotCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        for (Call call : snapshotCalls()) call.cancel();
    }

    /** Runs the action on Android's main thread, after anything already queued there. */
    public static void runOnMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public void trackCall(Call call) {
        synchronized (liveCalls) {
            liveCalls.add(call);
        }
    }

    public void untrackCall(Call call) {
        synchronized (liveCalls) {
            liveCalls.remove(call);
        }
    }

    private List<Call> snapshotCalls() {
        List<Call> calls;
        synchronized (liveCalls) {
            calls = new ArrayList<>(liveCalls);
        }
        // Calls made directly on the current client (not through execute(Callback)) are covered too.
        OkHttpClient client = getOkHttpClient();
        calls.addAll(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        return calls;
    }
}
