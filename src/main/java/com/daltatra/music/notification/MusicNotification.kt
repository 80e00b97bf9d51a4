/*
 * Builds and refreshes the app's one playback notification, which has custom small and big
 * RemoteViews plus media-style actions, and owns the MediaSessionManager behind it. start must run
 * first: it fetches the NotificationManager, creates the session, builds a first notification and
 * reports that it is ready. After that, updateMusic rebuilds the whole notification for a new
 * track, applies text, favourite state, play icon and cover again, and posts it. updateProgress
 * only rewrites the times and the progress bar on the big view. Every post uses the same id, so
 * each one replaces the previous notification, and all callers share one instance through
 * getInstance.
 */
package com.daltatra.music.notification

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.music.MusicTrack
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.daltatra.music.R
import com.daltatra.music.player.PlayerManager
import com.daltatra.ppcd.main.SplashActivity
import com.bumptech.glide.Glide
import time.formatDuration

class MusicNotification {
    private var listener: NotificationReadyListener? = null
    private var smallContentView: RemoteViews? = null

    private var bigContentView: RemoteViews? = null

    private var packageName: String? = null

    private var notificationManager: NotificationManager? = null

    private var notification: Notification? = null

    private var mediaSessionManager: MediaSessionManager? = null

    private var currentMusic: MusicTrack? = null

    /**
     * Last cover loaded for currentMusic's image. It is reused when the next track has the same
     * image, and set to null when a new load starts or Glide clears the target.
     */
    private var coverBitmap: Bitmap? = null

    /**
     * Pending or finished Glide request for the notification cover; it is cleared before each new
     * load starts.
     */
    private var coverTarget: CustomTarget<Bitmap>? = null

    private fun buildMediaStyle(): NotificationCompat.Style {
        return androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(mediaSessionManager?.getSessionToken())
            .setShowActionsInCompactView(1, 2, 3)
            .setShowCancelButton(true)
            .setCancelButtonIntent(
                PendingIntent.getBroadcast(
                    Utils.getApp(),
                    1,
                    Intent("music.player.close").setPackage(packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
    }

    @Suppress("ClassNotFoundException")
    private fun buildNotification() {
        try {
            val intent = SplashActivity::class.java
            val intent1 = Intent(Utils.getApp(), intent)
            val contentIntent =
                PendingIntent.getActivity(
                    Utils.getApp(),
                    0,
                    intent1,
                    PendingIntent.FLAG_IMMUTABLE
                )
            val channelName = "channel_name_audio"
            val channelId = "channel_id_audio"
            // Channels exist only from API 26 on. Creating a channel again with the same id on
            // every build does not reset settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                //关闭闪光灯
                notificationChannel.enableLights(false)
                //关闭震动
                notificationChannel.enableVibration(false)
                notificationChannel.setShowBadge(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager?.createNotificationChannel(notificationChannel)
            }
            val builder =
                NotificationCompat.Builder(Utils.getApp(), channelId)
                    .setContentIntent(contentIntent)
                    .setVisibility(1)
                    .setAutoCancel(PlayerManager.instance.isPaused())
                    .setSmallIcon(R.mipmap.logo_alpha)
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            Utils.getApp().resources,
                            R.mipmap.ic_notification_launcher
                        )
                    )
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .setShowWhen(false)
                    .setColorized(true)
                    .setColor(
                        Color.parseColor(
                            "#262626"
                        )
                    )
                    .setSilent(true)
            // Views and actions must be set before build. setupViews also replaces both
            // RemoteViews fields, so any cover or progress set on the old views is lost until it
            // is applied again.
            setupViews(builder)
            builder.setStyle(buildMediaStyle())
                .setCustomBigContentView(bigContentView)
                .setContent(smallContentView)
            // This object is what getNotification returns and what the notify calls post.
            notification = builder.build()

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

    }

    private fun setupViews(builder: NotificationCompat.Builder) {
        // FLAG_IMMUTABLE is added only from API 31; FLAG_UPDATE_CURRENT lets a rebuilt intent
        // replace a matching existing one.
        val playPendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0

        val packageName = AppUtils.getAppPackageName()
        // One play intent serves both play and pause; only the icon shown next to it changes with
        // player state.
        val pausePendingIntent = PendingIntent.getBroadcast(
            Utils.getApp(), 1, Intent("music.player.play")
                .setPackage(packageName)
            , playPendingIntentFlags
        )
        val previousPendingIntent = PendingIntent.getBroadcast(
            Utils.getApp(),
            2,
            Intent("music.player.previous").setPackage(packageName),
            playPendingIntentFlags
        )
        val nextPendingIntent = PendingIntent.getBroadcast(
            Utils.getApp(),
            3,
            Intent("music.player.next").setPackage(packageName),
            playPendingIntentFlags
        )
        val collectPendingIntent =
            PendingIntent.getBroadcast(
                Utils.getApp(),
                4,
                Intent("music.player.collect")
                    .setPackage(packageName),
                playPendingIntentFlags
            )
        // New views start with an empty progress bar and 00:00 times, and updateProgress fills in
        // real values later.
        bigContentView = RemoteViews(packageName, R.layout.notification_big_layout)
        bigContentView?.apply {
            setTextViewText(R.id.title_view, currentMusic?.musicName)
            setTextViewText(R.id.tip_view, currentMusic?.singerName)
            if (currentMusic?.isCollected == true)
                setImageViewResource(R.id.favourite_view, R.mipmap.icon_notify_collect_selected)
            else setImageViewResource(R.id.favourite_view, R.mipmap.icon_notify_collect_normal)
            setOnClickPendingIntent(R.id.play_view, pausePendingIntent)
            setImageViewResource(R.id.play_view, R.mipmap.icon_music_play)
            setOnClickPendingIntent(R.id.previous_view, previousPendingIntent)
            setImageViewResource(R.id.previous_view, R.mipmap.icon_music_previous)
            setOnClickPendingIntent(R.id.next_view, nextPendingIntent)
            setImageViewResource(R.id.next_view, R.mipmap.icon_music_next)
            setOnClickPendingIntent(R.id.favourite_view, collectPendingIntent)
            setProgressBar(R.id.progress, 100, 0, false)
            setTextViewText(R.id.total_time, "00" + ":" + "00")
            setTextViewText(R.id.current_time, "00" + ":" + "00")
        }
        smallContentView = RemoteViews(packageName, R.layout.notification_small_layout)
        smallContentView?.apply {
            setTextViewText(R.id.title_view, currentMusic?.musicName)
            setTextViewText(R.id.tip_view, currentMusic?.singerName)
            setOnClickPendingIntent(R.id.play_view, pausePendingIntent)
            setImageViewResource(R.id.play_view, R.mipmap.icon_music_play)
            setOnClickPendingIntent(R.id.previous_view, previousPendingIntent)
            setImageViewResource(R.id.previous_view, R.mipmap.icon_music_previous)
            setOnClickPendingIntent(R.id.next_view, nextPendingIntent)
            setImageViewResource(R.id.next_view, R.mipmap.icon_music_next)
        }
        // Actions are added in a fixed order that the compact indices in buildMediaStyle rely on,
        // so changing their order or count changes which buttons appear in compact view.
        if (currentMusic?.isCollected == true)
            builder.addAction(
                R.mipmap.icon_notify_collect_selected, StringUtils.getString(R.string.collect), collectPendingIntent
            )
        else builder.addAction(
            R.mipmap.icon_notify_collect_normal, StringUtils.getString(R.string.collect), collectPendingIntent
        )
        //上一个
        builder.addAction(
            R.mipmap.icon_music_previous, StringUtils.getString(R.string.previous), previousPendingIntent
        )
        // The action icon follows the live player state at build time, while the play icon in the
        // RemoteViews is set by updatePlayState.
        if (PlayerManager.instance.isPlaying()) builder.addAction(
            R.mipmap.icon_music_pause, StringUtils.getString(R.string.pause), pausePendingIntent
        )
        else builder.addAction(
            R.mipmap.icon_music_play, StringUtils.getString(R.string.play), pausePendingIntent
        )
        //下一个
        builder.addAction(
            R.mipmap.icon_music_next, StringUtils.getString(R.string.next), nextPendingIntent
        )
    }

    private fun updatePlayState(isPlaying: Boolean) {
        // Playing clears FLAG_AUTO_CANCEL, so tapping the notification leaves it in place; paused
        // sets it, so a tap dismisses it.
        if (isPlaying) {
            bigContentView?.setImageViewResource(R.id.play_view, R.mipmap.icon_music_pause)
            smallContentView?.setImageViewResource(R.id.play_view, R.mipmap.icon_music_pause)
            notification?.apply {
                flags = flags and Notification.FLAG_AUTO_CANCEL.inv()
            }
        } else {
            bigContentView?.setImageViewResource(R.id.play_view, R.mipmap.icon_music_play)
            smallContentView?.setImageViewResource(R.id.play_view, R.mipmap.icon_music_play)
            notification?.apply {
                flags = flags or Notification.FLAG_AUTO_CANCEL
            }
        }
        // Keeps the session's playback state in step with the notification's play icon.
        mediaSessionManager?.refreshPlaybackState()
    }

    fun getNotification(): Notification? {
        return notification
    }

    /**
     * Must be called before updateMusic or updateProgress. Until then notificationManager and
     * mediaSessionManager are null, and those calls post nothing.
     */
    fun start(listener: NotificationReadyListener?) {
        notificationManager =
            Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        packageName = AppUtils.getAppPackageName()
        mediaSessionManager =
            MediaSessionManager(Utils.getApp(), null)
        this.listener = listener
        buildNotification()
        // Runs after the first build, so getNotification returns a notification here unless
        // building threw.
        this.listener?.onReady()
        val playerManager = PlayerManager.instance
        // If a track is already loaded, it is shown at once instead of leaving the empty views
        // from the first build.
        playerManager.currentMusic?.let {
            updateMusic(it, playerManager.isPlaying())
        }
    }

    interface NotificationReadyListener {
        fun onReady()
    }

    fun release() {
        mediaSessionManager?.release()
    }

    fun updateMusic(currentMusic: MusicTrack?, isPlay: Boolean) {
        // Compares only image addresses, so two null images count as the same. For example, a
        // first call with a track that has no image skips loading and shows the default cover.
        val isSame = currentMusic?.singerImage == this.currentMusic?.singerImage
        this.currentMusic = currentMusic
        // Rebuilding replaces both RemoteViews, which is why text, favourite icon, play icon and
        // cover are all applied again below.
        buildNotification()
        mediaSessionManager?.updateMetadata(currentMusic)
        bigContentView?.apply {
            setTextViewText(R.id.title_view, this@MusicNotification.currentMusic?.musicName ?: "")
            setTextViewText(R.id.tip_view, this@MusicNotification.currentMusic?.singerName ?: "")
            if (this@MusicNotification.currentMusic?.isCollected == true) setImageViewResource(
                R.id.favourite_view, R.mipmap.icon_notify_collect_selected
            )
            else setImageViewResource(
                R.id.favourite_view, R.mipmap.icon_notify_collect_normal
            )
        }
        smallContentView?.apply {
            setTextViewText(R.id.title_view, this@MusicNotification.currentMusic?.musicName ?: "")
            setTextViewText(R.id.tip_view, this@MusicNotification.currentMusic?.singerName ?: "")
        }
        updatePlayState(isPlay)
        if (!isSame) {
            coverBitmap = null
            // Clearing the old target cancels its load, so a late cover from the previous track
            // can't land in the new views.
            coverTarget?.let { Glide.with(Utils.getApp()).clear(it) }
            coverTarget = Glide.with(Utils.getApp())
                .asBitmap()
                .load(this@MusicNotification.currentMusic?.singerImage)
                .override(100, 100)
                .transform(RoundedCorners(SizeUtils.dp2px(7.0f)))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // Kept so that a later track with the same image can reuse it without
                        // loading it again.
                        coverBitmap = resource
                        bigContentView?.setImageViewBitmap(R.id.image_view, resource)
                        smallContentView?.setImageViewBitmap(R.id.image_view, resource)
                        // Posts again, because the post at the end of updateMusic ran before the
                        // cover arrived.
                        notificationManager?.notify(273, getNotification())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // After Glide releases the bitmap, a later same-image track falls back to
                        // the default cover instead of reusing it.
                        coverBitmap = null
                    }

                    // Shows the default cover when the image can't be loaded
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        bigContentView?.setImageViewResource(
                            R.id.image_view, R.mipmap.image_default_music_cover
                        )
                        smallContentView?.setImageViewResource(
                            R.id.image_view, R.mipmap.image_default_music_cover
                        )
                        notificationManager?.notify(273, getNotification())
                    }
                })
        } else {
            // Same image: apply the cached cover again, or the default cover if the earlier load
            // failed or hasn't finished, because the rebuilt views have no cover yet.
            val cover = coverBitmap
            if (cover != null) {
                bigContentView?.setImageViewBitmap(R.id.image_view, cover)
                smallContentView?.setImageViewBitmap(R.id.image_view, cover)
            } else {
                bigContentView?.setImageViewResource(R.id.image_view, R.mipmap.image_default_music_cover)
                smallContentView?.setImageViewResource(R.id.image_view, R.mipmap.image_default_music_cover)
            }
        }
        // Posts right away with text and play state; a cover that is still loading triggers its
        // own post when it arrives.
        notificationManager?.notify(273, notification)
    }

    /**
     * 更新进度条
     *
     */
    fun updateProgress(musicModel: MusicTrack) {
        bigContentView?.apply {
            // Both times come from the track's own fields. For example, a position of 50000 out of
            // a totalTime of 200000 puts the bar at one quarter.
            setTextViewText(R.id.current_time, formatDuration(musicModel.playerPosition))
            setTextViewText(R.id.total_time, formatDuration(musicModel.totalTime))
            // Both values are narrowed to Int: the bar's max is the track length and its position
            // is the playback position.
            setProgressBar(
                R.id.progress,
                musicModel.totalTime.toInt(),
                musicModel.playerPosition.toInt(),
                false
            )
        }
        // Each progress update also republishes session metadata, pushes musicModel's position as
        // the session's playback position, and restarts its album-art load.
        mediaSessionManager?.updateMetadata(musicModel)
        notificationManager?.notify(273, notification)
    }

    /**
     * The object is initialized on first access, so the single MusicNotification is created the
     * first time getInstance runs.
     */
    private object SingletonHolder {
        private val notification = MusicNotification()

        fun getInstance(): MusicNotification {
            return notification
        }
    }

    companion object {
        fun getInstance(): MusicNotification {
            return SingletonHolder.getInstance()
        }
    }
}
