/*
 * Deletes cached files on a background thread and reports whether it ran. doInBackground gathers
 * the files under the session cache path and the app's internal and external cache directories,
 * deletes them, then clears CacheManager. The companion flag is set when doInBackground starts and
 * reset in onPostExecute, so isCleaning is shared by all instances and stays true until a run
 * finishes, including a run that returns false for a null context.
 */
package com.daltatra.ppcd.main

import android.content.Context
import android.os.AsyncTask
import cache.CacheManager
import com.daltatra.library.utils.UserSession
import java.io.File

open class CacheCleanTask : AsyncTask<Context, Void, Boolean>() {

    /**
     * A plain file is deleted. A directory is emptied recursively unless its absolute path exactly
     * equals an entry of allowPaths. A directory that lists no children is deleted.
     */
    private fun deleteUnwanted(files: List<File>, allowPaths: Array<String>) {
        for (file in files) {
            if (file.isFile) {
                file.delete()
            } else if (!allowPaths.contains(file.absolutePath)) {
                // Directories listed in allowPaths are left alone
                val subFiles = file.listFiles()
                if (subFiles?.isNotEmpty() == true) {
                    deleteUnwanted(subFiles.toList(), allowPaths)
                } else {
                    file.delete()
                }
            }
        }
    }

    /**
     * Flattens dir into its plain files, recursing into subdirectories. A null, missing or
     * non-directory dir, or one whose listing fails, yields an empty list; externalCacheDir may be
     * null.
     */
    private fun collectCacheFiles(dir: File?): List<File> {
        val result: MutableList<File> = ArrayList()
        if (dir == null || !dir.exists() || !dir.isDirectory()) return result
        val children = dir.listFiles()
        if (children == null) return result
        for (child in children) {
            if (child.isFile()) {
                // This is a substring test, unlike the exact match in deleteUnwanted: with a
                // download path of /d, a file at /d/a.mp4 is left out of the list.
                if (!child.getAbsolutePath().contains(UserSession.downloadPath()) && !child.getAbsolutePath()
                        .contains(UserSession.configPath())
                ) result.add(child)
            } else {
                result.addAll(collectCacheFiles(child))
            }
        }
        return result
    }

    override fun doInBackground(vararg params: Context?): Boolean {
        cleaning = true
        val context: Context = params.get(0) ?: return false

        val allFiles: MutableList<File> = ArrayList()
        allFiles.addAll(collectCacheFiles(File(UserSession.cachePath())))
        allFiles.addAll(collectCacheFiles(context.cacheDir))
        allFiles.addAll(collectCacheFiles(context.externalCacheDir))

        deleteUnwanted(
            allFiles, arrayOf(
                UserSession.downloadPath(),
                UserSession.imagePath(),
                UserSession.logPath(),
                UserSession.videoPath(),
                UserSession.crashPath(),
                UserSession.configPath()
            )
        )
        CacheManager.getInstance(context).clear()

        return true
    }

    override fun onPostExecute(result: Boolean) {
        finishCleaning(result)
    }

    protected fun finishCleaning(result: Boolean) {
        cleaning = false
    }

    companion object {
        private var cleaning = false

        val isCleaning: Boolean
            get() = cleaning
    }
}
