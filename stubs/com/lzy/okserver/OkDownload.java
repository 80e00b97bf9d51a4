// Stands for OkGo's okserver OkDownload (not served): the app's download tasks by tag, saved into
// one folder (the app's files dir, "download", unless set). The tasks are the app's one download
// engine, app.download.DownloadCenter, which keeps their records in OkGo's download store.
package com.lzy.okserver;

import app.download.DownloadCenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import java.io.File;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task of tag, made for request's URL (saved under the URL's file name) when there is none yet. */
    public static DownloadTask request(String tag, Request<File, ?> request) {
        app.download.DownloadTask task = DownloadCenter.getInstance().getTask(tag);
        if (task == null) {
            String url = request.getUrl();
            String name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            name = query < 0 ? name : name.substring(0, query);
            task = DownloadCenter.createTask(tag, new GetRequest<File>(url)).setFolder(INSTANCE.getFolder())
                    .setFileName(name.isEmpty() ? "download" : name);
        }
        return new DownloadTask(task);
    }

    public DownloadTask getTask(String tag) {
        app.download.DownloadTask task = DownloadCenter.getInstance().getTask(tag);
        return task == null ? null : new DownloadTask(task);
    }

    public boolean hasTask(String tag) {
        return getTask(tag) != null;
    }

    public void removeTask(String tag) {
        DownloadCenter.getInstance().removeTask(tag);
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
