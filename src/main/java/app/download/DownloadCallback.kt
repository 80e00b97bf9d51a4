package app.download

import com.lzy.okgo.model.Progress

/**
 * Hears one download task's progress; the tag names the listener so it can be removed again.
 */
abstract class DownloadCallback<T>(val tag: Any?) {
    abstract fun onStart(progress: Progress?)
    abstract fun onProgress(progress: Progress?)
    abstract fun onError(progress: Progress?)
    abstract fun onFinish(file: T?, progress: Progress?)
    abstract fun onRemove(progress: Progress?)
}
