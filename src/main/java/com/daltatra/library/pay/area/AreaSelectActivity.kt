/*
 * Fills a grouped, sorted list of areas and returns the one the user taps. onCreate wires the
 * adapter's child clicks to the result and the side bar's letters to scrolling. It then calls
 * showAreas with the areas it already has, or loadAreas when none are held. Both routes end in
 * showAreas, which builds the groups that the adapter and both listeners read.
 */
package com.daltatra.library.pay.area

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.daltatra.library.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.AreaBean
import com.daltatra.library.bean.AreaGroupBean
import com.daltatra.library.databinding.LayoutHeaderListBinding
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.views.WaveSideBar
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.utils.NormalUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.util.Locale

/**
 * Picks a country (for its dialing code), grouped by initial letter. Extra "areas": the list, else
 * the stored one, else the server's. Result "selectedArea": the AreaBean picked.
 */
class AreaSelectActivity : NormalActivity() {
    private lateinit var binding: LayoutHeaderListBinding
    private lateinit var adapter: AreaSelectAdapter

    override fun getLayoutRes(): Int = R.layout.layout_header_list

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutHeaderListBinding.bind(dynamicView!!)
        setTitleRes(R.string.area_select)
        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager
        // The flag is true for any device language but Chinese: "en" gives true, "zh" gives false.
        adapter = AreaSelectAdapter(this, Locale.getDefault().language != Locale.CHINESE.language)
        adapter.setOnChildClickListener { _, _, group, child ->
            val area = adapter.getGroups()[group].countries?.get(child)
            // A null country list sets no result, yet finish still runs, so the caller sees a
            // cancel.
            if (area != null) setResult(RESULT_OK, Intent().putExtra("selectedArea", area))
            finish()
        }
        binding.sideBar.setOnSelectIndexItemListener(object : WaveSideBar.OnSelectIndexItemListener {
            override fun onSelectIndexItem(index: String) {
                // When no group has that letter, the index is -1 and the scroll is skipped; offset
                // 0 puts the header at the top.
                val group = adapter.getGroups().indexOfFirst { it.letter == index }
                if (group >= 0) layoutManager.scrollToPositionWithOffset(adapter.getPositionForGroupHeader(group), 0)
            }
        })
        binding.list.adapter = adapter

        // A missing extra or one that is not a list gives null here and falls through to
        // NormalUtil's list.
        val areas = (intent.getSerializableExtra("areas") as? List<AreaBean>) ?: NormalUtil.getAreaList()
        if (!areas.isNullOrEmpty()) showAreas(areas) else loadAreas()
    }

    private fun loadAreas() {
        showLoading()
        HttpRequester.get(ApiUrls.countryAreaUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                dismissStatus()
                val list = json?.optJSONArray("country")
                // A missing or empty "country" array shows the empty state rather than an empty
                // list.
                if (list == null || list.length() == 0) {
                    showEmpty()
                    return
                }
                showAreas(Gson().fromJson(list.toString(), object : TypeToken<List<AreaBean>>() {}.type))
            }

            override fun onError(code: String?, msg: String?) {
                // The retry calls loadAreas again, which shows the loading state anew.
                showFailed { loadAreas() }
            }
        }, null, AreaSelectActivity::class.java.name)
    }

    private fun showAreas(areas: List<AreaBean>) {
        // The key is the English name's first letter, uppercased, and a null name goes to "#",
        // which sorts before the letters: "chad", "Benin" and null give the groups "#", "B", "C".
        val groups = areas.groupBy { it.english?.take(1)?.uppercase() ?: "#" }.toSortedMap().map { (letter, list) ->
            AreaGroupBean().apply {
                this.letter = letter
                countries = list.sortedBy { it.english }.toMutableList()
            }
        }
        adapter.setGroups(groups.toMutableList())
    }
}
