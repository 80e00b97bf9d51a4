/*
 * Lists the songs of one ranking category in a paged list. newInstance puts the category in the
 * fragment arguments, and its key is sent with the rank-songs request. Each page is parsed as a
 * MutableList of MusicTrack and drawn with SingerSongAdapter, with an EmptyTipConfig row placed
 * after received data. The SongViewModel is scoped to the activity, so download-state and
 * media-URL results reach this fragment through it. Rows are also redrawn when the player list
 * reports eventId 2 and when the page becomes visible.
 */
package com.daltatra.music.ui.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.music.EmptyTipConfig
import app.music.KeyNamePair
import app.music.MusicTrack
import app.select.AbstractSelectHandler
import api.ApiUrls
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SingerSongAdapter
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import java.lang.reflect.Type

class RankListFragment : DefaultMultiListFragment<MusicTrack>() {
    /**
     * Activity scope means every tab of RankDetailActivity shares this one instance.
     */
    private val songViewModel by activityViewModels<SongViewModel>()
    // read from the arguments where used: the row adapter (initView) is built before restoreItemState
    private val category: KeyNamePair? get() = arguments?.getSerializable(tabTypeKey) as KeyNamePair?
    override fun onVisibleExtra() {
        super.onVisibleExtra()
        // Redrawing on visibility lets rows show playback or collection state that changed while
        // the page was hidden.
        adapter.notifyDataSetChanged()
    }

    override fun restoreItemState(view: View, savedInstanceState: Bundle?) {
        // setRequest must come first, because the super call uses it.
        setRequest(ApiUrls.rankSongs(), mapOf("key" to category?.key))
        super.restoreItemState(view, savedInstanceState)
    }

    // Drop earlier empty-tip items once new data arrives, then append one after the data
    override fun applyData(isFirstPage: Boolean, data: MutableList<Any>?) {
        if (data != null) {
            // For example, [t1, t2, tip] becomes [t1, t2] before the new page is applied, and the
            // new page carries its own trailing tip.
            dataList.removeAll { it is EmptyTipConfig }
            adapter.notifyDataSetChanged()
        }
        // When data is null nothing is added, and the old tip row is also kept.
        data?.add(EmptyTipConfig())
        super.applyData(isFirstPage, data)
    }


    override fun initData() {
        super.initData()
        PlayerManager.instance.playListLiveData.observe(this) {
            // Player-list events with any other eventId leave the rows unchanged.
            if (it.eventId == 2) {
                adapter.notifyDataSetChanged()
            }
        }
        songViewModel.downloadState.observe(this) { pair ->
            val item = dataList.find { it is MusicTrack && it.mediaKey == pair.first } as? MusicTrack
            item?.run {
                isCollected = pair.second
                adapter.notifyDataSetChanged()
            }
        }
        songViewModel.mediaUrls.observe(this) {
            // A null list is passed to dispatch as an empty list.
            AbstractSelectHandler.dispatch(requireContext(), it.orEmpty())
        }
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the generic element type that Gson needs to build
        // MusicTrack objects.
        return object : TypeToken<MutableList<MusicTrack>>() {}.type
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(
            MusicTrack::class.java,
            SingerSongAdapter(
                this.requireContext(),
                songViewModel,
                true,
                mediaId = 120,
                sourceKey = category?.key
            )
        )
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
    }

    companion object {
        /**
         * The same key is written by newInstance and read by the category getter.
         */
        val tabTypeKey = "tab_type"

        fun newInstance(category: KeyNamePair?): Fragment {
            val bundle = Bundle()
            bundle.putSerializable(tabTypeKey, category)
            // Storing the category in arguments lets it be read again after the fragment is
            // recreated.
            return RankListFragment().apply {
                arguments = bundle
            }
        }
    }


}
