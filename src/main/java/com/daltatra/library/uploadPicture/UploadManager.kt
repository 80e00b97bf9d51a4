/*
 * Runs a single-worker upload queue that compresses each non-GIF image, splits any result larger
 * than 2 MB into chunks and posts them in order. Callers enqueue UploadFile tasks with submitTasks
 * or addTask. startNextTask moves the head of pendingTasks into currentTask, prepareTask sizes it,
 * and uploadChunk or splitAndUpload sends each piece through ChunkUploadCallback, which either
 * advances to the next chunk or ends the task. Status changes are posted on EventBus. On finish,
 * if setRequestParams registered a request for the task's tag, sendImageUrl posts the returned
 * file path and UploadCallback reports the outcome.
 */
package com.daltatra.library.uploadPicture

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import callback.HttpCallback
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.daltatra.library.compress.ImageCompressor
import com.daltatra.library.network.BaseUrls
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.StoragePaths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URLEncoder
import java.util.Queue
import java.util.concurrent.LinkedTransferQueue

object UploadManager {

    // 2 MB per uploaded chunk
    private const val UPLOAD_CHUNK_SIZE = 2097152

    /**
     * FIFO of tasks waiting to start. startNextTask polls it, and the tag helpers search and edit
     * tasks in it.
     */
    private val pendingTasks: Queue<UploadFile> = LinkedTransferQueue()
    /**
     * The one task whose upload is in flight. Null means idle, which is the only state in which
     * startNextTask takes another task.
     */
    private var currentTask: UploadFile? = null

    fun submitTasks(taskList: List<UploadFile>) {
        synchronized(this) {
            // The lock only covers launching the coroutine. Path resolution, enqueueing and
            // startNextTask all run later on an IO thread.
            CoroutineScope(Dispatchers.IO).launch {
                taskList.forEach {
                    // Content URIs are swapped for a file path. A null result keeps the original
                    // string.
                    it.localPath = resolveLocalPath(it.localPath) ?: it.localPath
                }
                pendingTasks.addAll(taskList)
                // Runs after addAll so each task already sits in pendingTasks when its tag's
                // counts are recomputed.
                updateTagSizes(taskList)
                startNextTask()
            }
        }
    }

    fun addTask(task: UploadFile) {
        synchronized(this) {
            CoroutineScope(Dispatchers.IO).launch {
                task.localPath = resolveLocalPath(task.localPath) ?: task.localPath
                pendingTasks.add(task)
                updateTagSize(task)
                startNextTask()
            }
        }
    }

    /**
     * Hex MD5 of the local path joined with the current millis, plus its extension. For example,
     * "a.png" at 1000 becomes md5("a.png1000") + ".png". A webp extension is reported as jpg.
     */
    fun generateServerFileName(localPath: String): String {
        val ext = FileUtils.getFileExtension(localPath)
            .let { if (it == "webp") "jpg" else it }
        val filename = localPath + System.currentTimeMillis()
        return EncryptUtils.encryptMD5ToString(filename) + "." + ext
    }

    /**
     * A MediaStore DATA lookup happens only on API 29+ for content URIs. Any other input, an empty
     * cursor or an exception returns the input unchanged.
     */
    fun resolveLocalPath(path: String?): String? {
        var localPath = path
        try {
            val uri = Uri.parse(localPath)
            if (DeviceUtils.getSDKVersionCode() >= 29 && uri.scheme == "content") {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                var cursor = Utils.getApp().contentResolver.query(uri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    localPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }
                cursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return localPath
    }

    /**
     * Checks currentTask before the queue, then returns the first queued match. A null or empty
     * tag gives null.
     */
    fun findTaskByTag(tag: String?): UploadFile? {
        if (tag.isNullOrEmpty()) return null
        if (currentTask?.taskTag == tag) return currentTask

        for (task in pendingTasks) {
            if (task.taskTag == tag) return task
        }
        return null
    }

    /**
     * Collects the in-flight match first, then queued matches in queue order.
     */
    fun findTasksByTag(tag: String?): List<UploadFile> {
        val result = mutableListOf<UploadFile>()
        if (tag.isNullOrEmpty()) return result
        if (currentTask?.taskTag == tag) {
            result += currentTask!!
        }
        for (task in pendingTasks) {
            if (task.taskTag == tag) {
                result += task
                LogUtils.d(task)
                LogUtils.d(task.status)
            }
        }
        return result
    }

    /**
     * Nulling both fields stops sendImageUrl, which needs requestUrl and params set.
     */
    fun clearRequestByTag(tag: String) {
        if (currentTask?.taskTag == tag) {
            currentTask!!.requestUrl = null
            currentTask!!.params = null
        }
        pendingTasks.forEach {
            if (it.taskTag == tag) {
                it.requestUrl = null
                it.params = null
            }
        }
    }

    fun setRequestParams(tag: String, requestUrl: String, params: HttpParams) {
        // Only registers params whose "imageKey" url-param list is non-empty. sendImageUrl later
        // uses its first element as the field name for the uploaded URL.
        if (!params.urlParamsMap.containsKey("imageKey") || params.urlParamsMap["imageKey"] == null) return
        if ((params.urlParamsMap["imageKey"] as List<*>).size == 0) return
        if (currentTask?.taskTag == tag) {
            currentTask!!.requestUrl = requestUrl
            currentTask!!.params = params
        }
        pendingTasks.forEach {
            if (it.taskTag == tag) {
                it.requestUrl = requestUrl
                it.params = params
            }
        }
    }

    /**
     * Queued matches are dropped silently. The in-flight one has its OkGo request cancelled by
     * tag, and the queue moves on.
     */
    fun cancelTask(tag: String?) {
        if (tag.isNullOrEmpty()) return
        pendingTasks.removeAll { it.taskTag == tag }
        if (currentTask?.taskTag == tag) {
            OkGo.getInstance().cancelTag(tag)
            currentTask = null
            startNextTask()
        }
    }

    private fun updateTagSizes(list: List<UploadFile>) {
        list.forEach { updateTagSize(it) }
    }

    /**
     * Bumps the in-flight task's count if the tag matches. Then every queued task of the tag is
     * set to the highest queued value plus one. With three same-tag tasks queued, three calls
     * raise the shared value by three.
     */
    private fun updateTagSize(task: UploadFile) {
        if (currentTask != null && currentTask?.taskTag == task.taskTag) {
            currentTask!!.totalTagSize += 1
        }

        val sameTag = pendingTasks.filter { it.taskTag == task.taskTag }.sortedByDescending { it.totalTagSize }
        if (sameTag.isNotEmpty()) {
            val latestTotal = sameTag.first().totalTagSize
            sameTag.forEach {
                it.totalTagSize = latestTotal + 1
            }
        }
    }

    private fun startNextTask() {
        // The check and the poll share the lock so two callers cannot both take a task.
        // prepareTask runs outside it.
        val next = synchronized(this) {
            if (currentTask == null && pendingTasks.isNotEmpty()) {
                currentTask = pendingTasks.poll()
                currentTask
            } else null
        }
        if (next != null) prepareTask(next)
    }

    private fun prepareTask(task: UploadFile) {
        // ERROR also clears currentTask and starts the next task, so the queue never stalls here.
        if (task.localPath.isEmpty()) {
            updateStatus(task, UploadState.ERROR)
            return
        }

        // GIFs skip compression and the original file is uploaded.
        val isGif = task.localPath.endsWith(".gif", ignoreCase = true)
        if (isGif) {
            task.uploadPath = task.localPath
            task.compressPath = task.localPath
        } else {
            try {
                // Writes a compressed copy into the cache dir and returns the files directly.
                // Paths of length zero are filtered out.
                val files = ImageCompressor
                    .with(Utils.getApp())
                    .load(task.localPath)
                    .ignoreBy(200)
                    .setTargetDir(StoragePaths.cacheDir())
                    .filter { path ->
                        path.length > 0
                    }
                    .get()
                // No output file means the task fails.
                if (files.size <= 0) {
                    updateStatus(task, UploadState.ERROR)
                    return
                }
                var path = files[0].absolutePath
                // WebP output is re-encoded as JPEG before upload.
                if (path.endsWith(".webp", ignoreCase = true)) {
                    path = ImageLoader.convertFormat(path, Bitmap.CompressFormat.JPEG)
                }
                task.uploadPath = path
                task.compressPath = path
            } catch (e: Exception) {
                e.printStackTrace()
                updateStatus(task, UploadState.ERROR)
                return
            }
        }

        task.totalSize = FileUtils.getFileLength(task.compressPath)
        // An existing server name is kept, so the name is generated only once per task.
        if (task.serverFileName.isEmpty()) {
            task.serverFileName = generateServerFileName(task.localPath)
        }
        task.currentChunk = 0
        // Ceiling division. 5,000,000 bytes gives 2 full chunks plus a remainder of 805,696, so 3
        // chunks. Exactly 4,194,304 gives 2. An empty file gives 0 and takes the uploadChunk
        // branch.
        task.totalChunk = (task.totalSize / UPLOAD_CHUNK_SIZE).toInt() + if ((task.totalSize % UPLOAD_CHUNK_SIZE) > 0) 1 else 0
        // A single chunk sends the compressed file as it is. Multiple chunks each get written to a
        // temp file first.
        if (task.totalChunk > 1) {
            splitAndUpload(task)
        } else {
            uploadChunk(task)
        }
    }

    private fun splitAndUpload(task: UploadFile) {
        // Every chunk reuses one temp path named after serverFileName, cleared before writing.
        val file = File(StoragePaths.cacheDir() + File.separator + task.serverFileName)
        file.delete()
        // Offset is currentChunk times the chunk size; chunk 2 starts at 4,194,304. The last chunk
        // comes out shorter because readChunk trims it.
        val outFile = writeChunkFile(
            (task.currentChunk * UPLOAD_CHUNK_SIZE).toLong(),
            task.compressPath,
            file.absolutePath,
            UPLOAD_CHUNK_SIZE
        )
        if (outFile != null) {
            task.uploadPath = outFile.absolutePath
            uploadChunk(task)
        } else {
            updateStatus(task, UploadState.ERROR)
        }
    }

    private fun uploadChunk(task: UploadFile) {
        updateStatus(task, UploadState.LOADING)
        val params = HttpParams()
        val localFile = File(task.uploadPath)
        // The multipart file name is the URL-encoded name of the file being sent.
        params.put("file", localFile, URLEncoder.encode(localFile.name, "UTF-8"))

        // The server receives the 0-based chunk index and the chunk count.
        val url = task.uploadUrl + "?chunk=" + task.currentChunk + "&totalChunk=" + task.totalChunk
        // Tagged with the task tag so cancelTask can cancel the request through OkGo.
        HttpRequester.post(
            url,
            ChunkUploadCallback(task),
            params,
            task.taskTag ?: BaseUrls.defaultTag()
        )
    }

    /**
     * FINISH raises finishTagSize, copies it to queued tasks of the same tag, posts the task,
     * sends the follow-up and starts the next task. ERROR posts the task, then frees currentTask
     * only if it is still this task. LOADING, also used for progress ticks, only posts.
     */
    private fun updateStatus(task: UploadFile, state: UploadState) {
        task.status = state
        if (state == UploadState.FINISH) {
            task.finishTagSize++
            pendingTasks.forEach {
                if (it.taskTag == task.taskTag) {
                    it.finishTagSize = task.finishTagSize
                }
            }
            EventBus.getDefault().post(task)
            if (state == UploadState.FINISH) {
                sendImageUrl(task)
            }

            currentTask = null
            startNextTask()
        } else {
            EventBus.getDefault().post(task)
            if (state == UploadState.ERROR) {
                synchronized(this) {
                    if (currentTask === task) currentTask = null
                }
                startNextTask()
            }
        }
    }

    private fun sendImageUrl(task: UploadFile) {
        // A follow-up is sent only with a non-empty image URL, FINISH status, and a registered URL
        // and params.
        if (task.imageUrl?.isNotEmpty() == true && task.status == UploadState.FINISH && task.requestUrl != null && task.params != null) {
            // The first imageKey entry names the parameter that receives the URL. The request is
            // tagged with its own URL.
            val key = (task.params!!.urlParamsMap["imageKey"] as List<*>)[0] as String
            task.params!!.put(key, task.imageUrl!!)
            HttpRequester.post(
                task.requestUrl!!,
                UploadCallback(task),
                task.params!!,
                task.requestUrl!!
            )
        }
    }

    /**
     * uploadPath, whether the compressed file or a chunk file, is removed whenever it differs from
     * the original. compressPath survives until the last chunk, because every chunk is read from
     * it.
     */
    private fun deleteTempFiles(task: UploadFile) {
        if (task.localPath != task.uploadPath) {
            FileUtils.delete(task.uploadPath)
        }
        if (task.localPath != task.compressPath && task.totalChunk - 1 == task.currentChunk) {
            FileUtils.delete(task.compressPath)
        }
    }

    /**
     * Returns null if nothing could be read at the offset or the write throws. Missing parent
     * directories are created first.
     */
    private fun writeChunkFile(offset: Long, srcPath: String, destPath: String?, maxSize: Int): File? {
        var bos: BufferedOutputStream? = null
        val bytes = readChunk(offset, File(srcPath), maxSize) ?: return null
        var outf: File? = null
        var outfo: FileOutputStream? = null
        try {
            val directory = File(destPath).parentFile
            if (directory != null) {
                if (!directory.exists()) {
                    directory.mkdirs()
                }
            }
            outf = File(destPath)
            outfo = FileOutputStream(outf)
            bos = BufferedOutputStream(outfo)
            bos.write(bytes)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            outf = null
        }

        // Each stream is closed separately so a failure on one still lets the other close.
        try {
            bos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            outfo?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return outf
    }

    /**
     * Returns up to chunkSize bytes from startPos. At end of file, when read gives -1, it returns
     * null. A short read is copied into an array of the exact length, e.g. 805,696 bytes for the
     * last chunk above.
     */
    private fun readChunk(startPos: Long, file: File, chunkSize: Int): ByteArray? {
        var raf: RandomAccessFile? = null
        var bytes: ByteArray? = ByteArray(chunkSize)
        try {
            raf = RandomAccessFile(file, "r")
            raf.seek(startPos)
            val len = raf.read(bytes)
            if (len == -1) {
                bytes = null
            } else if (len != chunkSize) {
                val bytesTemp = ByteArray(len)
                System.arraycopy(bytes, 0, bytesTemp, 0, len)
                bytes = bytesTemp
            }
        } catch (e: IOException) {
            e.printStackTrace()
            bytes = null
        } finally {
            try {
                raf?.close()
            } catch (e: IOException) {
            }
        }
        return bytes
    }

    /**
     * One instance per chunk request; it drives the chunk loop forward.
     */
    private class ChunkUploadCallback(private val task: UploadFile)
        : HttpCallback<JSONObject>() {

        /**
         * Temp files are removed before the task fails, so a failed task leaves no chunk file
         * behind.
         */
        override fun onError(url: String?, msg: String?) {
            if (!msg.isNullOrEmpty()) {
                ToastUtils.showShort(msg)
            }
            deleteTempFiles(task)
            updateStatus(task, UploadState.ERROR)
        }

        override fun onSuccess(json: JSONObject?) {
            deleteTempFiles(task)
            // Only the last chunk's response carries the result. Its "filepath" becomes imageUrl,
            // and a missing one counts as an error.
            if (task.currentChunk == task.totalChunk - 1) {
                val uploadUrl = json?.optString("filepath")
                if (uploadUrl.isNullOrEmpty()) {
                    updateStatus(task, UploadState.ERROR)
                } else {
                    task.imageUrl = uploadUrl
                    updateStatus(task, UploadState.FINISH)
                }
            } else {
                // Earlier chunks just advance the index and upload the next piece.
                task.currentChunk++ // next piece
                splitAndUpload(task)
            }
        }

        /**
         * Multi-chunk progress counts earlier chunks as full. In chunk 1 with 1,000,000 bytes sent
         * of 5,000,000 total, progress is (1,000,000 + 2,097,152) / 5,000,000 ≈ 0.62.
         */
        override fun onProgress(progress: Progress) {
            if (task.totalChunk == 1) {
                task.progress = progress.fraction
            } else {
                task.progress = (progress.currentSize + task.currentChunk * UPLOAD_CHUNK_SIZE).toFloat() / task.totalSize
            }
            // Each tick re-posts the task on EventBus with its new progress.
            updateStatus(task, UploadState.LOADING)
        }

    }

    /**
     * Reports the follow-up request's outcome as an UploadResult event. The response body is
     * attached only on success.
     */
    private class UploadCallback(private val task: UploadFile): HttpCallback<JSONObject>() {

        override fun onSuccess(json: JSONObject?) {
            UploadResult().apply {
                isSuccess = true
                file = task
                response = json
                EventBus.getDefault().post(this)
            }
        }

        override fun onError(url: String?, msg: String?) {
            UploadResult().apply {
                isSuccess = false
                file = task
                EventBus.getDefault().post(this)
            }
        }

    }

}
