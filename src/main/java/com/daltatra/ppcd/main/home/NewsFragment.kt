/*
 * Loads one navigation category's news sections in a single response. The "list" array is parsed
 * into HomeNetBean sections, kept in sections, and flattened into items by HomeListBuilder as
 * title and short-video rows. A title click passes its section name back, and openSecond matches
 * that name against the kept sections to open NewsSecondActivity with the category id, the
 * section's subID and its name.
 */
package com.daltatra.ppcd.main.home

import android.content.Intent
import app.home.binder.ShortItemBinder
import app.home.binder.TitleDelegate
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ItemTitleBean
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.bean.NavigationBarBean
import com.daltatra.ppcd.bean.net.HomeNetBean
import com.daltatra.ppcd.delegate.util.HomeListBuilder
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * A news page of the home tab (type 2, argument "navigation"): titled groups of short videos, one
 * per sub-category; a group's title opens that sub-category in NewsSecondActivity.
 */
class NewsFragment : HomeFeedFragment() {
    private val navigation by lazy { arguments?.getSerializable("navigation") as NavigationBarBean? }
    /**
     * Holds the sections of the latest first page and is replaced on each refresh. It is used only
     * to map a clicked name back to its section.
     */
    private val sections = mutableListOf<HomeNetBean>()

    init {
        adapter.register(ItemTitleBean::class.java, TitleDelegate())
        adapter.register(MovieModuleBean::class.java, ShortItemBinder())
    }

    override fun spanCount() = 2

    override fun getUrl() = ApiUrls.newsListUrl()

    override fun createParams() = HttpParams().apply { put("titleId", navigation?.categoryId ?: "") }

    override fun addPage(data: JSONObject, page: Int): Int {
        // All sections arrive on page 1, so later pages add nothing and the 0 stops further
        // paging.
        if (page > 1) return 0
        val list = data.optJSONArray("list") ?: return 0
        val parsed: MutableList<HomeNetBean> =
            GsonProvider.getGson().fromJson(list.toString(), object : TypeToken<MutableList<HomeNetBean>>() {}.type)
        sections.clear()
        sections.addAll(parsed)
        val before = items.size
        HomeListBuilder.addHomeData(items, parsed, true) { name -> openSecond(name as String?) }
        // The count includes every row added, titles too. An empty list therefore yields 0, which
        // shows the empty view.
        return items.size - before
    }

    private fun openSecond(name: String?) {
        // With duplicate names the first matching section wins, and a name matching no section
        // opens nothing.
        val section = sections.firstOrNull { it.name == name } ?: return
        val intent = Intent(requireContext(), NewsSecondActivity::class.java)
        intent.putExtra("titleId", navigation?.categoryId ?: "")
        intent.putExtra("subId", section.subID)
        intent.putExtra("subTitle", section.name)
        startActivity(intent)
    }
}
