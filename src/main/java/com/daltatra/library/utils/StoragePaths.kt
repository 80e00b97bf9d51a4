package com.daltatra.library.utils

/**
 * Where the app keeps its working files.
 */
object StoragePaths {
    /** The app's own cache folder (the one the cache cleaner sweeps). */
    fun cacheDir(): String = UserSession.cachePath()
}
