/*
 * Builds ExoPlayer data source factories for direct playback and for playback through an on-disk
 * cache. Cached factories read from a SimpleCache, key entries with
 * ExoPlayerSourceManager.buildCacheKey, and fetch misses over HTTP. The cache comes either from
 * the caller (for example one made by getSimpleCache, capped at 512 MiB with least-recently-used
 * eviction) or from ExoPlayerSourceManager.getCacheSingleInstance.
 */
package com.daltatra.ppcd.app

import android.content.Context

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File

object ExoDataSourceHelper {
    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes, the size limit given to
     * LeastRecentlyUsedCacheEvictor.
     */
    private const val DEFAULT_MAX_SIZE = 512L * 1024L * 1024L

    /**
     * Returns a new DefaultHttpDataSource.Factory on each call, so no two factories built here
     * share HTTP settings.
     */
    private fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
    }

    fun getCacheDataSourceFactory(cache: SimpleCache): CacheDataSource.Factory {
        // FLAG_IGNORE_CACHE_ON_ERROR sends reads to the HTTP upstream when the cache fails. Keys
        // from buildCacheKey decide which requests share a cache entry.
        return CacheDataSource.Factory()
            .setCache(
                cache
            )
            // cache behaviour flags
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setCacheKeyFactory { ExoPlayerSourceManager.buildCacheKey(it) }
            .setUpstreamDataSourceFactory(
                getHttpDataSourceFactory()
            )
    }

    /**
     * withFactory only decides whether a DefaultBandwidthMeter is attached as the transfer
     * listener.
     */
    fun getDataSourceFactory(context: Context, withFactory: Boolean): DataSource.Factory {
        val dataSourceFactory = DefaultDataSource.Factory(
            context,
            getHttpDataSourceFactory()
        )
        if (withFactory) {
            dataSourceFactory.setTransferListener(DefaultBandwidthMeter.Builder(context).build())
        }
        return dataSourceFactory
    }

    /**
     * Serialised because SimpleCache locks its folder, so a second instance on the same folder
     * fails until the first is released. For example, "/data/cache" becomes "/data/cache/exo".
     */
    @Synchronized
    fun getSimpleCache(cachePath: String, databaseProvider: DatabaseProvider?): SimpleCache {
        val newPath = cachePath + File.separator + "exo"
        return if (databaseProvider != null) {
            SimpleCache(
                File(newPath),
                LeastRecentlyUsedCacheEvictor(DEFAULT_MAX_SIZE),
                databaseProvider
            )
        } else {
            // Without a DatabaseProvider, the deprecated constructor that takes no database is
            // used.
            @Suppress("DEPRECATION")
            SimpleCache(
                File(newPath),
                LeastRecentlyUsedCacheEvictor(DEFAULT_MAX_SIZE)
            )
        }
    }

    fun getCacheDataSourceFactory(context: Context, cachePath: String?): CacheDataSource.Factory {
        // A null or empty cachePath is passed on as null rather than as a File.
        val newCache =
            ExoPlayerSourceManager.getCacheSingleInstance(
                context, if (!cachePath.isNullOrEmpty()) File(cachePath) else null
            )

        // Uses the same settings as the other overload, but the cache comes from
        // ExoPlayerSourceManager instead of the caller.
        return CacheDataSource.Factory()
            .setCache(
                newCache
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setCacheKeyFactory { ExoPlayerSourceManager.buildCacheKey(it) }
            .setUpstreamDataSourceFactory(getHttpDataSourceFactory())
    }
}
