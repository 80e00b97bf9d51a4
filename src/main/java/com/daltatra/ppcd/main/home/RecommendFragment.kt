package com.daltatra.ppcd.main.home

import android.content.Intent
import app.home.binder.AdvertDelegate
import app.home.binder.BannerDelegate
import app.home.binder.RecPictureDelegate
import app.home.binder.RecShortBinder
import app.home.binder.RecVideoBinder
import app.home.binder.TitleDelegate
import app.home.binder.TypeActionBinder
import app.home.binder.VideoFullBinder
import app.home.binder.VideoItemBinder
import callback.HttpCallback
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.bean.ItemTitleBean
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.bean.net.HomeNetBean
import com.daltatra.ppcd.delegate.WatchingDelegate
import com.daltatra.ppcd.delegate.util.HomeListBuilder
import com.daltatra.ppcd.delegate.util.HomeSection
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import event.CategoryChangeEvent
import event.TypeActionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * The home tab's recommend page (type 0): page 1 holds the feed's sections ("list", laid out by
 * HomeListBuilder: header advert, banners, titled rows, type actions); every page adds recommended items
 * ("recommendList": videos, shorts, picture posts). A section's title and "more" open its category;
 * its "refresh" swaps in another batch of that section. The watching row (the series the user
 * follows, with their progress) follows the titled list; its title opens FollowingDetailsActivity.
 */
open class RecommendFragment : HomeFeedFragment() {

    init {
        adapter.register(HomeSection::class.java).to(BannerDelegate(this), WatchingDelegate())
            .withKotlinClassLinker { _, item ->
                if (item.type == -2) WatchingDelegate::class else BannerDelegate::class
            }
        adapter.register(AdvertBean::class.java, AdvertDelegate())
        adapter.register(ItemTitleBean::class.java, TitleDelegate())
        adapter.register(HomeNetBean::class.java, TypeActionBinder())
        adapter.register(MovieModuleBean::class.java).to(VideoItemBinder(), VideoFullBinder())
            .withKotlinClassLinker { _, item ->
                if (item.isFull) VideoFullBinder::class else VideoItemBinder::class
            }
        adapter.register(RecommendMultiBean::class.java).to(RecVideoBinder(), RecShortBinder(), RecPictureDelegate())
            .withKotlinClassLinker { _, item ->
                when (item.itemType) {
                    1 -> RecShortBinder::class
                    3 -> RecPictureDelegate::class
                    else -> RecVideoBinder::class
                }
            }
    }

    override fun getUrl() = ApiUrls.homeRecommendUrl()

    override fun addPage(data: JSONObject, page: Int): Int {
        val before = items.size
        if (page == 1) {
            HomeListBuilder.addHomeData(items, parseSections(data.optJSONArray("list")), true) { type ->
                // A titled section leads to its category on the home tab.
                (type as? Int)?.let { EventBus.getDefault().post(CategoryChangeEvent(0, it)) }
            }
            if (showsWatching()) requestWatching()
        }
        val recommend = data.optJSONArray("recommendList")
        if (recommend != null && recommend.length() > 0) {
            items.addAll(
                GsonProvider.getGson().fromJson<List<RecommendMultiBean>>(
                    recommend.toString(), object : TypeToken<List<RecommendMultiBean>>() {}.type
                )
            )
        }
        // Later pages count only their recommended items, so an empty one ends the paging.
        return if (page == 1) items.size - before else recommend?.length() ?: 0
    }

    /** The recommend page shows the watching row; category pages don't. */
    protected open fun showsWatching() = true

    private fun requestWatching() {
        val params = HttpParams().apply {
            put("page", 1)
            put("size", 10)
        }
        HttpRequester.get(ApiUrls.followingUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                val list = json?.optJSONArray("list") ?: return
                if (list.length() == 0 || items.any { it is HomeSection && it.type == -2 }) return
                val watching: List<MovieModuleBean> = GsonProvider.getGson()
                    .fromJson(list.toString(), object : TypeToken<List<MovieModuleBean>>() {}.type)
                val at = HomeListBuilder.insertHistoryHeader(items, watching.toMutableList()) {
                    startActivity(Intent(requireContext(), FollowingDetailsActivity::class.java))
                }
                if (at != -1) adapter.notifyDataSetChanged()
            }
        }, params, javaClass.name)
    }

    protected fun parseSections(array: JSONArray?): MutableList<HomeNetBean> =
        if (array == null) mutableListOf()
        else GsonProvider.getGson().fromJson(array.toString(), object : TypeToken<MutableList<HomeNetBean>>() {}.type)

    /** Another batch of the section of event.type replaces its items under its title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeAction(event: TypeActionEvent) {
        if (!isResumed) return
        val params = HttpParams().apply { put("type", event.type) }
        HttpRequester.get(ApiUrls.homeSectionUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                val list = json?.optJSONArray("list") ?: return
                val batch: List<MovieModuleBean> = GsonProvider.getGson()
                    .fromJson(list.toString(), object : TypeToken<List<MovieModuleBean>>() {}.type)
                batch.forEach { it.type = event.type }
                if (HomeListBuilder.insertAfterTitle(event.type, items, batch) != -1) {
                    adapter.notifyDataSetChanged()
                }
            }
        }, params, javaClass.name)
    }
}
