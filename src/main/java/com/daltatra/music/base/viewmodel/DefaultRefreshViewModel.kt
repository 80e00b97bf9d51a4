/*
 * Fetches one page of a list from url, sending params plus page and size, and publishes it through
 * RefreshViewModel's paging state. Set url and responseType before refresh or loadNextPage call
 * loadPage.
 */
package com.daltatra.music.base.viewmodel

import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.daltatra.library.base.BaseBean
import request.RequestFactory
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class DefaultRefreshViewModel<D : BaseBean> : RefreshViewModel<D>() {
    var url: String? = null
    var params: Map<String, @JvmSuppressWildcards Any?>? = null
    var responseType: Type? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun loadPage(isRefresh: Boolean, showLoading: Boolean, page: Int, pageSize: Int) {
        // Without a url or response type it returns before any loading state is posted, so
        // observers see no change.
        if (url.isNullOrEmpty() || responseType == null) {
            return
        }
        super<RefreshViewModel>.loadPage(isRefresh, showLoading, page, pageSize)

        launchList({
            val response = RequestExecutor(
                RequestFactory.get(url!!)
                    .params(params)
                    .add("page", page)
                    .add("size", pageSize)
                    .build(),
                ResponseParser<List<D>>(responseType!!)
            ).execute()
            // Reached only on success; a thrown request error goes to launchList's catch and
            // becomes an error state.
            setResult(isRefresh, response)
        })
    }
}
