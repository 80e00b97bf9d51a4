/*
 * Keeps one download running at a time while the rest wait in a deque. loadFromDatabase fills the
 * queue from the library's downloading tasks and starts any task whose status is LOADING. Each
 * started task gets a ProgressCallback that writes the latest Progress back into currentProgress
 * and passes events on to listener. On finish or error the callback clears currentProgress and
 * calls startNext, which takes the next waiting task. setListener has to run before
 * loadFromDatabase for the first count to reach a listener.
 */
package com.daltatra.music.ui.local

import com.lzy.okgo.model.Progress
import app.download.DownloadCallback
import app.download.DownloadCenter
import java.io.File
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedDeque
import app.music.MusicLibrary

/**
 * 维护待下载队列和当前下载任务，控制单任务下载。
 */
class DownloadQueue {

    /** 当前正在下载的任务 */
    private var currentProgress: Progress? = null

    /** 进度监听 */
    private var listener: LocalMusicCallbacks? = null

    /** 待下载任务队列（不含当前正在下载的任务） */
    private val pendingQueue: Queue<Progress> = ConcurrentLinkedDeque()

    /** 待下载任务数（包含当前正在下载的） */
    private fun countPending(): Int {
        // The running task counts as one, so 3 queued plus an active current gives 4, and a null
        // current with an empty queue gives 0.
        val current = if (currentProgress != null) 1 else 0
        return pendingQueue.size + current
    }

    /** 开始下载指定任务 */
    private fun startTask(progress: Progress?) {
        // Null reaches here when startNext polled an empty queue, so nothing is started.
        if (progress == null) {
            return
        }
        val tag = progress.tag
        DownloadCenter.addTask(progress)
        // Any entry held under this tag is removed before a new ProgressCallback is registered and
        // the task started, so each start wires exactly one fresh callback.
        DownloadCenter.getInstance().getTask(tag)?.remove(tag)
        DownloadCenter.getInstance().getTask(tag)?.register(ProgressCallback(tag, this))
        DownloadCenter.getInstance().getTask(tag)?.start()
    }

    /** 开始下载下一个任务 */
    private fun startNext() {
        // A new task is only polled when none is current, so a paused current task is started
        // again rather than skipped.
        if (currentProgress == null) {
            currentProgress = pendingQueue.poll()
        }
        startTask(currentProgress)
    }

    /** 移除当前任务的监听并清空待下载队列 */
    fun stopAndClear() {
        // Only the current tag's entry is removed; currentProgress itself keeps its value.
        val currentTag = currentProgress?.tag
        if (currentTag != null) {
            DownloadCenter.getInstance().getTask(currentTag)?.remove(currentTag)
        }
        pendingQueue.clear()
    }

    fun loadFromDatabase() {
        // Clearing first means repeated loads don't add the same tasks twice; currentProgress is
        // not reset here.
        pendingQueue.clear()
        val data = MusicLibrary.getDownloadingTasks()
        for (task in data) {
            // If several tasks are LOADING, each is started and currentProgress ends up as the
            // last one.
            if (task.status == Progress.LOADING) {
                currentProgress = task
                startTask(currentProgress)
            } else {
                pendingQueue.add(task)
            }
        }
        listener?.onCountChange(countPending())
    }

    fun isCurrentDownloading(): Boolean {
        // A null currentProgress gives null, which never equals LOADING, so the result is false.
        return currentProgress?.status == Progress.LOADING
    }

    fun setListener(callbacks: LocalMusicCallbacks?) {
        listener = callbacks
    }

    fun toggleCurrent() {
        if (currentProgress != null) {
            if (isCurrentDownloading()) {
                val task = DownloadCenter.getInstance().getTask(currentProgress!!.tag)
                task?.pause()
            } else {
                val task = DownloadCenter.getInstance().getTask(currentProgress!!.tag)
                task?.start()
            }
        } else {
            // With no current task, the toggle starts the next queued one instead.
            startNext()
        }
    }

    private class ProgressCallback(tag: String, private val downloadQueue: DownloadQueue)
        : DownloadCallback<File>(tag) {
        override fun onStart(progress: Progress?) {
            // The reported progress becomes current, so the count sent next includes it.
            downloadQueue.currentProgress = progress
            MusicLibrary.getFinishedSongs()
            downloadQueue.listener?.onCountChange(downloadQueue.countPending())
        }

        override fun onError(progress: Progress?) {
            // Clearing before startNext makes it poll a new task instead of restarting the failed
            // one.
            downloadQueue.currentProgress = null
            MusicLibrary.getFinishedSongs()
            downloadQueue.listener?.onProgress(downloadQueue.countPending(), progress)
            downloadQueue.startNext()
        }

        override fun onProgress(progress: Progress?) {
            // LOADING maps to the listener's onStart and PAUSE to onStop; other statuses only
            // update currentProgress.
            downloadQueue.currentProgress = progress
            if (progress?.status == Progress.LOADING) {
                downloadQueue.listener?.onStart(progress)
            } else if (progress?.status == Progress.PAUSE) {
                downloadQueue.listener?.onStop(progress)
            }
        }

        override fun onFinish(file: File?, progress: Progress?) {
            // As in onError, current is cleared first so startNext moves on to the next queued
            // task.
            downloadQueue.currentProgress = null
            MusicLibrary.getFinishedSongs()
            downloadQueue.listener?.onFinish(downloadQueue.countPending(), progress)
            downloadQueue.startNext()
        }

        /**
         * Removal neither changes currentProgress nor starts another task.
         */
        override fun onRemove(progress: Progress?) {
            MusicLibrary.getFinishedSongs()
        }
    }
}
