/*
 * Declares the player operations that screens call: queue editing, transport control, seeking, and
 * the current track, mode and state, with playlist changes published as PlayerEvent values through
 * a LiveData.
 */
package playback

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.music.MusicTrack
import com.daltatra.music.player.PlayMode
import com.daltatra.music.player.PlayerEvent

/**
 * The music player as the screens drive it: the queue, transport controls, mode and state.
 */
interface PlaybackController {
    val nextRepeatMode: PlayMode
    val currentMusic: MusicTrack?

    fun initialize(
        context: Context,
        playStateListener: PlayStateListener = object : PlayStateListener {
            override fun onStateChange(playing: Boolean) {}
        },
        playErrorListener: PlayErrorListener = object : PlayErrorListener {}
    )
    fun play()
    fun pause()
    fun playAt(index: Int)
    fun containsMusic(music: MusicTrack): Boolean
    fun playNext()
    fun playPrevious()
    fun release()
    fun stop()
    fun removeAt(index: Int)
    fun removeByMediaKey(mediaKey: String?)
    fun clearQueue()
    fun seekTo(position: Long)
    fun togglePlayPause()
    fun replacePlayList(music: List<MusicTrack>, insertAfterIndex: Int = -1, autoPlay: Boolean = false)
    val playList: List<MusicTrack>
    val playListLiveData: MutableLiveData<PlayerEvent>
    val playMode: PlayMode
    fun isPaused(): Boolean
    fun isPlaying(): Boolean
    fun playMusicList(musicList: List<MusicTrack>, startIndex: Int)
}
