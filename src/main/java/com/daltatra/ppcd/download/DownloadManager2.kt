package com.daltatra.ppcd.download

import android.content.Context
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.VideoBaseBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.db.DownloadManager
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import events.DownloadStatusEvent
import events.TaskCancelEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The video download queue. Episodes are queued by their episodeKey (the task's tag), the episode
 * kept as JSON in the record's extra1, each show's files in a folder of their own (the offline
 * list shows a show's episodes as one row by that folder); one transfer runs at a time through
 * OkDownload, the next waiting one starts when it ends. Records are kept in the download store,
 * so start() (called once at launch) takes up the downloads left unfinished. Each change posts a
 * DownloadStatusEvent, a removal a TaskCancelEvent.
 */
object DownloadManager2 {
    /** Marks a store record as a video download (music marks its own records in extra2 too). */
    private const val VIDEO = "video"

    private var started = false

    private val tasks = LinkedHashMap<String, DownloadTask>()

    private var current: DownloadTask? = null

    fun start() {
        if (started) return
        started = true
        DownloadManager.getInstance().getDownloading().filter { it.extra2 == VIDEO }.forEach {
            enqueue(it.tag, OkDownload.request(it.tag, OkGo.get<File>(it.url)).folder(it.folder), it.extra1?.toString())
        }
        next()
    }

    /** The video downloads, as the store records them (copies: a screen may mark its own). */
    fun getTasks(): MutableList<Progress> = DownloadManager.getInstance().getAll().filter { it.extra2 == VIDEO }.toMutableList()

    /** The finished video downloads (the offline lists). */
    val allProgress: MutableList<Progress>
        get() = getTasks().filter { it.status == Progress.FINISH }.toMutableList()

    /** The video downloads not finished yet (the download queue). */
    fun getDownloadingList(): MutableList<Progress> = getTasks().filter { it.status != Progress.FINISH }.toMutableList()

    fun getDownloadCount(): Int = getDownloadingList().size

    /** Queues the episode's download; an episode already queued or without a media URL is skipped. */
    fun download(context: Context, bean: VideoBaseBean) {
        val tag = bean.episodeKey?.takeIf { it.isNotEmpty() } ?: bean.uniqueID.toString()
        if (tasks.containsKey(tag) || bean.mediaUrl.isNullOrEmpty()) return
        val task = OkDownload.request(tag, OkGo.get<File>(bean.mediaUrl))
            .folder(File(OkDownload.getInstance().folder, bean.mediaKey).path)
        enqueue(tag, task, GsonProvider.getGson().toJson(bean))
        next()
    }

    /** Stops the download and drops it from the queue and the store, its file with it when deleteFile. */
    fun remove(tag: String?, deleteFile: Boolean) {
        tag ?: return
        val task = tasks.remove(tag)
        if (current?.progress?.tag == tag) current = null
        if (deleteFile) OkDownload.getInstance().removeTask(tag) else task?.remove(false) ?: DownloadManager.getInstance().delete(tag)
        EventBus.getDefault().post(TaskCancelEvent(tag))
        next()
    }

    private fun enqueue(tag: String, task: DownloadTask, episodeJson: String?) {
        task.progress.extra1 = episodeJson
        task.progress.extra2 = VIDEO
        task.progress.status = Progress.WAITING
        task.register(listener).save()
        tasks[tag] = task
        changed(task.progress)
    }

    /** Starts the first waiting task when none runs. */
    private fun next() {
        if (current != null) return
        current = tasks.values.firstOrNull { it.progress.status == Progress.WAITING }
        current?.progress?.status = Progress.NONE
        current?.start()
    }

    private fun changed(progress: Progress) {
        DownloadManager.getInstance().replace(progress)
        EventBus.getDefault().post(DownloadStatusEvent(progress.tag))
    }

    private val listener = object : DownloadListener<File>(DownloadManager2::class.java.name) {
        override fun onStart(progress: Progress) = changed(progress)

        override fun onProgress(progress: Progress) {}

        override fun onError(progress: Progress) = ended(progress)

        override fun onFinish(t: File, progress: Progress) = ended(progress)

        override fun onRemove(progress: Progress) {}
    }

    /** A failed task leaves the queue, so the episode can be asked for again. */
    private fun ended(progress: Progress) {
        changed(progress)
        if (progress.status == Progress.ERROR) tasks.remove(progress.tag)
        if (current?.progress?.tag == progress.tag) current = null
        next()
    }
}
