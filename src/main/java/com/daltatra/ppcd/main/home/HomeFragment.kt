/*
 * Builds the home tab bar and its pager from a list of navigation categories. On view creation it
 * sizes a status-bar placeholder and wires the adapter to navigationBeans. It then loads the list
 * from the SharedPreferences cache and always requests a fresh list, replacing the tabs only when
 * the server's versionNo differs from the stored one. Each page's fragment is chosen by its
 * category type. EventBus category events select a tab by category id and wait in
 * pendingCategoryIndex until tabs exist. Error and empty states appear only when nothing was
 * cached.
 */
package com.daltatra.ppcd.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.NavigationBarBean
import com.daltatra.ppcd.bean.net.NavigationBarNetBean
import com.daltatra.ppcd.databinding.LayoutHomeBinding
import com.daltatra.ppcd.utils.NormalUtil
import callback.HttpCallback
import event.CategoryChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * The adapter reads this list directly, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val navigationBeans = mutableListOf<NavigationBarBean>()
    /**
     * A value of -1 means nothing is pending; otherwise it holds the event index that arrived
     * before any tabs were loaded.
     */
    private var pendingCategoryIndex = -1
    /**
     * Holds only what came from the cache; failure handlers use it to decide whether to replace
     * the tabs with an error or empty state.
     */
    private var cachedNavigationBeans: List<NavigationBarBean> = ArrayList()
    private lateinit var binding: LayoutHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustPlaceholderHeight()
        setupViewPager()
        restoreNavigationBars()
    }

    private fun setupViewPager() {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, since a reloaded list
        // can put a different category at the same position.
        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getPageTitle(position: Int): CharSequence {
                return navigationBeans[position].name
            }

            override fun getItem(position: Int): Fragment = createPageFragment(position)

            override fun getCount(): Int = navigationBeans.size

            override fun getItemPosition(obj: Any): Int = POSITION_NONE
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A custom TextView carrying the tab's text is attached to the selected tab, and
            // onTabUnselected removes it so the tab returns to default styling.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val inflater = LayoutInflater.from(context)
                val customView = inflater.inflate(R.layout.layout_tab_text, null) as TextView
                customView.text = tab?.text
                tab?.customView = customView
                onRefreshChanged(false)
                NormalUtil.updateTabLayout(binding.tabLayout)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The listener is added before setupWithViewPager, so tabs created from the adapter also
        // report selection. A category requested before any tabs existed is applied once the tabs
        // are loaded.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        applyPendingCategory()
    }

    /**
     * The pending value is cleared after use so later reloads don't jump again. selectCategory
     * matches it against categoryId, not tab position.
     */
    private fun applyPendingCategory() {
        if (pendingCategoryIndex >= 0 && navigationBeans.isNotEmpty()) {
            selectCategory(pendingCategoryIndex)
            pendingCategoryIndex = -1
        }
    }

    /**
     * The placeholder takes the status bar's height so the tabs start below it.
     */
    private fun adjustPlaceholderHeight() {
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        binding.statusBar.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            statusBarHeight
        )
    }

    /**
     * Cached tabs are shown at once, and the network request runs whether or not a cache exists.
     */
    private fun restoreNavigationBars() {
        val cacheData = SPUtils.getInstance().getString("homeNavigationBar")
        if (!cacheData.isNullOrEmpty()) {
            cachedNavigationBeans = GsonProvider.getGson().fromJson(
                cacheData,
                object : TypeToken<List<NavigationBarBean>>() {}.type
            )
            navigationBeans.addAll(cachedNavigationBeans)
            binding.viewPager.adapter?.notifyDataSetChanged()
            applyPendingCategory()
        }
        requestNavigationBars()
    }

    private fun requestNavigationBars() {
        val url = ApiUrls.homeNavigationUrl()
        HttpRequester.get(url, object : HttpCallback<JSONObject>() {
            // showLoading runs first on both success and error, making the container visible and
            // hiding the status view. A null body then shows the empty state only when no cached
            // tabs exist.
            override fun onSuccess(jsonObj: JSONObject?) {
                showLoading()
                if (jsonObj == null) {
                    if (cachedNavigationBeans.isEmpty()) {
                        showEmptyState()
                    }
                    return
                }
                handleNavigationResponse(jsonObj)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                showLoading()
                if (cachedNavigationBeans.isEmpty()) {
                    showErrorState()
                }
            }
        }, tag = HomeFragment::class.java.name)
    }

    /**
     * When the stored versionNo equals the server's, for example both "3", nothing changes. If the
     * server sends "4", the list is replaced, the tabs are removed, the list and version are
     * persisted, and the adapter rebuilds the tabs.
     */
    private fun handleNavigationResponse(jsonObj: JSONObject) {
        val navigationBarNetBean = GsonProvider.getGson().fromJson(
            jsonObj.toString(),
            NavigationBarNetBean::class.java
        )
        val versionNo = navigationBarNetBean.versionNo
        if (SPUtils.getInstance().getString("versionNo") != versionNo) {
            navigationBeans.clear()
            navigationBeans.addAll(navigationBarNetBean.list)
            binding.tabLayout.removeAllTabs()
            SPUtils.getInstance().put(
                "homeNavigationBar",
                GsonProvider.getGson().toJson(navigationBeans)
            )
            SPUtils.getInstance().put("versionNo", versionNo)
            binding.viewPager.adapter?.notifyDataSetChanged()
            applyPendingCategory()
        }
    }

    /**
     * Type 0 gives the recommend page; type 1 gives MovieFragment with the category id and name.
     * Type 2 gives a news page, picking NewsListFragment when styleType is 1 and passing the whole
     * bean. Any other type gets an empty Fragment.
     */
    private fun createPageFragment(position: Int): Fragment {
        val bean = navigationBeans[position]
        return when (bean.type) {
            0 -> RecommendFragment()
            1 -> MovieFragment().apply {
                arguments = Bundle().apply {
                    putString("categoryId", bean.categoryId)
                    putString("categoryName", bean.name)
                }
            }

            2 -> {
                val fragment = if (bean.styleType == 1) NewsListFragment() else NewsFragment()
                fragment.apply { arguments = Bundle().apply { putSerializable("navigation", bean) } }
            }

            else -> Fragment()
        }
    }

    /**
     * The number is compared as a string with each bean's categoryId. The first match becomes the
     * current page, and no match leaves the selection as it is.
     */
    private fun selectCategory(categoryId: Int) {
        navigationBeans.forEachIndexed { index, navigationBarBean ->
            if (categoryId.toString() == navigationBarBean.categoryId) {
                binding.viewPager.currentItem = index
                return
            }
        }
    }

    private fun onRefreshChanged(isRefresh: Boolean) {

    }

    /**
     * Colors are reapplied here, and the selected tab's custom TextView is colored directly,
     * because setTabTextColors styles the default tab text, not custom views.
     */
    override fun onVisible() {
        super.onVisible()
        val defaultColor = ColorUtils.getColor(R.color.grey)
        val selectedColor = ColorUtils.getColor(R.color.word_color_2)
        binding.tabLayout.setTabTextColors(
            defaultColor,
            selectedColor
        )
        val selectedTab = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)
        selectedTab?.customView?.let {
            (it as TextView).setTextColor(
                selectedColor
            )
        }
        onRefreshChanged(false)
    }

    override fun onInvisible() {
        super.onInvisible()
        onRefreshChanged(true)
    }

    /**
     * Only event type 0 is handled, and it runs on the main thread because it changes the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategoryChange(event: CategoryChangeEvent) {
        when (event.type) {
            0 -> {
                if (navigationBeans.isNotEmpty()) {
                    selectCategory(event.index)
                } else {
                    // Applied once the tabs are set up
                    pendingCategoryIndex = event.index
                }
            }
        }
    }

    /**
     * Each state method returns early when isFragmentActive is false, so callbacks that arrive
     * late don't touch views.
     */
    private fun showErrorState() {
        if (!isFragmentActive()) return
        binding.homeContainer.visibility = View.GONE
        binding.statusView.showFailed(this)
    }

    /**
     * Hides the container and shows the status view's loading indicator while onClick repeats the
     * request.
     */
    private fun showContent() {
        if (!isFragmentActive()) return
        binding.homeContainer.visibility = View.GONE
        binding.statusView.showLoading()
    }

    private fun showEmptyState() {
        if (!isFragmentActive()) return
        binding.homeContainer.visibility = View.GONE
        binding.statusView.showEmpty()
    }

    private fun showLoading() {
        if (!isFragmentActive()) return
        binding.homeContainer.visibility = View.VISIBLE
        binding.statusView.hideAll()
    }

    /**
     * This fragment is the listener passed to statusView.showFailed; a click shows the loading
     * indicator and requests the navigation list again.
     */
    override fun onClick(v: View?) {
        showContent()
        requestNavigationBars()
    }
}
