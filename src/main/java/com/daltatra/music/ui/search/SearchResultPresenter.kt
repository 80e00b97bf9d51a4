/*
 * Shows search results as pager tabs, one fragment per search category, for a chosen word.
 * showSearchWord releases the old tabs, shows the result group and attaches new tabs through
 * PagerTabPresenter, selecting the tab that matches the tag's type. SearchTabFactory builds each
 * tab's fragment with arguments holding the word, the tab label, the request endpoint and a params
 * map.
 */
package com.daltatra.music.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.daltatra.music.R
import com.daltatra.music.databinding.ActivityMusicSearchBinding
import com.daltatra.music.ui.sheet.SheetListFragment
import com.daltatra.music.ui.singer.SingerListFragment
import com.daltatra.music.ui.singer.SongListFragment
import com.daltatra.music.utils.PagerTabPresenter
import com.daltatra.music.viewmodel.SearchViewModel
import java.io.Serializable
import app.music.CategoryTag as SearchSuggestModel
import api.ApiUrls
import state.ArgKeys

class SearchResultPresenter(
    private val activity: FragmentActivity,
    val binding: ActivityMusicSearchBinding,
    private val viewModel: SearchViewModel
) {

    /**
     * Created lazily, so the pager is set up only when tabs are first needed.
     */
    private val tabPresenter by lazy {
        PagerTabPresenter(binding.searchResultTab, binding.resultPager)
    }

    private fun resetTabs() {
        tabPresenter.release()
    }

    private fun showResults(word: String?, index: Int) {
        if (word.isNullOrEmpty()) {
            return
        }
        val types = StringUtils.getStringArray(R.array.search_types)
        tabPresenter.attachActivity(activity, types!!, SearchTabFactory(word, types), index)
    }

    fun refresh() {
        resetTabs()
    }

    fun hideResults() {
        binding.resultGroup.visibility = View.GONE
    }

    /**
     * Tabs are torn down before new ones attach. For example, a tag of type 3 opens tab index 2,
     * and a null type opens the first tab.
     */
    fun showSearchWord(word: SearchSuggestModel) {
        resetTabs()
        binding.resultGroup.visibility = View.VISIBLE
        // Model types start at 1, tab indexes at 0
        showResults(word.name, (word.type ?: 1) - 1)
    }

    private class SearchTabFactory(
        private val word: String,
        private val types: Array<String>
    ) : PagerTabPresenter.TabListener {
        override fun createFragment(position: Int): Fragment {
            val args = Bundle()
            val searchType: Int
            // Positions 0 to 3 map to search types 1 to 4, matching the type-to-index step in
            // showSearchWord. Position 0 and any unlisted position fall back to the song list.
            val fragment = when (position) {
                1 -> {
                    searchType = 2
                    SingerListFragment()
                }
                2 -> {
                    searchType = 3
                    args.putInt("song_add_type", 105)
                    SongListFragment()
                }
                3 -> {
                    searchType = 4
                    SheetListFragment()
                }
                else -> {
                    searchType = 1
                    args.putInt("song_add_type", 105)
                    SongListFragment()
                }
            }
            args.putString("search_word", word)
            // The position is used directly as an index into the labels passed to attachActivity.
            args.putString("search_type_name", types[position])
            args.putString(ArgKeys.requestKey(), ApiUrls.searchResult())
            args.putSerializable(ArgKeys.paramsKey(), mapOf("KeyWord" to word, "type" to searchType) as Serializable)
            fragment.arguments = args
            return fragment
        }
    }

    companion object
}
