package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiPaths
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.google.gson.JsonArray
import com.daltatra.library.utils.UserSession
import com.daltatra.music.base.viewmodel.RefreshViewModel
import http.Http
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
     * account endpoint, and that page list is the block's result for launchList.
     */
    override fun loadPage(isRefresh: Boolean, refresh: Boolean, pageIndex: Int, pageSize: Int) {
        super.loadPage(isRefresh, refresh, pageIndex, pageSize)
        launchList {
            if (isRefresh) {
                sheetListLiveData.value = RequestExecutor(
                    Http.get(ApiPaths.songSheets()).buildCall(),
                    ResponseParser<PageList<SectionBlock>>(typeOf<PageList<SectionBlock>>().javaType)
                ).await().list
            } else {
                RequestExecutor(
                    Http.get(ApiPaths.account())
                        .add("page", (pageIndex + 1))
                        .add("size", pageSize)
                        .buildCall(),
                    ResponseParser<PageList<SongSheet>>(typeOf<PageList<SongSheet>>().javaType)
                ).await()
            }
        }
    }

    /** 根据键列表删除歌单（未登录且键为空时清空全部） */
    fun deleteSheets(vararg key: String) {
        launch {
            // Guests' sheets are deleted locally; logged-in users' sheets are deleted on the
            // server.
            if (!UserSession.isLogin()) {
                if (key.isNotEmpty()) {
                    SongSheetDao.removeByKeys(*key)
                } else {
                    SongSheetDao.clearAll()
                }
            } else {
                // Keys go as one JSON array; an empty call posts an empty array.
                val keyArray = JsonArray()
                key.forEach { keyArray.add(it) }
                RequestExecutor(
                    Http.postJson(ApiPaths.removeSongSheet())
                        .addAll(keyArray)
                        .buildCall(),
                    ResponseParser<Any>(typeOf<Any>().javaType)
                ).await()
            }
            // Runs only if the deletion did not throw, so observers never see keys that failed to
            // delete; for a guest, an empty list means everything was cleared.
            keysLiveData.value = key.toList()
        }
    }

    /** 拉取某个歌单详情 */
    fun loadSheetDetail(mediaKey: String) {
        launch({
            sheetLiveData.value = RequestExecutor(
                Http.get(ApiPaths.sheetInfo())
                    .add("key", mediaKey)
                    .buildCall(),
                ResponseParser<SongSheet>(typeOf<SongSheet>().javaType)
            ).await()
        }, {
            this@SheetViewModel.showLoading()
        }, finallyBlock = {
            this@SheetViewModel.hideLoading()
        })
    }
}
