/*
 * Shows recently used song sheets as a list that ends with a tip row. When the user is logged in,
 * the rows come from the server request; otherwise they come from the local SongSheetDao store.
 * The shared SheetViewModel links the pieces: SheetListBinder receives it, and the keysLiveData
 * observer here removes rows whose keys are posted, or reloads when the value is null or empty.
 * applyData and loadData post a non-empty list after loading, so the observer takes its removal
 * branch instead of reloading. For logged-out users with nothing stored, createItemView wraps the
 * list in a login prompt.
 */
package com.daltatra.music.ui.recent

import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SheetListBinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import page.ClearablePage
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.ClickUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import com.daltatra.music.databinding.LayoutRecentEmptyBinding
import com.daltatra.music.viewmodel.SheetViewModel
import app.music.EmptyTipConfig
import app.music.SongSheet
import app.shape.ShadowStyleBuilder
import api.ApiUrls
import app.storage.SongSheetDao
import java.lang.reflect.Type

class RecentSheetFragment : DefaultMultiListFragment<SongSheet>(), ClearablePage {

    private val sheetViewModel by activityViewModels<SheetViewModel>()

    override fun observeData() {
        super.observeData()
        sheetViewModel.keysLiveData.observe(this) {
            // A null or empty key list acts as a reset: a logged-in user's rows are cleared and
            // fetched again, while a logged-out user's rows are left unchanged.
            if (it.isNullOrEmpty()) {
                if (UserSession.isLoggedIn()) {
                    dataList.clear()
                    adapter.notifyDataSetChanged()
                    loadData(true)
                }
            } else {
                // Example: rows [A(key a), B(key b), tip] with keys [a, b] leave only [tip], so
                // the next check posts null, which re-enters this observer through the reset
                // branch above.
                dataList.removeAll { config -> config is SongSheet && it.contains(config.key) }
                adapter.notifyDataSetChanged()
                if (dataList.size == 1 && dataList[0] is EmptyTipConfig) {
                    sheetViewModel.keysLiveData.value = null
                }
            }
        }
    }

    override fun applyData(refresh: Boolean, list: MutableList<Any>?) {
        if (!list.isNullOrEmpty()) {
            // Tip rows already in dataList are dropped before the new list, which carries its own
            // tip, is applied; a null or empty list skips this and adds no tip.
            dataList.removeAll { it is EmptyTipConfig }
            adapter.notifyDataSetChanged()
            if (UserSession.isLoggedIn()) {
                list.add(EmptyTipConfig(getString(R.string.recent_sheet_tip)))
            } else if (list.isNotEmpty()) {
                // Logged-out users get a tip with a second string and an action that starts login.
                val config = EmptyTipConfig(getString(R.string.recent_sheet_tip),
                    getString(R.string.login_music_recent))
                config.action = {
                    UserSession.login()
                }
                list.add(config)
            }
        }
        super.applyData(refresh, list)
        if (refresh) {
            sheetViewModel.keysLiveData.value = listOf("-1")
        }
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(SongSheet::class.java, SheetListBinder(sheetViewModel))
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
    }

    override fun getDataType(): Type {
        return object : TypeToken<List<SongSheet>?>() {}.type
    }

    override fun loadData(isInit: Boolean) {
        super.loadData(isInit)
        sheetViewModel.keysLiveData.value = listOf("-1")
    }

    /**
     * The tip row counts as data, so a list holding only the tip is not reported as empty.
     */
    override fun isEmpty(): Boolean {
        return dataList.isNullOrEmpty()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return ShadowStyleBuilder(context)
            .setShadowRadius(12f)
            .setShadowOffset(12f)
            .setDashed(false)
            .setGradientEnabled(false)
            .setStrokeWidth(0.5f)
            .setColorResId(R.color.divider_color)
            .build()
    }

    override fun restoreItemState(itemView: View, savedInstanceState: Bundle?) {
        if (UserSession.isLoggedIn()) {
            // Only logged-in users get a server request, and it is in place before
            // super.restoreItemState is called.
            setRequest(ApiUrls.recentSheetList())
        }
        super.restoreItemState(itemView, savedInstanceState)
        pageLoadingView.setEmptyInfo(R.string.collect_empty)
        setLoadMoreEnabled(false)
        // Logged-out users cannot refresh; any locally stored sheets are applied as a refresh,
        // which also appends the login tip and posts the key list.
        if (!UserSession.isLoggedIn()) {
            setRefreshEnabled(false)
            val list = SongSheetDao.getAll()
            if (!list.isNullOrEmpty()) {
                val config = ArrayList<Any>()
                config.addAll(list)
                applyData(true, config)
            }
        }
    }

    override fun createItemView(parent: ViewGroup?): View? {
        val view = super.createItemView(parent)
        if (UserSession.isLoggedIn()) {
            return view
        }
        // With no local sheets, the list view becomes the first child of the login prompt layout,
        // whose button starts login with click debouncing.
        val list = SongSheetDao.getAll()
        return if (list.isNullOrEmpty()) {
            val binding = LayoutRecentEmptyBinding.inflate(LayoutInflater.from(context))
            ClickUtils.applySingleDebouncing(binding.loginButton) {
                // 登录
                UserSession.login()
            }
            binding.root.addView(view, 0)
            binding.root
        } else {
            view
        }
    }

    override fun clearAll() {
        sheetViewModel.deleteSheets()
    }
}
