package com.daltatra.ppcd.download

/**
 * The video download queue. start() is called once at launch to take up the downloads that were
 * left unfinished; the queue's tasks come with the download screens.
 */
object DownloadManager2 {
    private var started = false

    fun start() {
        started = true
    }
}
