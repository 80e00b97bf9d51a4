/*
 * Provides one process-wide front for playback, passing queue, transport and state calls on to a
 * MusicPlayer and tying the playback service to the play state. initialize must run first: it
 * builds the HTTP proxy cache and gives the player a listener that starts PlayerService when
 * playback begins and stops it when playback ends. When notifications are off, starting the
 * service goes through a permission request instead. The query helpers scan playList and compare
 * currentMusic and currentIndex to tell whether a track, song key or sheet is queued or playing.
 */
package com.daltatra.music.player

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.daltatra.music.notification.NotificationHelper
import com.daltatra.music.service.PlayerService
import app.music.MusicTrack
import app.music.SongSheet
import com.danikula.videocache.HttpProxyCacheServer
import playback.PlayErrorListener
import playback.PlayStateListener
import playback.PlaybackController

class PlayerManager : PlaybackController {

    private val playbackController: MusicPlayer = MusicPlayer()

    private var proxyCacheServer: HttpProxyCacheServer? = null

    /**
     * Set once the permission request has been sent, so later plays with notifications still off
     * do not ask again; nothing here resets it.
     */
    private var serviceStarted = false

    /**
     * 请求通知权限，若授权则启动播放服务
     */
    private fun requestNotificationPermission() {
        // On grant the service starts at once; on denial only a tip is shown, and the service
        // stays down until a later play finds notifications enabled.
        val permission = "android.permission.POST_NOTIFICATIONS"
        PermissionUtils.permission(permission)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    startPlayerService()
                }

                override fun onDenied() {
                    // 权限被拒绝，显示提示
                    val app = Utils.getApp()
                    NotificationHelper.showPermissionTip(app, null)
                }
            })
            .request()
    }

    /**
     * 启动播放服务的内部实现
     */
    private fun startPlayerService() {
        // 检查服务是否已运行
        if (ServiceUtils.isServiceRunning(PlayerService::class.java)) {
            return  // 已运行，避免重复启动
        }
        val context = Utils.getApp()
        val serviceIntent = Intent(context, PlayerService::class.java)
        // From Android 8 a service started from the background must become foreground, so
        // startForegroundService is used there; PlayerService then calls startForeground once its
        // notification is ready.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }

    override fun pause() {
        playbackController.pause()
    }

    override fun play() {
        playbackController.resumePlayback()
    }

    override fun playAt(index: Int) {
        playbackController.playAt(index)
    }

    override fun containsMusic(music: MusicTrack): Boolean {
        return playbackController.playOrInsert(music)
    }

    override fun playNext() {
        playbackController.playNext()
    }

    override fun playPrevious() {
        playbackController.playPrevious()
    }

    /** Switches the playing song to the source with this key, as QualitySelectDialog asks. */
    fun switchQuality(mediaKey: String?) {
        playbackController.switchQuality(mediaKey)
    }

    override fun release() {
        this.playbackController.release()
    }

    override fun stop() {
        playbackController.stop()
    }

    fun reset() {
        playbackController.reset()
    }

    /** Removes the queue entry at this index, as PlayListActivity asks after a delete. */
    override fun removeAt(index: Int) {
        playbackController.removeAt(index)
    }

    /** Drops a deleted song from the queue, as LocalMusicActivity, LocalSearchActivity and PlayerService ask. */
    override fun removeByMediaKey(mediaKey: String?) {
        // A null or empty key is dropped here, so it never reaches the player.
        if (!mediaKey.isNullOrEmpty()) {
            playbackController.removeByMediaKey(mediaKey)
        }
    }

    override fun clearQueue() {
        playbackController.reset()
    }

    override fun seekTo(position: Long) {
        playbackController.seekToPosition(position)
    }

    override fun togglePlayPause() {
        playbackController.togglePlayPause()
    }



    override fun initialize(
        context: Context,
        playStateListener: PlayStateListener,
        playErrorListener: PlayErrorListener
    ) {
        // Repeat calls return without rebuilding the cache server or the controller.
        if (playbackController.isInitialized) {
            return
        }
        val applicationContext = context.applicationContext
        // The cache uses the application context. The size 2 * 1024 * 1024 * 1024L is 2147483648
        // bytes, and only the last factor being Long keeps the product from overflowing Int.
        this.proxyCacheServer = HttpProxyCacheServer.Builder(applicationContext)
            .fileNameGenerator(FilePathNameParser())
            .maxCacheSize(2 * 1024 * 1024 * 1024L)
            .build()
        // ServiceStateCallback starts or stops PlayerService as the play state changes. Errors go
        // to the caller's listener.
        playbackController.init(
            applicationContext,
            ServiceStateCallback(applicationContext, this),
            playErrorListener
        )
    }

    override fun replacePlayList(music: List<MusicTrack>, insertAfterIndex: Int, autoPlay: Boolean) {
        // An insertAfterIndex of 0 or less appends at playList.size; for example, with 5 songs
        // queued and insertAfterIndex 0 the songs go in at 5. The index insertMusic returns is
        // what playAt receives below.
        val insertOrAppendIndex =
            if (insertAfterIndex > 0)
                playbackController.insertMusic(music, insertAfterIndex)
            else
                playbackController.insertMusic(music, playList.size)
        // playList.size is read after the insert, so a single song added to an empty queue starts
        // even without autoPlay.
        if (autoPlay || playList.size == 1) {
            // 如果是自动播放 或者只有一首歌，播放指定位置的歌
            playbackController.playAt(insertOrAppendIndex)
        }
    }

    /** Moves to the next mode and returns it: the mode buttons of the now-playing screen and the queue read it on a tap. */
    override val nextRepeatMode: PlayMode
        get() = playbackController.switchRepeatMode()

    val currentIndex: Int
        get() = playbackController.currentIndex

    override val currentMusic: MusicTrack?
        get() = playbackController.getCurrentMusic()

    val position: Long
        get() = playbackController.getPlayerPosition()

    override val playList: List<MusicTrack>
        get() = playbackController.playlist

    override val playListLiveData: MutableLiveData<PlayerEvent>
        get() = playbackController.stateLiveData

    override val playMode: PlayMode
        get() = playbackController.repeatMode

    /**
     * With an index of 0 or more the track must match by mediaKey and also sit at that queue
     * position, which tells apart repeated entries of one song; the default -1 matches by mediaKey
     * only.
     */
    fun isCurrentMusic(songModel: MusicTrack, index: Int = -1): Boolean {
        val firstBoolean =
            if (index >= 0) currentMusic?.mediaKey == songModel.mediaKey && currentIndex == index
            else currentMusic?.mediaKey == songModel.mediaKey
        return firstBoolean
    }

    /**
     * Matches against each entry's songKey, not its mediaKey; a null or empty key or an empty
     * queue returns false without scanning.
     */
    fun containsSongKey(mediaKey: String?): Boolean {
        if (mediaKey.isNullOrEmpty() || playList.isEmpty()) {
            return false
        }
        for (item in playList) {
            if (mediaKey == item.songKey) {
                return true
            }
        }
        return false
    }

    fun containsMediaKey(songModel: MusicTrack): Boolean {
        for (item in playList) {
            if (item.mediaKey == songModel.mediaKey) {
                return true
            }
        }
        return false
    }

    fun isPlayingMusic(music: MusicTrack, index: Int = -1): Boolean {
        // False when there is no current index (-1), no current track, or isPaused() is true.
        return if (currentIndex == -1 || currentMusic == null || isPaused()) {
            false
        } else if (index >= 0) {
            currentMusic?.mediaKey == music.mediaKey && currentIndex == index
        } else currentMusic?.mediaKey == music.mediaKey
    }

    /** Whether playback is paused: the sheet tiles' play/pause icon and the notification read it so. */
    override fun isPaused(): Boolean {
        return playbackController.isPaused
    }

    override fun isPlaying(): Boolean {
        return playbackController.isPlaying()
    }

    fun containsSheet(sheet: SongSheet): Boolean {
        return containsSheetSong(sheet.key)
    }

    /**
     * True only when a queued entry has this songKey and is also the current, unpaused track,
     * matched by mediaKey; a queued but idle entry gives false.
     */
    fun containsSheetSong(mediaKey: String?): Boolean {
        if (mediaKey.isNullOrEmpty() || playList.isEmpty()) {
            return false
        }
        for (item in playList) {
            if (mediaKey == item.songKey && isPlayingMusic(item)) {
                return true
            }
        }
        return false
    }

    /**
     * 替换播放列表
     */
    override fun playMusicList(musicList: List<MusicTrack>, startIndex: Int) {
        playbackController.setPlaylist(musicList, startIndex)
    }

    /**
     * Receives play-state changes from the player after initialize, and reaches into the manager's
     * private members, which a nested class may do.
     */
    private class ServiceStateCallback internal constructor(private val context: Context, private val playerManager: PlayerManager) :
        PlayStateListener {
        override fun onStateChange(playing: Boolean) {
            val intent = Intent(context, PlayerService::class.java)
            if (playing) {
                // With notifications enabled the service is started on every change to playing,
                // and startPlayerService skips it if it is already running; otherwise the
                // permission is requested only the first time.
                if (NotificationHelper.isNotificationEnabled(context)) {
                    playerManager.startPlayerService()
                } else if (!playerManager.serviceStarted) {
                    playerManager.serviceStarted = true
                    playerManager.requestNotificationPermission()
                }
            } else {
                // Any change to not playing stops the service, whose onDestroy then stops and
                // releases the player through this manager.
                context.stopService(intent)
            }
        }
    }

    companion object {
        /**
         * Built eagerly with the class; the receiver and the service reach the player only through
         * this one instance.
         */
        val instance = PlayerManager()
    }
}
