/*
 * Loads the music home screen by firing four independent requests per refresh round and passing
 * each answer to the inherited list through setResult. loadPage starts a round by bumping a
 * counter, clearing the answer tally and setting allLoaded to false. Each request captures that
 * counter and ignores its own answer, error and finish if a newer round has begun. Every answer
 * adds one entry to the tally, and once the tally holds four entries allLoaded turns true, with a
 * null result sent only if all four failed. The opt-in is needed for KType.javaType, which gives
 * each response parser its full generic type.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.daltatra.music.base.viewmodel.RefreshViewModel
import com.blankj.utilcode.util.StringUtils
import com.daltatra.music.R
import paging.PageList
import request.RequestFactory
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.music.BannerModel
import app.music.ColumnGroup
import app.music.HomeItemType
import app.music.HomeSection
import app.music.LocalMenuItem
import app.music.MusicTrack
import app.music.SongSheet

class MusicHomeViewModel : RefreshViewModel<Any>() {

    /**
     * Created on the first read of allLoaded, which returns that same instance every time after.
     */
    private val allLoadedLiveData: Lazy<MutableLiveData<Boolean>> =
        lazy { MutableLiveData<Boolean>() }

    val allLoaded: MutableLiveData<Boolean> get() = allLoadedLiveData.value

    /** Only the round's first answer resets the list; the others are placed into it. */
    private var isRefresh = false
    /**
     * Each request adds true on success or false on failure, so the list reaches four when all
     * four have answered.
     */
    private val results = mutableListOf<Boolean>()
    /** Counts loadPage rounds; answers from an earlier round are dropped. */
    private var round = 0

    /**
     * 四个请求都返回结果后才更新 allLoaded
     */
    private fun checkResults() {
        // Example: three successes and one failure make four entries, so allLoaded turns true and
        // nothing extra is sent. Four failures also send a null result, with isRefresh still as
        // loadPage set it, because no success cleared it.
        if (results.size == 4) {
            if (results.filter { !it }.size == 4) {
                setResult(isRefresh, null)
            }
            allLoaded.value = true
        }
    }

    override fun loadPage(isRefresh: Boolean, showLoading: Boolean, pageNum: Int, pageSize: Int) {
        super.loadPage(isRefresh, showLoading, pageNum, pageSize)
        this.isRefresh = isRefresh
        allLoaded.value = false
        results.clear()
        // The counter goes up before any request starts, so each request captures the new round;
        // an answer from the previous round then sees a mismatch and is dropped without touching
        // results.
        round++
        requestFirst()
        // The start order does not fix the order in which the answers arrive.
        requestFourth()
        requestSecond()
        requestThird()
    }

    fun requestFirst() {
        // Example: a refresh during round 1 makes the round 2, so this block, still holding 1,
        // returns after execute, and its onError and onFinally add nothing.
        val current = round
        launch({
            val request = RequestFactory.get(ApiUrls.GET_BANNER)
            // The full generic type lets the parser build the page with its element type intact.
            val response = RequestExecutor(
                request.build(),
                ResponseParser<PageList<BannerModel>>(typeOf<PageList<BannerModel>>().javaType)
            )
            val result = response.execute()
            if (current != round) return@launch
            setResult(isRefresh, listOf(HomeSection().apply { listType = HomeItemType.TYPE_BANNER; value = result.list }))
            isRefresh = false
            results.add(true)
        }, onError = {
            if (current == round) results.add(false)
        }, onFinally = {
            if (current == round) checkResults()
        })
    }

    fun requestSecond() {
        val current = round
        launch({
            val request = RequestFactory.get(ApiUrls.GET_PERSONALIZED)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<PageList<MusicTrack>>(typeOf<PageList<MusicTrack>>().javaType)
            )
            val result = response.execute()
            if (current != round) return@launch
            // Guess-you-like columns of three songs, placed after the recommended sheets.
            val columns = result.list.orEmpty().chunked(3).mapIndexed { i, songs -> ColumnGroup().apply { index = i; columnList = songs.toMutableList() } }
            // Example: seven songs become groups of 3, 3 and 1 with indexes 0, 1 and 2; a null
            // list gives no groups, but the header and an empty section are still sent.
            setResult(isRefresh, listOf(LocalMenuItem(StringUtils.getString(R.string.guess_you_like), 210), HomeSection().apply { listType = HomeItemType.TYPE_GUESS_LIKE; value = columns }))
            isRefresh = false
            results.add(true)
        }, onError = {
            if (current == round) results.add(false)
        }, onFinally = {
            if (current == round) checkResults()
        })
    }

    fun requestThird() {
        val current = round
        launch({
            val request = RequestFactory.get(ApiUrls.GET_RECOMMEND_SONGS)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<PageList<MusicTrack>>(typeOf<PageList<MusicTrack>>().javaType)
            )
            // With a null list only the header item is sent.
            val result = response.execute()
            if (current != round) return@launch
            // Recommended songs go just before the last item.
            setResult(isRefresh, listOf(LocalMenuItem(StringUtils.getString(R.string.recommend_songs), 220)) + result.list.orEmpty())
            isRefresh = false
            results.add(true)
        }, onError = {
            if (current == round) results.add(false)
        }, onFinally = {
            if (current == round) checkResults()
        })
    }

    fun requestFourth() {
        val current = round
        launch({
            val request = RequestFactory.get(ApiUrls.GET_RECOMMEND_RESOURCE)
            val response = RequestExecutor(
                request.build(),
                ResponseParser<PageList<SongSheet>>(typeOf<PageList<SongSheet>>().javaType)
            )
            val result = response.execute()
            if (current != round) return@launch
            // Recommended sheets go right after the user card.
            setResult(isRefresh, listOf(LocalMenuItem(StringUtils.getString(R.string.recommend_sheets), 200), HomeSection().apply { listType = HomeItemType.TYPE_RECOMMEND_SHEET; value = result.list }))
            isRefresh = false
            results.add(true)
        }, onError = {
            if (current == round) results.add(false)
        }, onFinally = {
            if (current == round) checkResults()
        })
    }
}
