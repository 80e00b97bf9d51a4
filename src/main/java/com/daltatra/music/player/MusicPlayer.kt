/*
 * Plays an in-memory queue of MusicTrack items through one ExoPlayer. It tracks the current index,
 * the repeat mode and a mirrored play state, and publishes each change as a PlayerEvent on
 * stateLiveData. init must run first. setPlaylist, playOrInsert, playAt, playNext and playPrevious
 * all reach playMusic, which stops the proxy cache and the player; startPlayback then requests
 * audio focus, loads the media item and starts the lyric download. ExoPlayer callbacks update
 * playbackState, move to the next track on end or error, and start a main-thread Runnable that
 * polls position once a second, while AudioFocusController callbacks pause, duck or resume.
 */
package com.daltatra.music.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.download.DownloadCallback
import app.download.DownloadCenter
import app.download.DownloadTask
import app.file.FileNameGenerator
import playback.PlayErrorListener
import playback.PlayStateListener
import app.music.MusicTrack
import app.proxy.ProxyServer
import app.storage.PlayQueueDao
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.GetRequest
import com.daltatra.library.utils.UserSession
import java.io.File
import kotlin.random.Random

/**
 * 播放器
 */
class MusicPlayer : AudioFocusController.FocusCallback, Player.Listener {

    /**
     * Receives playback errors; it is stored only by the init call that builds the player.
     */
    private var secondaryListener: PlayErrorListener? = null

    /**
     * Proxy stopped before each track switch and passed to getDefaultPlayUrl when media URIs are
     * built.
     */
    private var streamCache = ProxyServer.getInstance()

    // 音频焦点管理器
    private var audioFocusManager: AudioFocusController? = null
    /**
     * True only when a focus callback paused playback, so onFocusGain resumes that case and leaves
     * a user pause alone; cleared on each focus gain and when init builds a player.
     */
    private var pausedByFocusLoss = false

    /** 当前音频播放对象  */
    private var currentMusic: MusicTrack? = null

    /**
     * postEvent writes here with setValue, so observers see only the latest event and writers must
     * be on the main thread.
     */
    val stateLiveData: MutableLiveData<PlayerEvent> by lazy { MutableLiveData<PlayerEvent>() }

    private var playStateListener: PlayStateListener? = null


    /**
     * Mirrors ExoPlayer state through onIsPlayingChanged and onPlaybackStateChanged, so isPlaying
     * and isPaused reflect the last callback rather than querying the player.
     */
    private var playbackState: PlayerState = PlayerState.STATE_IDE

    fun isPlaying(): Boolean {
        return playbackState === PlayerState.STATE_PLAY
    }

    var playlist: MutableList<MusicTrack> = mutableListOf()

        private set

    /** 当前正在播放的歌曲在list中索引  */
    var currentIndex: Int = -1
        /**
         * -1 means nothing is selected; getCurrentMusic returns null whenever this is outside the
         * list.
         */
        private set

    /** 音频播放轮询间隔  */
    private val progressIntervalMs = 1000

    /** 更新播放进度和歌词轮询子线程对象  */
    private val progressUpdater = Runnable { this.updateProgress() }

    /**
     * Null before init and after release; every use goes through ?. so calls in those windows do
     * nothing.
     */
    private var player: ExoPlayer? = null

    //播放模式
    var repeatMode = PlayMode.LIST_CYCLE
        private set


    val isInitialized: Boolean
        get() = player != null


    /**
     * 是否已暂停
     * @return true：暂停
     */
    val isPaused: Boolean
        get() = playbackState === PlayerState.STATE_PAUSE


    val playListSize: Int
        get() = playlist.size


    /**
     * Only the first call, while player is null, stores listeners and builds the player; later
     * calls just clear currentMusic. The ExoPlayer repeat mode is synced from repeatMode here so
     * single-track looping survives a release and re-init.
     */
    fun init(
        context: Context,
        playStateListener: PlayStateListener,
        secondaryListener: PlayErrorListener
    ) {
        currentMusic = null
        if (player == null) {
            this.playStateListener = playStateListener
            this.secondaryListener = secondaryListener
            player = ExoPlayer.Builder(context).build()
            player?.setWakeMode(C.WAKE_MODE_LOCAL)
            player?.addListener(this)
            player?.repeatMode = if (repeatMode == PlayMode.SINGLE_CYCLE) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            // 只有真正要播放时才申请焦点
            pausedByFocusLoss = false
            audioFocusManager = AudioFocusController(Utils.getApp(), this)
        }
    }

    /**
     * 初始化播放列表并设置播放起点索引，然后立即播放
     *
     * @param musicList 待播放的数据
     * @param index     起播索引
     */

    fun setPlaylist(musicList: List<MusicTrack>, index: Int) {
        //尽量替换下新的列表过来，以防状态不一样
        reset()
        // reset has set currentIndex to -1 and currentMusic to null, so playAt always loads a
        // fresh track; trimming runs after playAt, so the start index is used before any tail is
        // dropped.
        playlist.addAll(musicList)
        playAt(index)
        // 检查列表数据
        trimPlaylist()
    }

    fun playAt(index: Int = currentIndex) {
        playStateListener?.onStateChange(true)
        // An index at or past the list size is ignored; -1 means start from the first track.
        if (playlist.isNotEmpty() && index < playlist.size) {
            // 起始索引校验
            val startIndex = if (index == -1) 0 else index
            val music = playlist[startIndex]
            // The check compares the raw index with currentIndex, so playAt(-1) while index 0 is
            // current falls through to playMusic, which then only rewinds because the mediaKey
            // matches.
            if (currentMusic != null && music.mediaKey == currentMusic?.mediaKey && currentIndex == index) {
                // 同一首歌，暂停中则恢复播放
                if (!isPlaying() && getCurrentMusic() != null) {
                    resumePlayback()
                }
                return
            }
            playMusic(music)
            // Set even when playMusic found no playable source.
            currentIndex = startIndex
        }
    }

    /**
     * 直接播放歌曲，如果已经在播放列表中，则无需重新设置列表
     *
     * @param track 待播放的歌曲
     */
    fun playOrInsert(track: MusicTrack): Boolean =
        if (playlist.isNotEmpty()) {
            // Returns true when the track was already queued and was played in place. Example: 4
            // tracks, currentIndex 1, new track: it is inserted at 2 and played there, returning
            // false.
            val indexInPlaylist = playlist.indexOfFirst { it.mediaKey == track.mediaKey }
            val exist = (indexInPlaylist >= 0).also {
                if (it) {
                    playAt(indexInPlaylist)
                } else {
                    //如果不存在，则插入后立即播放
                    val nextIndex = currentIndex + 1
                    insertMusic(listOf(track), nextIndex)
                    playAt(nextIndex)
                }
            }
            exist
        } else {
            setPlaylist(listOf(track), 0)
            false
        }

    /**
     * 播放指定音频
     * 以mediaKey作为唯一性判断标识
     *
     * @param music 待播放的音频对象
     * @return true：开始播放音频 false : 同一首音频或播放错误
     */
    private fun playMusic(music: MusicTrack): Boolean {
        //同一首音频，从头播放
        if (music.mediaKey == currentMusic?.mediaKey) {
            // Same key as the loaded track: rewind rather than reload, and report false.
            player?.seekTo(0)
            return false
        }
        //当前如果有播放中的音频，先改为暂停状态，并停止更新进度
        if (getCurrentMusic() != null) {
            postEvent(PlayerEvent(2, false, getCurrentMusic()))
        }
        // Polling, the proxy cache and the player all stop before switching, so no progress events
        // for the old track follow.
        mainHandler.removeCallbacks(progressUpdater)
        //停止音频缓存
        streamCache.stop()
        player?.stop()
        // A track without sources is not loaded; currentMusic keeps the previous track and event 7
        // is posted.
        if (!music.playList.isNullOrEmpty()) {
            currentMusic = music
            startPlayback(buildMediaItem(music), music)
            return true
        }
        // 没有可播放的音源
        postEvent(PlayerEvent(7, isPlaying(), music))
        return false
    }

    /** 开始播放当前音频item */
    private fun startPlayback(mediaItem: MediaItem, music: MusicTrack) {
        // Records through PlayQueueDao which key is playing before the item is loaded.
        PlayQueueDao.markPlaying(music.mediaKey)
        // 只有真正要播放时才申请音频焦点
        audioFocusManager?.requestFocus()

        // setMediaItem replaces what was loaded and resets the position, so switchQuality can call
        // this without stopping first.
        player?.setMediaItem(mediaItem)

        // 准备播放
        player?.prepare()
        player?.play()
        // Posted right after play(), before the player has reported ready.
        postEvent(PlayerEvent(8, true, music))
        //获取歌词
        loadLyrics(music)
    }

    /**
     * 加载歌词
     * 已有下载完成的任务则直接使用本地歌词文件；已有未完成的任务则继续或重新下载；没有任务则新建下载任务
     */
    private fun loadLyrics(music: MusicTrack?) {
        // The lyric URL is both the download task key and the tag that applyLyricFile checks
        // against.
        val url = music?.defaultLrcUrl
        if (url.isNullOrEmpty()) {
            return
        }
        val task = DownloadCenter.getInstance().getTask(url)
        if (task != null) {
            // Status 5 reuses the stored file path without downloading again.
            val progress = task.progress
            // 5：下载已完成
            if (progress != null && progress.status == 5) {
                //直接返回绑定的地址
                applyLyricFile(progress.filePath, url)
            } else {
                val filePath = progress?.filePath
                // A partial file still on disk is resumed; otherwise the task is reset and
                // downloads from the start.
                if (progress != null && filePath?.isNotEmpty() == true && (File(filePath).exists())
                ) {
                    task.start()
                } else {
                    task.reset()
                    task.start()
                }
                bindLrcDownload(task, url)
            }
        } else {
            val request: GetRequest<Any> = GetRequest(url)
            // A new task saves into the session lyric folder under a name generated from the URL;
            // the callback is registered before start so no result is missed.
            DownloadCenter.createTask(url, request).setFolder(UserSession.getLrcDir()).setOwner(UserSession.owner())
                .setFileName(FileNameGenerator().generate(url)).let {
                    bindLrcDownload(it, url)
                    it.getTask().start()
                }
        }
    }

    /** 构建当前音频的播放item，默认音源的key作为mediaId */
    private fun buildMediaItem(music: MusicTrack): MediaItem {
        // The track is stored as the tag so onPositionDiscontinuity can recover it from the media
        // item.
        val builder = MediaItem.Builder()
            .setUri(Uri.parse(music.getDefaultPlayUrl(streamCache)))
            .setTag(music)
        // The first source flagged isDefault supplies the media id, which switchQuality compares
        // against to skip reloading the same source.
        music.playList?.firstOrNull { it.isDefault }?.let { source ->
            source.key?.let { builder.setMediaId(it) }
        }
        return builder.build()
    }

    /** 监听歌词下载结果 */
    private fun bindLrcDownload(task: DownloadTask, tag: Any?) {
        // Only error and finish act: an error sets the local lyric path to null, a finish with a
        // file sets it.
        task.register(object : DownloadCallback<File>(tag) {
            override fun onStart(progress: Progress?) {}

            override fun onError(progress: Progress?) {
                applyLyricFile(null, tag)
            }

            override fun onProgress(progress: Progress?) {}

            override fun onFinish(file: File?, progress: Progress?) {
                file?.absolutePath?.let { applyLyricFile(it, tag) }
            }

            override fun onRemove(progress: Progress?) {}
        })
    }

    fun applyLyricFile(path: String?, tag: Any?) {
        // A download that finishes after the track changed carries an older URL as tag and is not
        // written onto the new track; the event is still posted.
        if (tag == currentMusic?.defaultLrcUrl) {
            currentMusic?.localLrcPath = path
        }
        postEvent(PlayerEvent(5, isPlaying(), currentMusic))
    }


    /** 在主线程发送音频播放状态事件 */
    private fun postEvent(event: PlayerEvent) {
        // LiveData.setValue requires the main thread, so every caller of postEvent must run there.
        stateLiveData.value = event
    }

    /** 暂停播放  */
    fun pause() {
        // Stops polling as well as the player; onStateChange still receives true, as in playAt and
        // resumePlayback.
        player?.pause()
        mainHandler.removeCallbacks(progressUpdater)
        postEvent(PlayerEvent(2, false, getCurrentMusic()))
        playStateListener?.onStateChange(true)
    }

    /**
     * 播放暂停
     */
    fun togglePlayPause() {
        if (isPlaying()) {
            pause()
        } else {
            // playAt with the default currentIndex resumes the same track when it is loaded, or
            // starts the one at that index.
            playAt()
        }
    }

    /**
     * 停止音频播放，重置资源（不用了可主动调用）
     */
    fun stop() {
        // Posts event 2 with a null track after reset has already posted event 9.
        reset()
        postEvent(PlayerEvent(2, false, null as MusicTrack?))
    }

    /**
     * 释放资源
     */
    //释放焦点
    fun release() {
        // Focus is abandoned and polling stopped before the player is released; player becomes
        // null so a later init builds a new one, while the playlist and index stay.
        audioFocusManager?.abandonFocus()
        audioFocusManager = null
        mainHandler.removeCallbacks(progressUpdater)
        //播放器释放
        player?.release()
        player = null
        playStateListener?.onStateChange(false)
    }

    /**
     * 停止播放器并清空列表，后续需要重新调用[setPlaylist]设置列表
     */
    fun reset() {
        // Clears state before stopPlayback so nothing reads the old track while the player stops.
        currentMusic = null
        playbackState = PlayerState.STATE_IDE
        playlist.clear()
        audioFocusManager?.abandonFocus()
        stopPlayback()
        postEvent(PlayerEvent(9, false, null as MusicTrack?))
    }

    /** 获取当前播放但是对象  */
    fun getCurrentMusic(): MusicTrack? =
        if (playlist.isEmpty() || currentIndex > playlist.size - 1 || currentIndex < 0) {
            // Derived from playlist and currentIndex, unlike currentMusic, so it changes as soon
            // as currentIndex does, before anything is loaded.
            null
        } else playlist[currentIndex]

    /**
     * 播放下一首
     */
    fun playNext() {
        if (playlist.isNotEmpty()) {
            // selectNeighbor moves currentIndex before playMusic runs, so the index points at the
            // new track even if it has no sources.
            playMusic(selectNeighbor(true))
        }
    }

    /**
     * 上一首
     */
    fun playPrevious() {
        if (playlist.isNotEmpty()) {
            playMusic(selectNeighbor(false))
        }
    }

    /**
     * 返回下一首/上一首
     * 默认循环模式和切换播放列表到逻辑一致，先列表索引+1，如果越界，则重置为0
     * 另外还有一些额外的处理
     * 如果是随机模式，则随机生成数据作为结果
     * 抛开这些特殊模式，剩下的就是列表索引处理了，正的+1，负的-1
     *
     * @param isForwardOrBackward false上一首，true下一首
     * @return 新的当前歌曲
     */
    private fun selectNeighbor(isForwardOrBackward: Boolean): MusicTrack {
        // Forward in the cycle modes wraps: 5 tracks, currentIndex 4 gives 0. Random may return
        // the current index, and playMusic then rewinds that track.
        currentIndex = if (isForwardOrBackward) {
            when (repeatMode) {
                PlayMode.RANDOM -> {
                    if (playlist.size > 1) Random.nextInt(0, playlist.size) else 0
                }
                //顺序和单曲都归类到循环类，最后一首的下一首，即是第一首
                PlayMode.LIST_CYCLE, PlayMode.SINGLE_CYCLE -> if (currentIndex + 1 > playlist.size - 1) {
                    0
                } else {
                    currentIndex + 1
                }
            }
        } else {
            // 上一首索引
            when (repeatMode) {
                // Backward in the cycle modes below wraps to the end: 5 tracks, currentIndex 0
                // gives 5 - 1 = 4; currentIndex 3 gives 2; currentIndex -1 also gives 4.
                PlayMode.RANDOM -> {
                    if (playlist.size > 1) Random.nextInt(0, playlist.size) else 0
                }
                //顺序和单曲都归类到循环类，第一首的上一首，即是最后一首
                PlayMode.LIST_CYCLE, PlayMode.SINGLE_CYCLE -> (if (currentIndex - 1 < 0) playlist.size else currentIndex) - 1
            }
        }
        return playlist[currentIndex]
    }

    /**
     * 切换音源品质
     * @param key
     */
    fun switchQuality(key: String?) {
        val music = getCurrentMusic()
        val playList = music?.playList
        // Returns with no current track, no sources, an empty key, or a key equal to the loaded
        // media id.
        if (music == null || playList.isNullOrEmpty() || key.isNullOrEmpty() || this.player?.currentMediaItem?.mediaId == key) {
            return
        }
        playList.forEach {
            if (it.key == key) {
                //记录这次切换的是默认地址
                it.isDefault = true
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(it.getDefaultPlayUrl(streamCache)))
                    .setTag(getCurrentMusic()).let { builder ->
                        it.key?.let { id -> builder.setMediaId(id) }
                        builder.build()
                    }
                // startPlayback re-requests focus and reloads lyrics; since setMediaItem resets
                // position, the new source plays from the beginning.
                startPlayback(mediaItem, getCurrentMusic()!!)
            } else {
                it.isDefault = false
            }
        }
    }

    /**
     * 根据MediaID移除歌曲
     * @param mediaKey
     */

    fun removeByMediaKey(mediaKey: String) {
        // Each entry with the key is removed. If it was current, currentIndex drops by one so
        // playNext in the cycle modes lands on the entry that slid into its slot; otherwise the
        // index is found again by identity because earlier removals shift it.
        val currentBeforeRemove = getCurrentMusic()
        playlist.removeAll { it.mediaKey == mediaKey }
        postEvent(PlayerEvent(11, mediaKey, this.isPlaying()))
        if (playlist.isEmpty()) {
            // 如果列表元素全部移除了
            stop()
        } else if (currentBeforeRemove?.mediaKey == mediaKey) {
            // 如果是移除的当前播放的元素，则播放下一个元素
            currentIndex--
            playNext()
        } else if (currentBeforeRemove != null) {
            currentIndex = playlist.indexOfFirst { it === currentBeforeRemove }
        }
    }

    /**
     * 移除指定索引数据
     * 1.经过移除数据后列表是否为空
     * 2.删除的索引小于等于当前播放索引时，重置当前播放索引
     * 2.1.如果删除的是当前播放的歌曲，则立即播放下一首
     * 2.2.如果不是，当前索引-1，补充左移数据
     * 3.删除大于当前播放索引时什么都不要干就是了
     *
     * @param index
     */
    fun removeAt(index: Int) {
        // Example: 5 tracks, currentIndex 2. Removing 2 sets currentIndex to 1 and playNext, in a
        // cycle mode, plays the former index 3; removing 0 lowers currentIndex to 1; removing 4
        // leaves it at 2.
        playlist.removeAt(index)
        //①移除后不是空列表
        if (playlist.isNotEmpty()) {
            //当前播放删除索引小于等于播放切换当前索引数据
            if (index <= currentIndex) {
                if (index == currentIndex) {
                    // currentIndex需要和playNext中自动更新情况做下区分
                    currentIndex--
                    //移除的是当前播放，直接播放下一首
                    playNext()
                } else {
                    currentIndex--
                }
            }
        } else {
            stop()
        }
    }


    /**
     * 清除所有歌曲的收藏标记
     */
    fun clearCollectedFlags() {
        playlist.forEach {
            it.isCollected = false
        }
        // Only the in-memory tracks change; the event lets observers redraw.
        postEvent(PlayerEvent(4, isPlaying(), getCurrentMusic()))
    }

    /**
     * 循环播放音频
     * 列表循环>>随机>>单曲循环
     * 结果:PlayMode
     */
    fun switchRepeatMode(): PlayMode {
        repeatMode = when (repeatMode) {
            PlayMode.LIST_CYCLE -> PlayMode.RANDOM
            PlayMode.SINGLE_CYCLE -> PlayMode.LIST_CYCLE
            PlayMode.RANDOM -> PlayMode.SINGLE_CYCLE
        }
        // Only single-track mode uses ExoPlayer's own repeat; the other modes depend on
        // STATE_ENDED calling playNext.
        when (repeatMode) {
            PlayMode.SINGLE_CYCLE -> {
                // 当前为单曲循环则设置REPEAT_MODE_ONE 防止在歌曲结束时跳转到STATE_ENDED;
                player?.repeatMode = Player.REPEAT_MODE_ONE
            }
            else -> {
                player?.repeatMode = Player.REPEAT_MODE_OFF
            }
        }
        postEvent(PlayerEvent(3, isPlaying(), repeatMode))
        return repeatMode
    }


    /**
     * 播放过程中设置跳播到指定位置
     *
     * @param position 必须是0 到DURATION的毫秒数
     */
    fun seekToPosition(position: Long) {
        // The position is copied onto the current track at once so observers need not wait for the
        // next poll.
        player?.seekTo(position)
        getCurrentMusic()?.let {
            it.playerPosition = position
        }
        postEvent(PlayerEvent(6, true, getCurrentMusic()))
    }

    /**
     * 0 before init or after release.
     */
    fun getPlayerPosition(): Long = player?.currentPosition ?: 0L

    /**
     * 想要播放集合/插入新的歌曲，默认都插入到当前播放歌曲的下方
     */
    fun insertMusic(
        musicModel: List<MusicTrack>,
        index: Int = currentIndex + 1
    ): Int {
        // The index is clamped to the list size and the returned value is the one used. Example: 3
        // tracks, currentIndex 2: default index 3, appended at 3.
        return (if (index > playlist.size) playlist.size else index)
            .also {
                playlist.addAll(it, musicModel)
                //检查列表长度
                trimPlaylist()
            }
    }

    /**
     * 列表超出上限时只保留前面的数据，剩下数据移除
     */
    private fun trimPlaylist() {
        // The cap reuses progressIntervalMs, so at most 1000 entries stay, keeping the front.
        if (playlist.size > progressIntervalMs) {
            playlist = playlist.subList(0, progressIntervalMs)
        }
    }

    /**
     * 附加音频焦点监听
     */
    override fun onFocusLoss() {
        // 失去焦点，暂停播放
        if (isPlaying()) {
            pause()
            // Set after pause so onFocusGain knows this pause came from focus loss.
            pausedByFocusLoss = true
        }
    }

    override fun onDuck() {
        // 调低音量，继续播放
        if (isPlaying()) {
            // Halves volume; onFocusGain restores 1.0.
            setVolume(0.5f)
        }
    }

    override fun onTransientLoss() {
        // 短暂失去焦点，暂停播放
        if (isPlaying()) {
            pause()
            pausedByFocusLoss = true
        }
    }

    /**
     * Volume is restored on every gain, even when nothing was ducked.
     */
    override fun onFocusGain() {
        // 重新获得焦点
        setVolume(1.0f)
        if (pausedByFocusLoss) {
            // 只有因为焦点丢失而暂停的，才恢复播放
            // 如果是用户主动暂停的，保持暂停状态
            resumePlayback()
        }
        pausedByFocusLoss = false
    }

    /**
     * 设置音量
     */
    fun setVolume(volume: Float) {
        player?.volume = volume
    }

    /**
     * 恢复播放
     */
    fun resumePlayback() {
        // Reasserts focus and restarts polling; used for user resumes through playAt and for
        // regained focus.
        audioFocusManager?.requestFocus()
        player?.play()
        mainHandler.post(progressUpdater)
        postEvent(PlayerEvent(2, true, getCurrentMusic()))
        playStateListener?.onStateChange(true)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Marks the error, posts event 10 and advances to the next track.
        playbackState = PlayerState.STATE_ERROR
        postEvent(PlayerEvent(10, isPlaying(), getCurrentMusic()))
        //播放下一首
        playNext()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playbackState = if (isPlaying) PlayerState.STATE_PLAY else PlayerState.STATE_PAUSE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                this.playbackState = PlayerState.STATE_IDE
            }
            Player.STATE_BUFFERING -> {
                this.playbackState = PlayerState.STATE_BUFFER
            }
            Player.STATE_READY -> {
                // READY with playWhenReady true is where polling starts, through resumeProgress.
                if (player?.playWhenReady == true) {
                    this.playbackState = PlayerState.STATE_PLAY
                    //开始轮询更新进度和歌词
                    resumeProgress()
                } else {
                    this.playbackState = PlayerState.STATE_PAUSE
                }
            }
            Player.STATE_ENDED -> {
                this.playbackState = PlayerState.STATE_END
                // 非单曲循环模式下，播放结束后播放下一首
                if (repeatMode !== PlayMode.SINGLE_CYCLE) {
                    playNext()
                }
            }
        }
    }

    /** 停止当前音频播放  */
    fun stopPlayback() {
        // Unlike pause, this clears the index and loaded item so getCurrentMusic returns null; the
        // playlist is cleared by reset, not here.
        currentIndex = -1
        currentMusic = null
        player?.stop()
        player?.clearMediaItems()
        mainHandler.removeCallbacks(progressUpdater)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        //切换新音频地址后才切换歌词
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION || reason == Player.DISCONTINUITY_REASON_SEEK) {
            // Only auto transitions and seeks into a different media item reload lyrics; the tag
            // set in buildMediaItem carries the track.
            if (oldPosition.mediaItem != newPosition.mediaItem) {
                val music = newPosition.mediaItem?.playbackProperties?.tag as MusicTrack?
                loadLyrics(music)
                resumeProgress()
            }
        }
    }

    private fun resumeProgress() {
        // Posts event 2 as playing before the first poll runs.
        postEvent(PlayerEvent(2, true, getCurrentMusic()))
        //开始轮询更新进度和歌词
        mainHandler.post(progressUpdater)
    }

    /** 轮询更新播放进度  */
    private fun updateProgress() {
        // Copies duration and position onto the current track, posts event 1, then reschedules
        // itself every progressIntervalMs (1000 ms) until removeCallbacks cancels it.
        getCurrentMusic()?.apply {
            totalTime = player?.duration ?: 0
        }
        getCurrentMusic()?.apply {
            playerPosition = getPlayerPosition()
        }
        postEvent(PlayerEvent(1, isPlaying(), getCurrentMusic()))
        mainHandler.postDelayed(progressUpdater, progressIntervalMs.toLong())
    }


    /**
     * Shared by all instances and bound to the main looper, so the progress Runnable, and the
     * postEvent calls it makes, run on the main thread.
     */
    companion object {
        /** 主线程Handler  */
        private val mainHandler = Handler(Looper.getMainLooper())

    }

}
