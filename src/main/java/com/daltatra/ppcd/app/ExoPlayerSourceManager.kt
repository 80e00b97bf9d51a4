package com.daltatra.ppcd.app

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Builds the media source for a URL: through the shared cache when asked, else straight from the
 * network (or a local file). One cache per folder, created on first use.
 */
object ExoPlayerSourceManager {
    private var cache: SimpleCache? = null
    private var cacheDir: File? = null

    /** The cache key of a URL is the URL without its query, so signed URLs share one entry. */
    @JvmStatic
    fun buildCacheKey(dataSpec: DataSpec): String = buildCacheKey(dataSpec.uri)

    private fun buildCacheKey(uri: Uri): String = uri.buildUpon().clearQuery().build().toString()

    @JvmStatic
    @Synchronized
    fun getCacheSingleInstance(context: Context, dir: File?): SimpleCache {
        val path = (dir ?: File(context.cacheDir, "video")).absolutePath
        val existing = cache
        if (existing != null && cacheDir?.absolutePath == path) return existing
        existing?.release()
        val newCache = ExoDataSourceHelper.getSimpleCache(path, StandaloneDatabaseProvider(context))
        cache = newCache
        cacheDir = File(path)
        return newCache
    }

    fun buildMediaSource(context: Context, url: String, cacheWithPlay: Boolean, cachePath: String? = null): MediaSource {
        val factory = if (cacheWithPlay && url.startsWith("http")) {
            ExoDataSourceHelper.getCacheDataSourceFactory(context, cachePath)
        } else {
            ExoDataSourceHelper.getDataSourceFactory(context, false)
        }
        return DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(url))
    }

    fun clearCache(context: Context, dir: File?, url: String) {
        if (url.isEmpty()) return
        getCacheSingleInstance(context, dir).removeResource(buildCacheKey(Uri.parse(url)))
    }
}
