package com.daltatra.music.ui.local

import com.lzy.okgo.model.Progress

/**
 * What the download queue tells the local music screen: the pending count and each task's state.
 */
interface LocalMusicCallbacks {
    fun onCountChange(count: Int)

    fun onStart(progress: Progress?)

    fun onProgress(count: Int, progress: Progress?)

    fun onFinish(count: Int, progress: Progress?)

    fun onStop(progress: Progress?)
}
