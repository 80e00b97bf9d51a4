// Stands for OkGo's okserver DownloadListener (not served): hears one download task by its tag.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

public abstract class DownloadListener<T> {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(T t, Progress progress);

    public abstract void onRemove(Progress progress);
}
