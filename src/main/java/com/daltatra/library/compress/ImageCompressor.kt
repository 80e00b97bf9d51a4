/*
 * Builder-style image compressor: load, ignoreBy, setTargetDir and filter only record settings,
 * and get does the work, so get is called last. get keeps the paths the filter accepts and maps
 * each one through compress. Each result is either the original file or a new JPEG, and results
 * come back in the order the paths were loaded.
 */
package com.daltatra.library.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks images before upload: files up to ignoreBy KB stay as they are; larger ones are decoded
 * at most 1280 px on their long side and saved as JPEG in the target folder.
 * ImageCompressor.with(context).load(path).ignoreBy(kb).setTargetDir(dir).filter { }.get()
 */
class ImageCompressor private constructor(private val context: Context) {
    private val paths = mutableListOf<String>()
    private var ignoreKb = 100
    private var targetDir: String? = null
    private var filter: (String) -> Boolean = { true }

    fun load(path: String) = apply { paths += path }

    fun ignoreBy(kb: Int) = apply { ignoreKb = kb }

    fun setTargetDir(dir: String) = apply { targetDir = dir }

    fun filter(predicate: (String) -> Boolean) = apply { filter = predicate }

    fun get(): List<File> = paths.filter(filter).map { compress(File(it)) }

    private fun compress(source: File): File {
        // The default threshold is 100 KB, so a file of 102400 bytes or fewer is returned
        // untouched.
        if (source.length() <= ignoreKb * 1024L) return source
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixels are
        // decoded.
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        var sample = 1
        // The sample size doubles until the long side fits within 1280 px; for example, 4000 px
        // gives 4000 and then 2000, both too large, so the sample is 4 and the result is about
        // 1000 px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        // If the decode fails, the original file is returned unchanged.
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return source
        // Falls back to the app's cache folder, and mkdirs creates the folder if it is absent.
        val dir = File(targetDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
        val out = File(dir, "compress_${System.currentTimeMillis()}_${source.nameWithoutExtension}.jpg")
        // Writes JPEG at quality 80; use closes the stream even if compress throws.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out
    }

    companion object {
        private const val MAX_SIDE = 1280

        @JvmStatic
        fun with(context: Context) = ImageCompressor(context)
    }
}
