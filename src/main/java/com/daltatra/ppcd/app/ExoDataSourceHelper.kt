package com.daltatra.ppcd.app

import android.content.Context

import com.google.android.exoplayer2.upstream.a_2
import com.google.android.exoplayer2.upstream.b_2
import com.google.android.exoplayer2.upstream.c
import com.google.android.exoplayer2.upstream.i_2

import f4.v_2

import g4.s_2
import g4.u_2

import java.io.File

object ExoDataSourceHelper {
    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes, the size limit given to s_2.
     */
    private const val DEFAULT_MAX_SIZE = 512L * 1024L * 1024L

    private fun getHttpDataSourceFactory(): i_2.b_2 {
        return c.b_2()
    }

    fun getCacheDataSourceFactory(cache: u_2): g4.c.c_2 {
        // Keys come from buildCacheKey, matching the other cache factory.
        return g4.c.c_2()
            .h(
                cache
            )
            // cache behaviour flags
            .k(2)
            .i { ExoPlayerSourceManager.buildCacheKey(it) }
            .l(
                getHttpDataSourceFactory()
            )
    }

    fun getDataSourceFactory(context: Context, withFactory: Boolean): a_2.a_3 {
        val dataSourceFactory = b_2.a_2(
            context,
            getHttpDataSourceFactory()
        )
        if (withFactory) {
            dataSourceFactory.b(v_2.b_2(context).a())
        }
        return dataSourceFactory
    }

    /**
     * Serialized, so two threads never construct a cache over the same folder at once.
     */
    @Synchronized
    fun getSimpleCache(cachePath: String, databaseProvider: j2.b_2?): u_2 {
        // The cache lives in an "exo" subfolder of cachePath, e.g. "/data/cache" becomes
        // "/data/cache/exo".
        val newPath = cachePath + File.separator + "exo"
        return if (databaseProvider != null) {
            u_2(
                File(newPath),
                s_2(DEFAULT_MAX_SIZE),
                databaseProvider
            )
        } else {
            u_2(
                File(newPath),
                s_2(DEFAULT_MAX_SIZE)
            )
        }
    }

    fun getCacheDataSourceFactory(context: Context, cachePath: String?): g4.c.c_2 {
        // A null or empty cachePath passes null rather than a File.
        val newCache =
            ExoPlayerSourceManager.getCacheSingleInstance(
                context, if (!cachePath.isNullOrEmpty()) File(cachePath) else null
            )

        return g4.c.c_2()
            .h(
                newCache
            )
            .k(2)
            .i { ExoPlayerSourceManager.buildCacheKey(it) }
            .l(getHttpDataSourceFactory())
    }
}
