/*
 * Loads song data from the server in coroutines started by launch and publishes each result into a
 * LiveData field for observers. Each request is built with RequestFactory and run through
 * RequestExecutor, and a ResponseParser typed with typeOf(...).javaType turns the reply into the
 * declared type. Two job fields hold the newest playable lookup and the newest list load: a new
 * call cancels the older job, and finished list loads also start PlayerManager. UserSession login
 * state gates most calls; when logged out, liking and like refreshes work on RecentSongDao
 * instead.
 */
package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import debug.Debug
import app.music.MusicLibrary
import app.error.ApiException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import app.music.MusicTrack as MusicItem
import app.music.MusicTrack
import com.daltatra.music.player.PlayerManager
import app.music.PlaySource
import request.RequestFactory
import app.storage.PlayQueueDao
import app.storage.RecentSongDao

/**
 * The opt-in is needed for typeOf(...).javaType, which the stdlib marks experimental.
 */
@OptIn(ExperimentalStdlibApi::class)
class SongViewModel : BaseViewModel() {

    /**
     * Holds the media key and whether the extra-info response had "collected" equal to true;
     * loadMediaExtra sets it, and lazy creates it on first access.
     */
    val downloadState: MutableLiveData<Pair<String, Boolean>> by lazy { MutableLiveData() }
    /**
     * Set by loadPlayable; it is null when neither the server nor the local library gives a
     * source.
     */
    val playables: MutableLiveData<List<PlaySource>?> by lazy { MutableLiveData() }
    val sheetSongs: MutableLiveData<List<MusicTrack>?> by lazy { MutableLiveData() }
    val songInfo: MutableLiveData<MusicTrack> by lazy { MutableLiveData() }
    val mediaUrls: MutableLiveData<List<MusicItem>?> by lazy { MutableLiveData() }
    /**
     * Holds the keys passed to refreshLikeStates, paired with a success flag.
     */
    val likeState: MutableLiveData<Pair<Array<out String>, Boolean>> by lazy { MutableLiveData() }
    val songs: MutableLiveData<List<MusicTrack>?> by lazy { MutableLiveData() }

    /**
     * Cancelled at the start of each loadPlayable, so an older response cannot overwrite playables
     * after a newer request.
     */
    private var loadJob: Job? = null
    /**
     * Shared by the three list loads, so starting any one of them cancels whichever is running.
     */
    private var playJob: Job? = null

    fun loadPlayable(mediaKey: String) {
        loadJob?.cancel()
        loadJob = launch({
            val request = RequestFactory.get(ApiUrls.playable()).add("mediaKey", mediaKey)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<List<PlaySource>>(typeOf<List<PlaySource>>().javaType)
            ).execute()
            playables.value = response
        }, onError = {
            if (it is ApiException) {
                val ex = it
                // An ApiException with code 9000 posts one placeholder source whose songType is
                // that code and whose typeName is the error message, and it skips the local
                // fallback.
                if (ex.errorCode == 9000) {
                    val source = PlaySource()
                    source.mediaKey = mediaKey
                    source.songType = 9000
                    source.typeName = ex.message
                    playables.setValue(mutableListOf(source))
                    return@launch
                }
            }
            // fall back to an already downloaded copy of the song
            var playable: PlaySource? = null
            val finishedSongs = MusicLibrary.getFinishedSongs()
            for (localSong in finishedSongs) {
                // The first downloaded song with a matching key is used, and the loop stops there.
                if (localSong.mediaKey != mediaKey) continue
                playable = PlaySource().apply {
                    filePath = localSong.filePath
                    this.mediaKey = localSong.mediaKey
                    isDefault = true
                    songType = localSong.type
                    key = localSong.key
                    lrcUrl = localSong.lrcUrl
                }
                break
            }
            if (playable != null) {
                playables.setValue(mutableListOf(playable))
            } else {
                // With no local match, observers get null.
                playables.setValue(null)
            }
        })
    }

    fun syncLocalSongs() {
        if (!UserSession.isLoggedIn()) return
        launch({
            val localSongs = MusicLibrary.getFinishedSongs()
            val downloadingSongs = MusicLibrary.getDownloadingSongs()
            // When nothing is downloaded or downloading, the play queue's keys are sent instead;
            // an empty queue sends no request.
            if (localSongs.isEmpty() && downloadingSongs.isEmpty()) {
                val playQueue = PlayQueueDao.getAll()
                if (playQueue.isNotEmpty()) {
                    val mediaKeys = JsonArray()
                    for (item in playQueue) {
                        mediaKeys.add(item.mediaKey)
                    }
                    val request = RequestFactory.postJson(ApiUrls.syncLocalSongs()).addAll(mediaKeys)
                    val response = RequestExecutor(
                        request.build(),
                        ResponseParser<List<MusicTrack>>(typeOf<List<MusicTrack>>().javaType)
                    ).execute()
                    // The sync response is only logged; no LiveData is updated.
                    Debug.log(response)
                }
                return@launch
            }

            // The payload lists finished keys first, then downloading keys; duplicates are kept.
            val mediaKeys = JsonArray()
            for (localSong in localSongs) {
                mediaKeys.add(localSong.mediaKey)
            }

            for (downloadingSong in downloadingSongs) {
                mediaKeys.add(downloadingSong.mediaKey)
            }
            val request = RequestFactory.postJson(ApiUrls.syncLocalSongs()).addAll(mediaKeys)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<List<MusicTrack>>(typeOf<List<MusicTrack>>().javaType)
            ).execute()
            Debug.log(response)
        })
    }

    fun loadMediaExtra(mediaKey: String?) {
        if (!UserSession.isLoggedIn()) return
        if (mediaKey.isNullOrEmpty()) return
        launch({
            val request = RequestFactory.get(ApiUrls.mediaExtra()).add("mediaKey", mediaKey)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<Map<String, Any>>(typeOf<Map<String, Any>>().javaType)
            ).execute()
            // For example, a reply of {"collected": true} gives Pair(key, true), while a missing
            // entry or a non-Boolean value such as the string "true" gives false.
            downloadState.value = Pair(mediaKey, response["collected"] == true)
        })
    }

    fun loadPlayUrl(mediaKey: String?) {
        if (!UserSession.isLoggedIn()) {
            return
        }
        if (mediaKey.isNullOrEmpty()) return
        // A song already being downloaded shows a toast instead of asking for play URLs.
        val data = MusicLibrary.findDownloadingSong(mediaKey)
        if (data != null) {
            ToastUtils.showShort(R.string.music_is_downloading)
            return
        }
        launch({
            val request = RequestFactory.get(ApiUrls.playUrl()).add("mediaKey", mediaKey)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<List<MusicItem>>(typeOf<List<MusicItem>>().javaType)
            ).execute()
            mediaUrls.value = response
        })
    }

    fun likeSong(songModel: MusicTrack?) {
        if (songModel == null) return
        launch({
            // Login is checked inside the coroutine; when logged out, the song is stored through
            // RecentSongDao and no request is sent.
            if (!UserSession.isLoggedIn()) {
                RecentSongDao.addSong(songModel)
                return@launch
            }
            val request = RequestFactory.get(ApiUrls.likeSong())
                .add("mediaKey", songModel.mediaKey)
                .add("songKey", songModel.songKey)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<Any>(typeOf<Any>().javaType)
            ).execute()
            Debug.log(response)
        })
    }

    /**
     * The list loads into songs and the player, which starts at playMediaKey's song (the first
     * without one); allSingerSongs and allSheetSongs do the same.
     */
    fun allRankSongs(rankKey: String?, playMediaKey: String?) {
        if (rankKey.isNullOrEmpty()) {
            return
        }
        // Cancelling the previous list load keeps songs and the player in step with the newest
        // request only.
        playJob?.cancel()
        // The job is declared first so the onFinally lambda can compare playJob with this job; a
        // newer load's job then stays in place.
        var job: Job? = null
        job = launch({
            val request = RequestFactory.get(ApiUrls.rankSongs()).add("key", rankKey)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<List<MusicTrack>>(typeOf<List<MusicTrack>>().javaType)
            ).execute()
            songs.value = response
            startPlaying(response, playMediaKey)
        }, onFinally = {
            if (playJob === job) playJob = null
        })
        playJob = job
    }

    /**
     * A null playMediaKey starts playback at the first track, through startPlaying's fallback.
     */
    fun allSingerSongs(songKey: String?, playMediaKey: String? = null) {
        if (songKey.isNullOrEmpty()) {
            return
        }
        playJob?.cancel()
        var job: Job? = null
        job = launch({
            val request = RequestFactory.get(ApiUrls.singerSongs()).add("key", songKey)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<List<MusicTrack>>(typeOf<List<MusicTrack>>().javaType)
            ).execute()
            songs.value = response
            startPlaying(response, playMediaKey)
        }, onFinally = {
            if (playJob === job) playJob = null
        })
        playJob = job
    }

    fun allSheetSongs(sheetKey: String?, playMediaKey: String? = null) {
        if (sheetKey.isNullOrEmpty()) {
            return
        }
        playJob?.cancel()
        var job: Job? = null
        job = launch({
            val request = RequestFactory.get(ApiUrls.sheetSongs()).add("key", sheetKey)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<List<MusicTrack>>(typeOf<List<MusicTrack>>().javaType)
            ).execute()
            songs.value = response
            startPlaying(response, playMediaKey)
        }, onFinally = {
            if (playJob === job) playJob = null
        })
        playJob = job
    }

    private fun startPlaying(list: List<MusicTrack>?, playMediaKey: String?) {
        // A null or empty response leaves the player as it is.
        if (list.isNullOrEmpty()) return
        // indexOfFirst returns -1 when no key matches, and maxOf clamps that to 0. For example,
        // keys [a, b, c] with "b" start at index 1, while "z" starts at 0.
        PlayerManager.instance.playMusicList(list, maxOf(0, list.indexOfFirst { it.mediaKey == playMediaKey }))
    }

    fun refreshLikeStates(vararg mediaKey: String) {
        launch({
            // When logged out, a non-empty call removes every key, and an empty call
            // clears RecentSongDao. Both post the original key array with the DAO result.
            if (!UserSession.isLoggedIn()) {
                if (mediaKey.isNotEmpty()) {
                    // map calls removeByMediaKey for every key before all checks the results, so a
                    // failed removal does not stop the later ones; flag is true only if each call
                    // returned true.
                    val flag = mediaKey.map { RecentSongDao.removeByMediaKey(it) }.all { it }
                    likeState.setValue(Pair(mediaKey, flag))
                } else {
                    val flag = RecentSongDao.clear()
                    likeState.setValue(Pair(mediaKey, flag))
                }
                return@launch
            }
            // When logged in, every key goes to the server as a JSON array body.
            val allItems = JsonArray()
            for (key in mediaKey) {
                allItems.add(key)
            }
            val request = RequestFactory.postJson(ApiUrls.refreshLikes()).addAll(allItems)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<Any>(typeOf<Any>().javaType)
            ).execute()
            // The flag is true whenever execute returns and the response is ignored; if execute
            // throws, the block stops before this line and likeState is not set.
            likeState.value = Pair(mediaKey, true)
        })
    }
}
