package com.daltatra.ppcd.main.home

import com.lzy.okgo.model.HttpParams

/**
 * One news sub-category (arguments titleId and subId): its short videos, paged.
 */
class NewsSecondFragment : NewsListFragment() {
    override fun createParams() = HttpParams().apply {
        put("titleId", arguments?.getString("titleId") ?: "")
        put("subId", arguments?.getString("subId") ?: "")
    }
}
