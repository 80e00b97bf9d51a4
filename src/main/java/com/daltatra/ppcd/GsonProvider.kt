/*
 * Shares one Gson instance, created lazily on the first getGson call.
 */
package com.daltatra.ppcd

import com.google.gson.Gson

object GsonProvider {
    private val gsonLazy: Gson by lazy { Gson() }
    fun getGson(): Gson{
        return gsonLazy
    }
}
