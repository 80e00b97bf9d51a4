package videomanager

import android.content.Context
import com.daltatra.ppcd.app.ExoPlayerSourceManager
import com.google.android.exoplayer2.ExoPlayer
import java.io.File

/**
 * The player engine in use: each player view hands its ExoPlayer here when it starts, so the
 * adverts can stop and release the one playing, and clear an advert's cache before it plays.
 */
class VideoManager private constructor() {
    private var current: ExoPlayer? = null

    fun setCurrent(player: ExoPlayer?) {
        current = player
    }

    fun getCurrent(): ExoPlayer? = current

    fun stop() {
        current?.stop()
    }

    /** Removes what the cache holds for url (cacheDir null: the app's default cache). */
    fun clearCache(context: Context, cacheDir: File?, url: String) {
        ExoPlayerSourceManager.clearCache(context, cacheDir, url)
    }

    companion object {
        private val instance = VideoManager()

        @JvmStatic
        fun instance(): VideoManager = instance

        /** Releases the engine in use; a player view builds a new one when it plays again. */
        @JvmStatic
        fun releaseAll() {
            instance.current?.release()
            instance.current = null
        }
    }
}
