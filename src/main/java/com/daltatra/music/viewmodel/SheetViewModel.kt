/*
 * Loads song sheets for a refreshable list, deletes sheets and fetches one sheet's details,
 * publishing each result through its LiveData field. loadPage splits on isRefresh: a refresh
 * fetches section blocks into sheetListLiveData, while later pages fetch the account's song sheets
 * and hand them to setResult. Every request runs inside the base class's launch or launchList
 * block and is parsed with a reflected generic type.
 */
package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.google.gson.JsonArray
import com.daltatra.library.utils.UserSession
import com.daltatra.music.base.viewmodel.RefreshViewModel
import request.RequestFactory
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.music.SectionBlock
import app.music.SongSheet
import paging.PageList
import app.storage.SongSheetDao

@OptIn(ExperimentalStdlibApi::class)
class SheetViewModel : RefreshViewModel<SongSheet>() {

    /** 当前歌单 */
    val sheetLiveData: MutableLiveData<SongSheet> by lazy { MutableLiveData() }

    /** 刷新时加载的分区列表 */
    val sheetListLiveData: MutableLiveData<List<SectionBlock>> by lazy { MutableLiveData() }

    /** 已删除的歌单键 */
    val keysLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData() }

    /**
     * On refresh, only the section list is fetched and published; later pages come from the
     * account endpoint, and that page list is published with setResult.
     */
    override fun loadPage(isRefresh: Boolean, refresh: Boolean, pageIndex: Int, pageSize: Int) {
        super.loadPage(isRefresh, refresh, pageIndex, pageSize)
        launchList({
            if (isRefresh) {
                // On refresh nothing goes through setResult; only the list of the parsed PageList
                // is kept and published.
                sheetListLiveData.value = RequestExecutor(
                    RequestFactory.get(ApiUrls.songSheets()).build(),
                    ResponseParser<PageList<SectionBlock>>(typeOf<PageList<SectionBlock>>().javaType)
                ).execute().list
            } else {
                // Pages are one-based on the server: pageIndex 0 requests page 1 and pageIndex 2
                // requests page 3.
                setResult(false, RequestExecutor(
                    RequestFactory.get(ApiUrls.account())
                        .add("page", (pageIndex + 1))
                        .add("size", pageSize)
                        .build(),
                    ResponseParser<PageList<SongSheet>>(typeOf<PageList<SongSheet>>().javaType)
                ).execute().list)
            }
        })
    }

    /** 根据键列表删除歌单（未登录且键为空时清空全部） */
    fun deleteSheets(vararg key: String) {
        launch({
            // Without a login the deletion stays in local storage, and an empty key list clears
            // every stored sheet; a logged-in user with no keys still sends an empty JSON array.
            if (!UserSession.isLogin()) {
                if (key.isNotEmpty()) {
                    SongSheetDao.removeByKeys(*key)
                } else {
                    SongSheetDao.clearAll()
                }
            } else {
                val keyArray = JsonArray()
                key.forEach { keyArray.add(it) }
                RequestExecutor(
                    RequestFactory.postJson(ApiUrls.removeSongSheet())
                        .addAll(keyArray)
                        .build(),
                    ResponseParser<Any>(typeOf<Any>().javaType)
                ).execute()
            }
            // This runs after either branch, but only if the step before it returned normally;
            // after clearAll the published list is empty.
            keysLiveData.value = key.toList()
        })
    }

    /** 拉取某个歌单详情 */
    fun loadSheetDetail(mediaKey: String) {
        launch({
            sheetLiveData.value = RequestExecutor(
                RequestFactory.get(ApiUrls.sheetInfo())
                    .add("key", mediaKey)
                    .build(),
                ResponseParser<SongSheet>(typeOf<SongSheet>().javaType)
            ).execute()
        }, {
            this@SheetViewModel.showLoading()
        }, onFinally = {
            this@SheetViewModel.hideLoading()
        })
    }
}
