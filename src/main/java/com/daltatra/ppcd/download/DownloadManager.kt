package com.daltatra.ppcd.download

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import event.DownloadFailedEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Starts file downloads (the app update) as OkDownload tasks tagged by their URL; a failure is
 * posted as a DownloadFailedEvent.
 */
object DownloadManager {
    fun startDownload(url: String) {
        val task = OkDownload.request(url, OkGo.get<File>(url)).save()
        task.register(object : DownloadListener<File>(DownloadManager::class.java.name) {
            override fun onStart(progress: Progress) {}
            override fun onProgress(progress: Progress) {}
            override fun onError(progress: Progress) {
                EventBus.getDefault().post(DownloadFailedEvent(url))
            }
            override fun onFinish(t: File, progress: Progress) {}
            override fun onRemove(progress: Progress) {}
        })
        task.start()
    }
}
