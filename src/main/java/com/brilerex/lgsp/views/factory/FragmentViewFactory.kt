/*
 * Builds each home-screen module view from its data and click handler, so callers get a
 * ready-to-add view from one call. The base and following modules are created first and then
 * filled through setters before they are returned. The banner, popular, and advertisement views
 * receive all their data through their constructors. Every call creates a new view, and none of
 * them is cached.
 */
package com.brilerex.lgsp.views.factory

import android.content.Context
import com.brilerex.lgsp.banner.BannerViewPager
import com.brilerex.lgsp.bean.AdvertBean
import com.brilerex.lgsp.bean.MovieModuleBean

/**
 * 视图工厂
 */
object FragmentViewFactory {

    /**
     * 获取基础模块视图
     */
    fun getBaseModuleView(
        context: Context,
        type: Int,
        title: String,
        dataList: MutableList<MovieModuleBean>,
        clickListener: RecycleOnItemClickListener
    ): HomeBaseModuleView {
        val baseModuleView = HomeBaseModuleView(context)
        // The view is returned only after setData, so callers never receive an empty module.
        baseModuleView.setData(dataList, type, title, clickListener)
        return baseModuleView
    }

    /**
     * 获取Banner
     */
    fun getBannerView(context: Context, bannerInfo: MutableList<AdvertBean>): BannerViewPager {
        return BannerViewPager(context, bannerInfo)
    }


    /**
     * 获取热播模块
     */
    fun getPopularModuleView(
        context: Context,
        dataList: MutableList<MovieModuleBean>,
        clickListener: PopularModuleView.OnItemClickListener?,
        isClickTitle: Boolean,
        title: String
    ): PopularModuleView {
        return PopularModuleView(
            context,
            title,
            isClickTitle,
            dataList,
            clickListener
        )
    }

    /**
     * 获取广告banner
     */
    fun getAdvertisementModuleView(context: Context, bean: AdvertBean): AdvertisementModuleView {
        return AdvertisementModuleView(context, bean)
    }

    /**
     * 获取追剧更新
     */
    fun getFollowingModuleView(
        context: Context,
        dataList: MutableList<MovieModuleBean>,
        clickListener: FollowingModuleView.OnItemClickListener
    ): FollowingModuleView {
        val followingModuleView = FollowingModuleView(context)
        followingModuleView.setData(dataList)
        // The listener is set after setData. This still works because FollowingModuleView reads
        // its listener when a click happens, not when the adapter is built.
        followingModuleView.setOnItemClickListener(clickListener)
        return followingModuleView
    }
}
