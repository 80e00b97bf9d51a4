package com.daltatra.ppcd.main.home

import com.daltatra.ppcd.base.ApiUrls
import com.lzy.okgo.model.HttpParams

/**
 * A category page of the home tab (type 1, arguments categoryId and categoryName): the category's
 * sections and its recommended items, laid out as the recommend page lays out its own.
 */
class MovieFragment : RecommendFragment() {
    private val categoryId by lazy { arguments?.getString("categoryId") ?: "" }

    override fun getUrl() = ApiUrls.movieListUrl()

    override fun createParams() = HttpParams().apply { put("categoryId", categoryId) }

    override fun showsWatching() = false
}
