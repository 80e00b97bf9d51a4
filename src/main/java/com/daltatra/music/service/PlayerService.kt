/*
 * Keeps playback running as a foreground service with a media notification and reacts to the
 * player's events. It acts as its own LifecycleOwner so LiveData observers can bind to it. The
 * player's event stream drives notification updates, likes, early skips and playable lookups. The
 * view model's answers update the collect flag, or swap, drop and skip queue entries. Observers
 * receive nothing until onStartCommand moves the lifecycle to STARTED, and moving to DESTROYED in
 * onDestroy removes them.
 */
package com.daltatra.music.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.music.notification.MusicNotification
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import app.music.MusicLibrary
import app.music.PlaySource
import app.state.QueueHolder
import app.storage.PlayQueueDao

class PlayerService : Service(), LifecycleOwner {

    companion object

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Created straight from the factory rather than through a ViewModelStore, so the lazy field
     * holds this service's one instance and it lives as long as the service.
     */
    private val songViewModel: SongViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(SongViewModel::class.java)
    }

    override fun onCreate() {
        super.onCreate()
        // startForeground waits until the notification exists; when the service was launched with
        // startForegroundService, this must still happen within the system's foreground deadline.
        MusicNotification.getInstance().start(object : MusicNotification.NotificationReadyListener {
            override fun onReady() {
                startForeground(273, MusicNotification.getInstance().getNotification())
            }
        })
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        //监听播放播放
        val playListLiveData = PlayerManager.instance.playListLiveData
        playListLiveData.observe(this) { playerEvent ->
            when (playerEvent.eventId) {
                // Event 1 carries progress; a track with isVipSong is skipped ahead when
                // QueueHolder has no items.
                1 -> {
                    val musicModel = playerEvent.musicModel
                    if (musicModel != null) {
                        MusicNotification.getInstance().updateProgress(musicModel)
                        //试听结束自动切换下一首
                        if (musicModel.isVipSong) {
                            if (!QueueHolder.hasItems()) {
                                val playerTotalTime = musicModel.totalTime
                                val playerPosition = musicModel.playerPosition
                                // A song longer than 60000 ms moves on at 60000 ms, while a
                                // shorter song moves on at 30 percent, so a 50000 ms song skips at
                                // 15000 ms. A total of exactly 60000 ms matches neither branch.
                                if (playerTotalTime > 60000L && playerPosition >= 60000L) {
                                    PlayerManager.instance.playNext()
                                } else if (playerTotalTime < 60000L && playerPosition >= 0.3 * playerTotalTime) {
                                    PlayerManager.instance.playNext()
                                }
                            }
                        }
                    }
                }
                // Event 2 passes its track to the notification even when it is null, while event 4
                // below updates only when it has a track.
                2 -> MusicNotification.getInstance().updateMusic(playerEvent.musicModel, playerEvent.isPlaying)
                4 -> {
                    val musicModel = playerEvent.musicModel
                    if (musicModel != null) {
                        MusicNotification.getInstance().updateMusic(musicModel, playerEvent.isPlaying)
                    }
                }
                // Event 8 likes the track through the view model, and only when the track has a
                // mediaKey.
                8 -> {
                    val mediaKey = playerEvent.musicModel?.mediaKey
                    if (mediaKey != null) {
                        val musicModel = playerEvent.musicModel
                        if (musicModel != null) {
                            songViewModel.likeSong(musicModel)
                        }
                    }
                }
                // Event 7 asks the view model to load the playables for the track's non-empty
                // mediaKey.
                7 -> {
                    val songKey = playerEvent.musicModel?.mediaKey
                    if (!songKey.isNullOrEmpty()) {
                        val musicModel = playerEvent.musicModel
                        val mediaKey = musicModel?.mediaKey
                        if (mediaKey != null) {
                            songViewModel.loadPlayable(mediaKey)
                        }
                    }
                }

            }
        }
        // The notification's collect answer: the playing track's flag and its icon follow it
        songViewModel.downloadState.observe(this) { (mediaKey, collected) ->
            val musicModel = PlayerManager.instance.currentMusic
            // Answers whose key is not the current track's are ignored.
            if (musicModel?.mediaKey == mediaKey) {
                musicModel.isCollected = collected
                MusicNotification.getInstance().updateMusic(musicModel, PlayerManager.instance.isPlaying())
            }
        }
       val playList = songViewModel.playables
        playList.observe(this, object : Observer<List<PlaySource>?> {
            override fun onChanged(list: List<PlaySource>?) {
                invoke(list)
            }

            operator fun invoke(list: List<PlaySource>?) {
                if (!list.isNullOrEmpty()) {
                    // The first entry's songType picks the branch: any value but 9000 attaches the
                    // whole list to the queued track whose mediaKey matches the default source,
                    // then hands that track to containsMusic.
                    if (list[0].songType != 9000) {
                        val defaultPlayable: PlaySource? =  list.firstOrNull { it.isDefault }
                        defaultPlayable?.let { playable ->
                            var musicModel = PlayerManager.instance.playList.find { model ->
                                model.mediaKey == playable.mediaKey
                            }
                            musicModel?.let { model ->
                                model.playList=list.toMutableList()
                                //替换播放列表，并且播放
                                PlayerManager.instance.containsMusic(model)
                            }
                        }

                    } else {
                        // Otherwise the first entry's mediaKey is removed from the library, the
                        // live queue and the stored queue, before moving on and showing its
                        // typeName.
                        val playable = list[0]
                        MusicLibrary.deleteMusic(playable.mediaKey.orEmpty())
                        PlayerManager.instance.removeByMediaKey(playable.mediaKey)
                        PlayQueueDao.removeByMediaKey(playable.mediaKey)
                        PlayerManager.instance.let { it.playNext() }
                        ToastUtils.showShort(playable.typeName)
                    }
                } else {
                    // A null or empty list also moves on to the next song.
                    PlayerManager.instance.let { it.playNext() }
                }
            }
        })
    }

    override fun onDestroy() {
        // Setting DESTROYED first detaches every observer, so events raised by stop and release
        // below reach none of them.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        MusicNotification.getInstance().release()
        PlayerManager.instance.stop()
        PlayerManager.instance.release()
        // stopForeground with a flag exists only from Android 7; below that, the foreground state
        // ends when the service is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // STARTED lets the LiveData observers begin receiving events.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // START_STICKY lets the system restart the service with a null intent, hence this check.
        if (intent != null) {
            if (intent.getBooleanExtra("music.player.collect", false)) {
                val musicModel = PlayerManager.instance.currentMusic
                songViewModel.loadMediaExtra(musicModel?.mediaKey)
            }
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
