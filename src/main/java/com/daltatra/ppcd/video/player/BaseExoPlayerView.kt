package com.daltatra.ppcd.video.player

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.daltatra.ppcd.app.ExoPlayerSourceManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import videomanager.VideoManager

/**
 * A player view on ExoPlayer: setUp takes the URL, startPlayLogic prepares and plays it, and
 * currentState follows the engine (normal, preparing, playing, buffering, paused, completed,
 * error). Subclasses give the surface and show the state.
 */
abstract class BaseExoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPAREING = 1
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_PLAYING_BUFFERING_START = 3
        const val CURRENT_STATE_PAUSE = 5
        const val CURRENT_STATE_AUTO_COMPLETE = 6
        const val CURRENT_STATE_ERROR = 7

        /** Progress ticks: once a second. */
        private const val TICK_MS = 1000L
    }

    var currentState = CURRENT_STATE_NORMAL
        private set

    var url: String = ""
        private set

    private var cacheWithPlay = false
    private var looping = false
    protected var exoPlayer: ExoPlayer? = null
        private set

    var isIfCurrentIsFullscreen = false
    var saveBeforeFullSystemUiVisibility = 0

    /** The player on screen: this one (no separate full-screen window here). */
    open val currentPlayer: BaseExoPlayerView
        get() = this

    protected abstract val surfaceContainer: ViewGroup

    private val ticker = com.daltatra.ppcd.video.DelayedLoopHandler(TICK_MS) { tick() }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val player = exoPlayer ?: return
            when (playbackState) {
                Player.STATE_BUFFERING ->
                    if (currentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PLAYING_BUFFERING_START)
                Player.STATE_READY -> {
                    val wasPreparing = currentState == CURRENT_STATE_PREPAREING
                    setState(if (player.playWhenReady) CURRENT_STATE_PLAYING else CURRENT_STATE_PAUSE)
                    if (wasPreparing) onPrepared()
                }
                Player.STATE_ENDED -> {
                    setState(CURRENT_STATE_AUTO_COMPLETE)
                    onAutoCompletion()
                }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (exoPlayer?.playbackState == Player.STATE_READY) {
                setState(if (playWhenReady) CURRENT_STATE_PLAYING else CURRENT_STATE_PAUSE)
            }
        }

        override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {
            onSubtitles(cueGroup.cues)
        }

        override fun onPlayerError(error: PlaybackException) {
            setState(CURRENT_STATE_ERROR)
            onError(error)
        }
    }

    /** Takes the URL to play; a player already built for another URL is let go. */
    open fun setUp(url: String, cacheWithPlay: Boolean, title: String?): Boolean {
        releaseEngine()
        this.url = url
        this.cacheWithPlay = cacheWithPlay
        setState(CURRENT_STATE_NORMAL)
        return true
    }

    /** Prepares the URL given to setUp and plays it once ready; no URL is an error. */
    open fun startPlayLogic() {
        if (url.isEmpty()) {
            setState(CURRENT_STATE_ERROR)
            return
        }
        releaseEngine()
        val player = ExoPlayer.Builder(context).build()
        exoPlayer = player
        val texture = TextureView(context)
        surfaceContainer.removeAllViews()
        surfaceContainer.addView(texture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player.setVideoTextureView(texture)
        player.addListener(listener)
        player.setMediaSource(ExoPlayerSourceManager.buildMediaSource(context, url, cacheWithPlay))
        player.repeatMode = if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        player.playWhenReady = true
        player.prepare()
        VideoManager.instance().setCurrent(player)
        setState(CURRENT_STATE_PREPAREING)
        ticker.scheduleDelayed(TICK_MS)
    }

    /** Plays on from where it stopped, building the player again if the adverts released it. */
    fun startAfterPrepared() {
        val player = exoPlayer
        if (player == null || VideoManager.instance().getCurrent() !== player && isReleased(player)) {
            val position = getCurrentPositionWhenPlaying()
            startPlayLogic()
            if (position > 0) exoPlayer?.seekTo(position)
            return
        }
        VideoManager.instance().setCurrent(player)
        player.play()
        ticker.scheduleDelayed(TICK_MS)
    }

    private var lastPosition = 0L

    private fun isReleased(player: ExoPlayer): Boolean = try {
        player.playbackState == Player.STATE_IDLE
    } catch (e: Exception) {
        true
    }

    /** Plays the video over and over (set before or while it plays). */
    fun setLooping(looping: Boolean) {
        this.looping = looping
        exoPlayer?.repeatMode = if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    /** A tap on the play button: pauses a playing video, resumes a paused one, else plays it. */
    fun togglePlay() {
        when (currentState) {
            CURRENT_STATE_PLAYING, CURRENT_STATE_PLAYING_BUFFERING_START -> onVideoPause()
            CURRENT_STATE_PAUSE -> onVideoResume()
            else -> startPlayLogic()
        }
    }

    open fun onVideoPause() {
        exoPlayer?.pause()
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setState(CURRENT_STATE_PAUSE)
        }
    }

    open fun onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) exoPlayer?.play()
    }

    /** Back to no video: the engine is released and the state is normal. */
    open fun onVideoReset() {
        releaseEngine()
        setState(CURRENT_STATE_NORMAL)
    }

    fun removeFullWindowViewOnly() {
        isIfCurrentIsFullscreen = false
    }

    fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
        tick()
    }

    /** Play position in milliseconds. */
    fun getCurrentPositionWhenPlaying(): Long = exoPlayer?.currentPosition ?: lastPosition

    /** Length in milliseconds; 0 while unknown. */
    fun getDuration(): Long {
        val d = exoPlayer?.duration ?: return 0
        return if (d < 0) 0 else d
    }

    fun isInPlayingState(): Boolean =
        currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START

    fun release() {
        releaseEngine()
        setState(CURRENT_STATE_NORMAL)
    }

    private fun releaseEngine() {
        ticker.cancel()
        val player = exoPlayer ?: return
        lastPosition = player.currentPosition
        player.removeListener(listener)
        player.release()
        if (VideoManager.instance().getCurrent() === player) VideoManager.instance().setCurrent(null)
        exoPlayer = null
    }

    private fun tick() {
        val player = exoPlayer ?: return
        onProgress(player.currentPosition, getDuration(), currentState == CURRENT_STATE_PLAYING_BUFFERING_START)
    }

    private fun setState(state: Int) {
        if (currentState == state) return
        currentState = state
        onStateChanged(state)
    }

    /**
     * The tracks of a type (C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT) the video offers: each the
     * override that picks it, and whether it is the one playing.
     */
    fun getTracks(type: Int): List<Triple<com.google.android.exoplayer2.Format, TrackSelectionOverride, Boolean>> {
        val player = exoPlayer ?: return emptyList()
        val out = ArrayList<Triple<com.google.android.exoplayer2.Format, TrackSelectionOverride, Boolean>>()
        for (group in player.currentTracks.groups) {
            if (group.type != type) continue
            for (i in 0 until group.length) {
                if (!group.isTrackSupported(i, true)) continue
                out.add(Triple(group.getTrackFormat(i), TrackSelectionOverride(group.mediaTrackGroup, i), group.isTrackSelected(i)))
            }
        }
        return out
    }

    /** Plays the track the override picks in place of the current one of its type. */
    fun selectTrack(override: TrackSelectionOverride) {
        val player = exoPlayer ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(override.type, false)
            .setOverrideForType(override)
            .build()
    }

    protected open fun onSubtitles(cues: List<com.google.android.exoplayer2.text.Cue>) {}

    protected open fun onStateChanged(state: Int) {}

    protected open fun onPrepared() {}

    protected open fun onAutoCompletion() {}

    protected open fun onError(error: PlaybackException) {}

    protected open fun onProgress(positionMs: Long, durationMs: Long, isBuffering: Boolean) {}
}
