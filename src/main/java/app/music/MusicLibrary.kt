/*
 * Keeps an in-memory view of music downloads stored by the OkGo DownloadManager, split into
 * finished and in-progress tracks. Each getter, and each lookup given a non-empty key, calls
 * reload. Reload rebuilds the lists from records tagged with musicTag, decoding each record's
 * extra1 JSON into a MusicTrack. Updates write the changed track back into extra1, and deletion
 * removes the task, its record and optionally its files.
 */
package app.music

import app.file.FileNameGenerator
import app.download.DownloadCenter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.lzy.okgo.db.DownloadManager
import com.lzy.okgo.model.Progress
import com.daltatra.library.utils.UserSession

object MusicLibrary {
    /**
     * Value stored in a record's extra2 that marks it as a music download; records without it are
     * ignored here.
     */
    val musicTag = "music_tag"
    private val finishedSongs = mutableListOf<MusicTrack>()
    private val downloadingSongs = mutableListOf<MusicTrack>()
    private var downloadingTasks = mutableListOf<Progress>()

    init {
        reload()
    }

    /**
     * Removes the running task first so it stops even when no stored record exists; the early
     * return then skips file cleanup.
     */
    private fun delete(key: String, deleteFile: Boolean) {
        DownloadCenter.getInstance().removeTask(key)
        val progress = DownloadManager.getInstance().get(key) ?: return
        DownloadManager.getInstance().delete(key)
        if (deleteFile) {
            FileUtils.delete(progress.filePath)
            // Also remove the cached lyric file of the track
            progress.extra1?.let {
                // extra1 holds the track JSON, which supplies the lyric URL used to build the
                // cached lyric file name.
                val decodedEvent = GsonUtils.fromJson(it.toString(), MusicTrack::class.java)
                if (!decodedEvent.lrcUrl.isNullOrEmpty()) {
                    FileUtils.delete(UserSession.getLrcDir() + FileNameGenerator().generate(decodedEvent.lrcUrl))
                }
            }
        }
    }

    fun deleteMusic(vararg key: String, deleteFile: Boolean = true) {
        // Reloading first syncs the lists with the manager, and the final reload drops the deleted
        // keys from them.
        reload()

        for (e in key) {
            delete(e, deleteFile)
        }

        reload()
    }

    /**
     * Clears and refills the same list instances, so a list returned earlier by a getter changes
     * on every reload.
     */
    @Synchronized
    private fun reload() {
        finishedSongs.clear()
        downloadingSongs.clear()

        // Only download tasks tagged as music belong to this library
        downloadingTasks = DownloadManager.getInstance().downloading
            .filter {
                it.extra2 == musicTag
            } as MutableList<Progress>

        val finishedProgresses = DownloadManager.getInstance().finished
            .filter {
                it.extra2 == musicTag
            }
            .toMutableList()


        for (progress in downloadingTasks) {
            val musicTrack = GsonUtils.fromJson(progress.extra1.toString(), MusicTrack::class.java).apply {
                this.filePath = progress.filePath
                this.downloadTime = progress.date
            }
            downloadingSongs.add(musicTrack)
        }

        for (progress in finishedProgresses) {
            val musicTrack = GsonUtils.fromJson(
                progress.extra1.toString(),
                MusicTrack::class.java
            ).apply {
                this.filePath = progress.filePath
                this.downloadTime = progress.date
            }
            finishedSongs.add(musicTrack)
        }
    }

    fun getFinishedSongs(): List<MusicTrack> {
        reload()
        return finishedSongs
    }

    fun getDownloadingSongs(): List<MusicTrack> {
        reload()
        return downloadingSongs
    }

    fun getDownloadingTasks(): List<Progress> {
        reload()
        return downloadingTasks
    }

    @Synchronized
    fun findFinishedSong(mediaKey: String?): MusicTrack? {
        if (mediaKey.isNullOrEmpty()) {
            return null
        }

        reload()
        // Linear scan by mediaKey; if several tracks share a key, the first match wins.
        finishedSongs.forEach {
            if (it.mediaKey == mediaKey)
                return it
        }
        return null
    }

    @Synchronized
    fun findDownloadingSong(mediaKey: String?): MusicTrack? {
        if (mediaKey.isNullOrEmpty()) {
            return null
        }

        reload()
        downloadingSongs.forEach {
            if (it.mediaKey == mediaKey)
                return it
        }
        return null
    }

    fun setAllCollected(collected: Boolean) {
        getFinishedSongs().forEach {
            it.isCollected = collected
            // The record is looked up by the track's mediaKey, so a track whose download key
            // differs is changed only in memory, and the reload below discards that change.
            val progress = DownloadManager.getInstance().get(it.mediaKey)

            progress?.let { p ->
                p.extra1 = GsonUtils.toJson(it)
                DownloadManager.getInstance().update(p)
            }
        }
        reload()
    }

    fun clearNewFlags() {
        getFinishedSongs().forEach {
            // Same write-back pattern as setAllCollected, clearing the new-download flag on every
            // finished track.
            it.isNewDownload = false
            val progress = DownloadManager.getInstance().get(it.mediaKey)

            progress?.let { p ->
                p.extra1 = GsonUtils.toJson(it)
                DownloadManager.getInstance().update(p)
            }
        }
        reload()
    }
}
