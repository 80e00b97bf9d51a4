package app.download

import com.blankj.utilcode.util.Utils
import com.lzy.okgo.db.DownloadManager
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.GetRequest
import java.io.File

/**
 * The app's downloads by tag (an OkDownload-style manager): new tasks, tasks restored from the
 * download store's records, and their removal.
 */
class DownloadCenter private constructor() {
    private val tasks = LinkedHashMap<String, DownloadTask>()

    /** The task of this tag: a live one, else one restored from its stored record. */
    fun getTask(tag: String?): DownloadTask? {
        if (tag == null) return null
        tasks[tag]?.let { return it }
        val progress = DownloadManager.getInstance().get(tag) ?: return null
        return DownloadTask(progress, null).also { tasks[tag] = it }
    }

    /** Pauses every running download. */
    fun stopAll() {
        tasks.values.filter { it.progress.status == Progress.LOADING }.forEach { it.pause() }
    }

    fun removeTask(tag: String?) {
        if (tag == null) return
        (getTask(tag))?.removeTask()
        tasks.remove(tag)
    }

    companion object {
        private val center = DownloadCenter()

        /** Where downloads go unless a task names its own folder. */
        var defaultFolder: String = File(Utils.getApp().filesDir, "download").absolutePath

        @JvmStatic
        fun getInstance(): DownloadCenter = center

        /** A new task for this tag downloading the request's URL. */
        @JvmStatic
        fun createTask(tag: String, request: GetRequest<*>): DownloadTask {
            val progress = Progress().apply {
                this.tag = tag
                this.url = request.url
                this.folder = defaultFolder
                this.status = Progress.NONE
            }
            return DownloadTask(progress, request).also { center.tasks[tag] = it }
        }

        /** A task restored from a stored record; a live task of that tag is kept. */
        @JvmStatic
        fun addTask(progress: Progress): DownloadTask =
            center.tasks[progress.tag] ?: DownloadTask(progress, null).also { center.tasks[progress.tag] = it }
    }
}
