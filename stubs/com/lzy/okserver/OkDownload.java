// Stands for OkGo's okserver OkDownload (not served): the app's download tasks by tag, saved into
// one folder (the app's files dir, "download", unless set).
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task of tag, made for request's URL when there is none yet. */
    public static DownloadTask request(String tag, Request<File, ?> request) {
        return INSTANCE.tasks.computeIfAbsent(tag, t -> new DownloadTask(t, request.getUrl(), INSTANCE.getFolder()));
    }

    public DownloadTask getTask(String tag) {
        return tag == null ? null : tasks.get(tag);
    }

    public boolean hasTask(String tag) {
        return getTask(tag) != null;
    }

    public void removeTask(String tag) {
        DownloadTask task = tasks.remove(tag);
        if (task != null) task.remove();
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        if (folder == null) folder = new File(OkGo.getInstance().getContext().getFilesDir(), "download").getPath();
        return folder;
    }
}
