package app.download

import com.lzy.okgo.OkGo
import com.lzy.okgo.db.DownloadManager
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.GetRequest
import java.io.File
import java.util.concurrent.Executors

/**
 * One download: its record (a Progress kept in OkGo's download store), the listeners and the
 * transfer, which runs on OkHttp off the main thread and reports on the main thread.
 */
class DownloadTask(val progress: Progress, private val request: GetRequest<*>?) {
    private val listeners = LinkedHashMap<Any?, DownloadCallback<File>>()
    @Volatile
    private var call: okhttp3.Call? = null

    fun setOwner(owner: String?): DownloadTask = apply { progress.extra3 = owner }

    fun setFileName(name: String): DownloadTask = apply {
        progress.fileName = name
        progress.filePath = File(progress.folder, name).absolutePath
    }

    fun setFolder(folder: String): DownloadTask = apply {
        progress.folder = folder
        progress.fileName?.let { progress.filePath = File(folder, it).absolutePath }
    }

    /** Saves the record to the store and gives the task. */
    fun getTask(): DownloadTask = apply { DownloadManager.getInstance().replace(progress) }

    @Suppress("UNCHECKED_CAST")
    fun register(callback: DownloadCallback<*>): DownloadTask = apply {
        listeners[callback.tag] = callback as DownloadCallback<File>
    }

    /** Removes the listener registered under this tag. */
    fun remove(tag: Any?) {
        listeners.remove(tag)
    }

    fun start() {
        if (progress.status == Progress.LOADING || progress.status == Progress.FINISH) return
        progress.status = Progress.WAITING
        DownloadManager.getInstance().replace(progress)
        EXECUTOR.execute { transfer() }
    }

    fun pause() {
        // paused before the cancel, so the transfer that the cancel ends knows it was no error
        progress.status = Progress.PAUSE
        call?.cancel()
        DownloadManager.getInstance().replace(progress)
        post { it.onProgress(progress) }
    }

    /** Drops what was downloaded so far; start() then begins again. */
    fun reset() {
        call?.cancel()
        progress.filePath?.let { File(it).delete() }
        progress.currentSize = 0
        progress.fraction = 0f
        progress.status = Progress.NONE
        DownloadManager.getInstance().replace(progress)
    }

    /** Stops the download and deletes its record, and its file unless deleteFile is false. */
    fun removeTask(deleteFile: Boolean = true) {
        call?.cancel()
        if (deleteFile) progress.filePath?.let { File(it).delete() }
        DownloadManager.getInstance().delete(progress.tag)
        post { it.onRemove(progress) }
        listeners.clear()
    }

    private fun transfer() {
        // paused while it waited its turn, or finished by a transfer that a second start queued before it
        if (progress.status == Progress.PAUSE || progress.status == Progress.FINISH) return
        val builder = okhttp3.Request.Builder().url(progress.url)
        val file = File(progress.filePath ?: File(progress.folder, progress.fileName ?: progress.tag).absolutePath)
        progress.filePath = file.absolutePath
        val start = if (file.exists() && progress.currentSize > 0) file.length() else 0L
        if (start > 0) builder.header("Range", "bytes=$start-")
        // the call is known before the task shows as loading, so a pause from then on cancels it
        val c = OkGo.getInstance().okHttpClient.newCall(builder.build())
        call = c
        progress.status = Progress.LOADING
        post { it.onStart(progress) }
        try {
            c.execute().use { response ->
                val body = response.body ?: throw IllegalStateException("empty body")
                if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                val append = start > 0 && response.code == 206
                if (!append) progress.currentSize = 0
                progress.totalSize = progress.currentSize + body.contentLength()
                file.parentFile?.mkdirs()
                java.io.FileOutputStream(file, append).use { out ->
                    val buffer = ByteArray(8192)
                    val input = body.byteStream()
                    var reported = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        progress.currentSize += n
                        progress.fraction = if (progress.totalSize > 0) progress.currentSize.toFloat() / progress.totalSize else 0f
                        // listeners hear the progress at most every 200 ms while loading
                        val now = System.currentTimeMillis()
                        if (now - reported > 200) {
                            reported = now
                            post { it.onProgress(progress) }
                        }
                    }
                }
            }
            progress.status = Progress.FINISH
            progress.fraction = 1f
            DownloadManager.getInstance().replace(progress)
            post { it.onProgress(progress) }
            post { it.onFinish(file, progress) }
        } catch (e: Exception) {
            // a pause, reset or removal cancelled it: no error, and a removed record stays deleted
            if (progress.status == Progress.PAUSE || c.isCanceled()) return
            progress.status = Progress.ERROR
            progress.exception = e
            DownloadManager.getInstance().replace(progress)
            post { it.onError(progress) }
        }
    }

    private fun post(action: (DownloadCallback<File>) -> Unit) {
        OkGo.runOnMain { listeners.values.toList().forEach(action) }
    }

    companion object {
        private val EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
