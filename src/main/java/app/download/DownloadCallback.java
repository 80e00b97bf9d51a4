package app.download;

import com.lzy.okgo.model.Progress;

/**
 * Hears one download task's progress; the tag names the listener so it can be removed again.
 * (Java, so its Kotlin listeners may take the progress and file as nullable or not.)
 */
public abstract class DownloadCallback<T> {
    private final Object tag;

    public DownloadCallback(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(T file, Progress progress);

    public abstract void onRemove(Progress progress);
}
