// Stands for OkGo's okserver DownloadTask (not served): one file download over the app's OkHttp
// client (OkGo's), into the OkDownload folder; listeners hear start, progress, error and finish on
// the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    public final Progress progress;
    private final Map<Object, DownloadListener<File>> listeners = new ConcurrentHashMap<>();
    private volatile Thread worker;

    public DownloadTask(String tag, String url, String folder) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = url;
        progress.folder = folder;
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        progress.fileName = query < 0 ? name : name.substring(0, query);
        if (progress.fileName.isEmpty()) progress.fileName = "download";
        progress.filePath = new File(folder, progress.fileName).getPath();
    }

    public DownloadTask register(DownloadListener<File> listener) {
        if (listener != null) listeners.put(listener.tag == null ? listener : listener.tag, listener);
        return this;
    }

    public void unRegister(DownloadListener<File> listener) {
        listeners.remove(listener.tag == null ? listener : listener.tag);
    }

    public DownloadTask save() {
        return this;
    }

    /** Starts the download on a worker thread, unless it is already loading or finished. */
    public DownloadTask start() {
        if (progress.status == Progress.LOADING || progress.status == Progress.FINISH) return this;
        progress.status = Progress.WAITING;
        worker = new Thread(this::run, "download-" + progress.tag);
        worker.setDaemon(true);
        worker.start();
        return this;
    }

    public void remove() {
        Thread t = worker;
        if (t != null) t.interrupt();
        new File(progress.filePath).delete();
        progress.status = Progress.NONE;
        post(() -> {
            for (DownloadListener<File> l : listeners.values()) l.onRemove(progress);
        });
    }

    private void run() {
        progress.status = Progress.LOADING;
        post(() -> {
            for (DownloadListener<File> l : listeners.values()) l.onStart(progress);
        });
        File file = new File(progress.filePath);
        try (Response response = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(progress.url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code());
            progress.totalSize = body.contentLength();
            file.getParentFile().mkdirs();
            long last = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    long now = System.currentTimeMillis();
                    if (now - last > 200) {
                        last = now;
                        post(() -> {
                            for (DownloadListener<File> l : listeners.values()) l.onProgress(progress);
                        });
                    }
                }
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            post(() -> {
                for (DownloadListener<File> l : listeners.values()) l.onProgress(progress);
                for (DownloadListener<File> l : listeners.values()) l.onFinish(file, progress);
            });
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(() -> {
                for (DownloadListener<File> l : listeners.values()) l.onError(progress);
            });
        }
    }

    private static void post(Runnable action) {
        OkGo.runOnMain(action);
    }
}
