/*
 * Builds the music home screen as one multi-type list. musicList holds a fixed head of a menu
 * section, a user card and an empty tip, and applyData inserts paged sections from the view model
 * into the displayed list. initData keeps the user card current and redraws on certain player
 * events. configAdapter maps item classes to binders and routes HomeSection items by listType.
 * Login and logout swap the UserProfile entry in musicList and also at its current index in
 * dataList.
 */
package com.daltatra.music.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.FullBannerAdapter
import app.ui.adapter.RecommendSongBinder
import app.ui.adapter.TitleAdapter
import app.ui.adapter.VipInfoAdapter

import events.TabClickEvent

import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.StringUtils
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.base.fragment.MultiTypePageListFragment
import com.daltatra.music.delegate.GuessLikeDelegate
import com.daltatra.music.delegate.MenuDelegate
import com.daltatra.music.delegate.SheetItemDelegate
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.collect.MusicCollectActivity
import com.daltatra.music.ui.local.LocalMusicActivity
import com.daltatra.music.ui.recent.RecentActivity
import com.daltatra.music.viewmodel.MusicHomeViewModel
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.viewmodel.UserViewModel

import app.ad.click.IntBox

import app.music.EmptyTipConfig
import app.music.HomeItemType
import app.music.HomeSection
import app.music.LibraryTab
import app.music.LocalMenuItem
import app.music.MusicTrack
import app.music.ShortcutItem
import app.music.UserProfile

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.scwang.smartrefresh.layout.constant.RefreshState

import app.state.QueueHolder

class MusicFragment : MultiTypePageListFragment<MusicHomeViewModel>() {

    /**
     * Indexed by each name's position in R.array.music_menu, so that array must have no more than
     * four entries or menuImages[i] throws.
     */
    private var menuImages = arrayOf(
        R.mipmap.ic_history,
        R.mipmap.ic_local,
        R.mipmap.ic_ranking_list,
        R.mipmap.ic_like
    )

    /**
     * Seeded in onCreate as menu section at 0, UserProfile at 1 and EmptyTipConfig at 2. The
     * removeAll-then-add(1, ...) swaps elsewhere keep the user card at index 1.
     */
    val musicList by lazy { mutableListOf<Any>() }

    private val songViewModel: SongViewModel by activityViewModels()
    private val userViewModel: UserViewModel by viewModels()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabClickRefresh(event: TabClickEvent) {
        // Tab clicks do nothing while the fragment is hidden or before any data is shown.
        if (visibleState.not() || dataList.isEmpty()) return
        loadingRecyclerView.attachRefreshLayout(refreshLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        musicList.add(buildMenuSection())
        musicList.add(UserProfile())
        musicList.add(EmptyTipConfig())
    }

    private fun buildMenuSection(): HomeSection {
        val menuItems =  mutableListOf<Any>()
        StringUtils.getStringArray(R.array.music_menu).forEachIndexed { i, name ->
            menuItems.add(
                ShortcutItem().apply {
                    this.name = name
                    this.image = menuImages[i]
                    // Name order decides the type: index 0 and any index above 3 are history, 1 is
                    // local, 2 is rank and 3 is like.
                    this.type = when (i) {
                        1 -> LibraryTab.TYPE_LOCAL
                        2 -> LibraryTab.TYPE_RANK
                        3 -> LibraryTab.TYPE_LIKE
                        else -> LibraryTab.TYPE_HISTORY
                    }
                    this.action = when (i) {
                        1 -> {
                            {
                                startActivity(Intent(context, LocalMusicActivity::class.java))
                            }
                        }

                        2 -> {
                            {
                                // The rank shortcut posts an IntBox(1) event instead of starting
                                // an activity.
                                EventBus.getDefault().post(IntBox(1))
                            }
                        }

                        3 -> {
                            {
                                // When no user is logged in, a tap on this shortcut has no effect.
                                if (UserSession.isLogin()) {
                                    startActivity(
                                        Intent(
                                            context,
                                            MusicCollectActivity::class.java
                                        )
                                    )
                                }
                            }
                        }

                        else -> {
                            {
                                startActivity(Intent(context, RecentActivity::class.java))
                            }
                        }
                    }
                }
            )
        }
        return HomeSection().apply {
            this.listType = HomeItemType.TYPE_MENU
            this.value = menuItems
        }
    }

    /**
     * Resets the adapter to the fixed head items. finishRefresh is called only while a pull
     * refresh is running, so a programmatic load leaves the header state alone.
     */
    private fun submitListAndStopRefresh() {
        adapter.replaceData(musicList)
        if (refreshLayout.state == RefreshState.Refreshing) refreshLayout.finishRefresh()
    }

    override fun initData() {
        super.initData()
        userViewModel.userLiveData.observe(this) { userProfile ->
            QueueHolder.queue = userProfile
            // Any existing UserProfile is dropped before the new one goes in, so musicList keeps
            // exactly one user card at index 1.
            musicList.removeAll { it is UserProfile }
            musicList.add(1, userProfile)

            // If the card is on screen, only that row is redrawn. If it is not, the change shows
            // at the next refresh through musicList.
            val changeIndex = dataList.indexOfFirst { it is UserProfile }
            if (changeIndex != -1) {
                dataList[changeIndex] = userProfile
                adapter.notifyItemChanged(changeIndex)
            }
        }
        PlayerManager.instance.playListLiveData.observe(this) { playListEvent ->
            when (playListEvent.eventId) {
                // Only these event ids redraw the whole list; any other id is ignored.
                2, 8, 9, 11 -> {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Pull refresh stays off from the start of loadData until the view model reports that
        // everything is loaded.
        viewModel.allLoaded.observe(this) { loadAll ->
            if (loadAll) setRefreshEnabled(true)
        }
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
        multiTypeAdapter.register(UserProfile::class.java, VipInfoAdapter())
        multiTypeAdapter.register(LocalMenuItem::class.java, TitleAdapter())
        multiTypeAdapter.register(MusicTrack::class.java, RecommendSongBinder(songViewModel))
        // The linker returns an index into the to(...) list, so its order matters: 0 is
        // MenuDelegate, 1 is SheetItemDelegate, 2 is FullBannerAdapter and 3 is GuessLikeDelegate.
        // Any listType without its own case falls to SheetItemDelegate.
        multiTypeAdapter.register(HomeSection::class.java)
            .to(
                MenuDelegate(),
                SheetItemDelegate(songViewModel = songViewModel),
                FullBannerAdapter(requireActivity()),
                GuessLikeDelegate(this)
            )
            .withLinker { _, item ->
                when (item.listType) {
                    HomeItemType.TYPE_MENU -> 0
                    HomeItemType.TYPE_BANNER -> 2
                    HomeItemType.TYPE_GUESS_LIKE -> 3
                    else -> 1
                }
            }
    }

    override fun applyData(isRefresh: Boolean, response: MutableList<Any>?) {
        // A refresh first resets the list to the head items, so previously inserted sections are
        // dropped before the new response goes in.
        if (isRefresh) submitListAndStopRefresh()
        if (!response.isNullOrEmpty()) {
            val firstItem = response[0]
            // Local sections go after the user card, after the recommended sheets, or just before the last item
            var position = if (firstItem is HomeSection && firstItem.listType == HomeItemType.TYPE_BANNER) {
                0
            } else if (firstItem is LocalMenuItem){
                when (firstItem.localType) {
                    // With dataList = [menu, user, tip], the user card is at 1, so 200 inserts at
                    // 2, just before the tip. If no UserProfile is found, -1 + 1 gives 0.
                    200 -> dataList.indexOfFirst { it is UserProfile } + 1
                    210 -> {
                        // Type 210 goes right after the first recommended-sheet section, or after
                        // the user card when no such section exists yet.
                        val sheetIndex = dataList.indexOfFirst {
                            it is HomeSection && it.listType == HomeItemType.TYPE_RECOMMEND_SHEET
                        }
                        if (sheetIndex != -1) {
                            sheetIndex + 1
                        } else {
                            dataList.indexOfFirst { it is UserProfile } + 1
                        }
                    }
                    // With three adapter items this gives 2, so the response lands before the last
                    // item. An empty adapter gives -1, which the clamp below turns into 0.
                    220 -> adapter.items.size - 1
                    else -> 0
                }
            } else {
                0
            }
            // Keeps insertData from receiving a negative index.
            if (position < 0) {
                position = 0
            }
            // The whole response goes in as one block at the chosen position, in its original
            // order.
            adapter.insertData(position, response)
        }
        // The list jumps back to the top after every call, even when the response is null or
        // empty.
        loadingRecyclerView.scrollToPosition(0)
    }

    override fun loadData(firstLoad: Boolean) {
        super.loadData(firstLoad)
        // Disabled here and re-enabled by the allLoaded observer in initData.
        setRefreshEnabled(false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The home list loads no further pages.
        setLoadMoreEnabled(false)
    }

    /**
     * The whole list is redrawn on each return to view, and the user card is reloaded only for a
     * logged-in session.
     */
    override fun onVisibleExtra() {
        super.onVisibleExtra()
        adapter.notifyDataSetChanged()
        if (UserSession.isLoggedIn()) userViewModel.loadUser()
    }

    override fun onLoggedIn() {
        // No reload happens when QueueHolder already has a profile.
        if (QueueHolder.queue == null) {
            userViewModel.loadUser()
        }
    }

    override fun onLoggedOut() {
        // A blank UserProfile replaces the logged-in card in both lists, and QueueHolder is
        // cleared so the next onLoggedIn reloads the user.
        val user = UserProfile()
        QueueHolder.queue = null
        musicList.removeAll { it is UserProfile }
        musicList.add(1, user)

        val changeIndex = dataList.indexOfFirst { it is UserProfile }
        if (changeIndex != -1) {
            dataList[changeIndex] = user
            adapter.notifyItemChanged(changeIndex)
        }
    }
}
