// Stands for OkGo's okserver DownloadTask (not served): one file download by tag; the transfer is the
// app's download engine (app.download.DownloadTask, over OkGo's OkHttp client), whose listeners hear
// start, progress, error and finish on the main thread.
package com.lzy.okserver.download;

import app.download.DownloadCallback;
import com.lzy.okgo.model.Progress;
import java.io.File;

public class DownloadTask {
    public final Progress progress;
    private final app.download.DownloadTask task;

    public DownloadTask(app.download.DownloadTask task) {
        this.task = task;
        this.progress = task.getProgress();
    }

    public DownloadTask register(DownloadListener<File> listener) {
        if (listener == null) return this;
        task.register(new DownloadCallback<File>(listener.tag == null ? listener : listener.tag) {
            @Override
            public void onStart(Progress progress) {
                listener.onStart(progress);
            }

            @Override
            public void onProgress(Progress progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onError(Progress progress) {
                listener.onError(progress);
            }

            @Override
            public void onFinish(File file, Progress progress) {
                listener.onFinish(file, progress);
            }

            @Override
            public void onRemove(Progress progress) {
                listener.onRemove(progress);
            }
        });
        return this;
    }

    public void unRegister(DownloadListener<File> listener) {
        task.remove(listener.tag == null ? listener : listener.tag);
    }

    /** Saves the file into this folder. */
    public DownloadTask folder(String folder) {
        task.setFolder(folder);
        return this;
    }

    /** Saves the record to the download store. */
    public DownloadTask save() {
        task.getTask();
        return this;
    }

    /** Starts the download, unless it is already loading or finished. */
    public DownloadTask start() {
        task.start();
        return this;
    }

    /** Stops the download and drops its record, and its file when isDeleteFile. */
    public void remove(boolean isDeleteFile) {
        task.removeTask(isDeleteFile);
    }
}
