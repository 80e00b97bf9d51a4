/*
 * Fetches hot search keywords and category-tag search results, publishing each through LiveData.
 * The searchJob field holds the Job of the most recent search, so a new call to search cancels the
 * one before it. Hot keywords are loaded independently of any search.
 */
package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import paging.PageList
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import request.RequestFactory
import kotlinx.coroutines.Job
import app.music.CategoryTag
import result.handleResult
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class SearchViewModel : BaseViewModel() {
    val itemListData: MutableLiveData<List<CategoryTag>> by lazy { MutableLiveData() }
    val keywordsData: MutableLiveData<List<String>> by lazy { MutableLiveData() }
    val itemData: MutableLiveData<CategoryTag> by lazy { MutableLiveData() }

    fun loadHotKeywords() {
        launch({
            keywordsData.value = handleResult(
                RequestExecutor(
                    RequestFactory.get(ApiUrls.hotKeywords()).build(),
                    ResponseParser<PageList<String>>(typeOf<PageList<String>>().javaType)
                ).execute()
            )
        })
    }

    /**
     * Holds only the latest search's Job; it is null until the first call to search.
     */
    private var searchJob: Job? = null

    // Only the latest search request is kept running
    fun search(word: String) {
        // Cancelling first means a slower, older request cannot finish later and overwrite
        // itemListData with results for a stale word.
        searchJob?.cancel()
        searchJob = launch({
            itemListData.value = handleResult(
                RequestExecutor(
                    RequestFactory.get(ApiUrls.search())
                        .add("KeyWord", word)
                        .add("type", 0)
                        .build(),
                    ResponseParser<PageList<CategoryTag>>(typeOf<PageList<CategoryTag>>().javaType)
                ).execute()
            )
        })
    }
}
