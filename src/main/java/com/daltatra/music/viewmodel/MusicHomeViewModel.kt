@file:OptIn(ExperimentalStdlibApi::class)

package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ServerHost
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.daltatra.music.base.viewmodel.RefreshViewModel
import debug.Debug
import entity.BaseResponse
import http.HttpRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.music.BannerModel
import app.music.MusicTrack
import app.music.SongSheet

class MusicHomeViewModel : RefreshViewModel<Any>() {

    private val allLoadedLiveData: Lazy<MutableLiveData<Boolean>> =
        lazy { MutableLiveData<Boolean>() }

    val allLoaded: MutableLiveData<Boolean> get() = allLoadedLiveData.value

    private var isRefresh = false
    /**
     * Only onError adds entries, so the list reaches four only when all four requests fail.
     */
    private val results = mutableListOf<Boolean>()

    /**
     * 四个请求都返回结果后才更新 allLoaded
     */
    private fun checkResults() {
        // This runs from every request's onFinish, so it fires on the last one to finish.
        if (results.size == 4) {
            // When all four fail, a null result is published for the current refresh mode.
            if (results.filter { !it }.size == 4) {
                setResult(isRefresh, null)
            }
            allLoaded.value = true
        }
    }

    /**
     * The flag and list are reset before any request starts, so entries from an earlier round are
     * never counted.
     */
    override fun loadPage(isRefresh: Boolean, showLoading: Boolean, pageNum: Int, pageSize: Int) {
        super.loadPage(isRefresh, showLoading, pageNum, pageSize)
        this.isRefresh = isRefresh
        allLoaded.value = false
        results.clear()
        requestFirst()
        requestFourth()
        requestSecond()
        requestThird()
    }

    fun requestFirst() {
        launch({
            // The parsed response is only logged and never stored.
            val request = HttpRequest.get(ServerHost.GET_BANNER)
            val response = RequestExecutor(
                request.build(),
                ResponseParser(typeOf<BaseResponse<BannerModel>>().javaType)
            )
            val result = response.execute()
            Debug.log(result)
        }, onError = {
            results.add(false)
        }, onFinish = {
            checkResults()
        })
    }

    fun requestSecond() {
        launch({
            val request = HttpRequest.get(ServerHost.GET_PERSONALIZED)
            val response = RequestExecutor(
                request.build(),
                ResponseParser(typeOf<BaseResponse<MusicTrack>>().javaType)
            )
            val result = response.execute()
            Debug.log(result)
        }, onError = {
            results.add(false)
        }, onFinish = {
            checkResults()
        })
    }

    fun requestThird() {
        launch({
            val request = HttpRequest.get(ServerHost.GET_RECOMMEND_SONGS)
            val response = RequestExecutor(
                request.build(),
                ResponseParser(typeOf<BaseResponse<MusicTrack>>().javaType)
            )
            val result = response.execute()
            Debug.log(result)
        }, onError = {
            results.add(false)
        }, onFinish = {
            checkResults()
        })
    }

    fun requestFourth() {
        launch({
            val request = HttpRequest.get(ServerHost.GET_RECOMMEND_RESOURCE)
            val response = RequestExecutor(
                request.build(),
                ResponseParser(typeOf<BaseResponse<SongSheet>>().javaType)
            )
            val result = response.execute()
            Debug.log(result)
        }, onError = {
            results.add(false)
        }, onFinish = {
            checkResults()
        })
    }
}
