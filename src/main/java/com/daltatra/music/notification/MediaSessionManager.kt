/*
 * Exposes the player to the system as a media session: transport commands that arrive on the
 * session are forwarded to PlayerManager, and playback state and track metadata are pushed back
 * out. The session is created and activated in the constructor, so a token from getSessionToken
 * can be used at once. updateMetadata publishes title, artist and duration right away, and
 * AlbumArtTarget then adds the loaded cover to the same builder and publishes it again. release
 * detaches the callback and frees the session, and nothing sets it up again afterwards.
 */
package com.daltatra.music.notification

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.music.MusicTrack
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.daltatra.music.R
import com.daltatra.music.player.PlayerManager

class MediaSessionManager(
    private var context: Context?,
    private var handler: Handler?
) {
    private val TAG = MediaSessionManager::class.java.simpleName
    /**
     * Bitmask of the controls reported as supported in every state that applyPlaybackState
     * publishes.
     */
    private val actions =
        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
    private var session: MediaSessionCompat? = null
    private var albumArtTarget: AlbumArtTarget? = null

    /**
     * Each transport command from the session goes straight to the shared PlayerManager and does
     * not touch session state, so new state reaches the session only through refreshPlaybackState,
     * setPlaybackState or updateMetadata.
     */
    private val callback = object : MediaSessionCompat.Callback() {
        override fun onSeekTo(pos: Long) {
            PlayerManager.instance.seekTo(pos)
        }

        override fun onSkipToPrevious() {
            PlayerManager.instance.playPrevious()
        }

        override fun onSkipToNext() {
            PlayerManager.instance.playNext()
        }

        override fun onPlay() {
            PlayerManager.instance.play()
        }

        override fun onPause() {
            PlayerManager.instance.pause()
        }

        override fun onStop() {
            PlayerManager.instance.stop()
        }
    }

    init {
        initSession()
    }

    private fun initSession() {
        // context must be non-null when the object is constructed, because the !! throws
        // otherwise.
        session = MediaSessionCompat(context!!, TAG)
        session?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
                    MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
        )
        session?.setCallback(callback, handler)
        session?.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE)
        // Publishes an empty title and artist with the launcher icon, so the session has metadata
        // before any track is set.
        session?.setMetadata(buildMetadata(null).build())
        session?.setActive(true)
    }

    fun getSessionToken(): MediaSessionCompat.Token? = session?.sessionToken

    protected fun isPlaying(): Boolean = PlayerManager.instance.isPlaying()

    fun release() {
        session?.setCallback(null)
        session?.isActive = false
        session?.release()
    }

    private fun applyPlaybackState(playing: Boolean, progress: Long) {
        // Speed is always 1f, whether playing or paused, and progress is passed through exactly as
        // given.
        val state = PlaybackStateCompat.Builder()
            .setActions(actions)
            .setState(
                if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                progress, 1f
            )
        session?.setPlaybackState(state.build())
    }

    fun refreshPlaybackState() {
        // Reads both values live from PlayerManager, unlike setPlaybackState, which takes whatever
        // its caller passes.
        applyPlaybackState(isPlaying(), PlayerManager.instance.position)
    }

    private fun buildMetadata(currentMusic: MusicTrack?): MediaMetadataCompat.Builder =

        MediaMetadataCompat.Builder().putString(
            MediaMetadataCompat.METADATA_KEY_TITLE, currentMusic?.musicName ?: ""
        )
            .putString(
                MediaMetadataCompat.METADATA_KEY_ARTIST,
                currentMusic?.singerName ?: ""
            )
            .putBitmap(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeResource(
                    Utils.getApp().resources, R.mipmap.ic_notification_launcher
                )
            )

    fun setPlaybackState(playing: Boolean, progress: Long) {
        applyPlaybackState(playing, progress)
    }

    /**
     * Puts the loaded cover bitmap into the session metadata as album art.
     */
    class AlbumArtTarget(
        private val builder: MediaMetadataCompat.Builder,
        private val manager: MediaSessionManager,
    ) : CustomTarget<Bitmap>() {
        /**
         * builder is the one updateMetadata already filled with title, artist and duration, so
         * publishing it again keeps those values and only adds the cover.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource)
            manager.session?.setMetadata(builder.build())
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

        // Falls back to the launcher icon when the cover can't be loaded
        override fun onLoadFailed(errorDrawable: Drawable?) {
            val bitmap = BitmapFactory.decodeResource(
                Utils.getApp().resources, R.mipmap.ic_notification_launcher
            )
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
            manager.session?.setMetadata(builder.build())
        }
    }

    fun updateMetadata(currentMusic: MusicTrack?) {
        // This builder is kept and handed to AlbumArtTarget, which adds the art later. A null
        // track yields empty strings and a duration and position of 0.
        val metaDataBuilder = buildMetadata(currentMusic)
        metaDataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, currentMusic?.totalTime ?: 0)
        session?.setMetadata(metaDataBuilder.build())
        setPlaybackState(isPlaying(), currentMusic?.playerPosition ?: 0)
        // Clearing the previous target cancels its pending load, so a cover for an earlier track
        // can't overwrite this track's metadata.
        albumArtTarget?.let { Glide.with(Utils.getApp()).clear(it) }
        albumArtTarget = Glide.with(Utils.getApp())
            .asBitmap()
            .load(currentMusic?.singerImage)
            .into(AlbumArtTarget(metaDataBuilder, this))
    }
}
