/*
 * Runs a music search screen: every edit of the search input clears the shown results and, if text
 * remains, asks SearchViewModel to search. Three LiveData streams drive two lazily created
 * presenters: itemListData fills the suggestion area through normalPresenter, itemData shows or
 * hides a result through suggestPresenter, and keywordsData supplies hot words. EventBus ClickArea
 * events play an add animation toward the MusicPlayerView attached in restoreState.
 */
package com.daltatra.music.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.music.SongItemHelper
import app.ad.click.ClickArea
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.daltatra.music.base.activity.BaseActivity
import com.daltatra.music.databinding.ActivityMusicSearchBinding
import com.daltatra.music.viewmodel.SearchViewModel
import com.daltatra.music.widget.MusicPlayerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicSearchActivity : BaseActivity<SearchViewModel, ActivityMusicSearchBinding>(), TextWatcher {

    private var musicPlayerView: MusicPlayerView? = null

    private val normalPresenter by lazy {
        SearchNormalPresenter(this, binding, viewModel)
    }

    private val suggestPresenter by lazy {
        SearchResultPresenter(this, binding, viewModel)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.searchInput.addTextChangedListener(this)
        binding.searchInput.requestFocus()
        ClickUtils.applySingleDebouncing(binding.clearImage) {
            // 回退
            onBackPressed()
        }
        musicPlayerView = MusicPlayerView.createAndAttach(binding.root)
        normalPresenter.setup()
    }

    override fun needTitleBar(): Boolean {
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        suggestPresenter.hideResults()
        if (s.isNullOrEmpty()) {
            return
        }
        viewModel.search(s.toString())
    }

    /**
     * Back, including the clearImage button, first asks normalPresenter to clear the input; the
     * activity closes only when clearInput returns false.
     */
    override fun onBackPressed() {
        if (!normalPresenter.clearInput()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Reading the lazy suggestPresenter here creates it if it was never used before.
        suggestPresenter.refresh()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMusicAdd(area: ClickArea) {
        // Events that arrive while paused are ignored, and no animation runs while musicPlayerView
        // is still null.
        if (isPaused) {
            return
        }
        val target = musicPlayerView
        if (target != null) {
            SongItemHelper.startAddAnimation(area.startLoc,
                area.clickSize, target, area.type, false)
        }
    }

    override fun initView() {
        super.initView()
        viewModel.itemListData.observe(this) {
            // Suggestions stay hidden when the list is empty or the input was cleared after the
            // search started, so a late result cannot reopen them over an empty box.
            if (it.isNullOrEmpty() || binding.searchInput.text.isNullOrEmpty()) {
                binding.autoInput.visibility = View.GONE
                return@observe
            }
            binding.autoInput.visibility = View.VISIBLE
            normalPresenter.showSuggestions(it)
        }
        viewModel.itemData.observe(this) {
            // A null item hides the results; otherwise focus and the keyboard are dismissed before
            // the result is shown.
            if (it == null) {
                suggestPresenter.hideResults()
            } else {
                binding.searchInput.clearFocus()
                KeyboardUtils.hideSoftInput(binding.searchInput)
                suggestPresenter.showSearchWord(it)
            }
        }
        viewModel.keywordsData.observe(this) {
            normalPresenter.setHotWords(it?.toMutableList())
        }
    }

    companion object
}
