/*
 * Routes every Glide image load made through a GlideUrl to an InputStream fetched by an OkHttp
 * client with a 60-second read timeout. That client uses HttpRequester's DNS resolver when one is
 * set, and Glide's manifest module parsing is turned off.
 */
package com.daltatra.library

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.daltatra.library.network.HttpRequester
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

class GlideCacheSetting : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // 改变加载超时时间等...
        val build = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
        // The custom resolver is optional; without one, the client keeps OkHttp's default DNS.
        if (HttpRequester.getDns() != null) {
            build.dns(HttpRequester.getDns()!!)
        }
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(build.build()))
    }

    override fun isManifestParsingEnabled() = false
}
