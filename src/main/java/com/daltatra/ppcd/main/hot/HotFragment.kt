/*
 * Shows the hot-category tabs inside a fragment, with one HotTabViewFragment page per navigation
 * entry in a ViewPager that uses the child fragment manager. initData builds tabs from the list
 * cached in SPUtils and then asks the server for the current list. The server list replaces the
 * tabs, and is cached again, only when its versionNo differs from the stored one.
 * CategoryChangeEvent messages select a tab by category id, or keep the id until setupViewPager
 * has built the tabs, and it is applied once and then reset.
 */
package com.daltatra.ppcd.main.hot

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import callback.HttpCallback
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.NavigationBarBean
import com.daltatra.ppcd.bean.net.NavigationBarNetBean
import com.daltatra.ppcd.databinding.LayoutHotBinding
import event.CategoryChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import kotlin.math.abs

class HotFragment : NormalFragment() {

    private lateinit var binding: LayoutHotBinding

    /**
     * 当前导航数据
     */
    private var navigationBars = mutableListOf<NavigationBarBean>()

    /**
     * 存储的数据
     */
    private var savedNavigationBars: List<NavigationBarBean> = mutableListOf()

    /**
     * Map from page position to its fragment, so getItem returns one instance per position until
     * setupViewPager clears it.
     */
    private val fragmentCache = HashMap<Int, Fragment>()

    /**
     * Category id waiting for tabs to exist; -1 means none.
     */
    private var pendingCategoryIndex = -1

    override fun getLayoutRes(): Int = R.layout.layout_hot

    override fun onViewCreated2(view: View) {
        super.onViewCreated2(view)

        // binding must be set here before initData or onVisible use it.
        binding = LayoutHotBinding.bind(dynamicView!!)
    }

    override fun initData() {
        // On notched screens the app bar gets 20dp of top padding when fully collapsed, e.g.
        // offset -300 with totalScrollRange 300, and none otherwise.
        if (SPUtils.getInstance().getBoolean("isNotchInScreen")) {
            binding.appbarLayout.addOnOffsetChangedListener { _, offset ->
                val heightY = abs(offset)

                if (heightY >= binding.appbarLayout.totalScrollRange) {
                    binding.appbarLayout.setPadding(0, SizeUtils.dp2px(20f), 0, 0)
                } else {
                    binding.appbarLayout.setPadding(0, 0, 0, 0)
                }
            }
        }

        val oldData = SPUtils.getInstance().getString("hotNavigationBar")
        if (!oldData.isNullOrEmpty()) {
            // TypeToken carries the generic list type so Gson can rebuild the cached
            // NavigationBarBean list.
            val listData: List<NavigationBarBean> = GsonProvider.getGson().fromJson<List<NavigationBarBean>>(
                oldData, object : TypeToken<List<NavigationBarBean>>() {}.type
            )
            // savedNavigationBars records whether cached tabs exist, which decides if errors are
            // shown.
            savedNavigationBars = listData
            navigationBars.addAll(listData)
            setupViewPager()
        }

        // The request is sent even after cached tabs are shown, so a new server version can
        // replace them.
        requestNavigationData()
    }

    override fun onVisible() {
        super.onVisible()
        //tab字体颜色
        val normalTabTextColor = ColorUtils.getColor(R.color.grey)
        val selectTabTextColor = ColorUtils.getColor(R.color.word_color_2)
        // Reapplied each time the fragment becomes visible.
        binding.tabLayout.setTabTextColors(normalTabTextColor, selectTabTextColor)
    }

    /**
     * position indexes navigationBars, which bounds the adapter count.
     */
    private fun newTabFragment(position: Int): Fragment {
        val fragment = HotTabViewFragment()
        fragment.arguments = Bundle().apply {
            putString("categoryId", navigationBars[position].categoryId)
        }

        return fragment
    }

    private fun requestNavigationData() {
        HttpRequester.get(
            ApiUrls.hotNavigationUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(result: JSONObject?) {
                    handleSuccess(result as JSONObject?)
                }

                fun handleSuccess(result: JSONObject?) {
                    dismissStatus()
                    // A null body shows the empty view only when there is no cached list.
                    if (result == null) {
                        if (savedNavigationBars.isEmpty()) {
                            showEmpty()
                        }
                    } else {
                        handleNavigationResponse(result)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // The retry view appears only without cached tabs; its action shows loading
                    // and repeats the request.
                    if (savedNavigationBars.isEmpty()) {
                        showFailed {
                            showLoading()
                            requestNavigationData()
                        }
                    }
                }
            }, tag = HotFragment::class.java.name
        )
    }

    /**
     * Matches the id as text against each entry's categoryId, e.g. 7 selects the entry whose
     * categoryId is "7"; without a match nothing changes.
     */
    private fun selectCategoryTab(categoryId: Int) {
        for (index in navigationBars.indices) {
            if (categoryId.toString() == navigationBars[index].categoryId) {
                binding.viewPager.currentItem = index
                return
            }
        }
    }

    private fun handleNavigationResponse(json: JSONObject) {
        val navigationBar =
            GsonProvider.getGson().fromJson(
                json.toString(),
                NavigationBarNetBean::class.java
            )

        val versionNo = navigationBar.versionNo

        val oldVersionNo = SPUtils.getInstance().getString("hotVersionNo")

        // With the same version the tabs and cache are left as they are.
        if (oldVersionNo != versionNo) {
            navigationBars.clear()
            navigationBars.addAll(navigationBar.list)
            // Tabs, listeners and the adapter are cleared so the rebuilt tabs come only from the
            // new list.
            binding.tabLayout.removeAllTabs()
            binding.tabLayout.clearOnTabSelectedListeners()
            binding.viewPager.adapter = null

            setupViewPager()
            // The list and version are saved after the rebuild, for initData to read next time.
            SPUtils.getInstance().put("hotNavigationBar", GsonProvider.getGson().toJson(navigationBars))
            SPUtils.getInstance().put("hotVersionNo", versionNo)
        }
    }

    private fun setupViewPager() {
        if (fragmentCache.isNotEmpty()) {
            // Each cached fragment is removed in its own immediate commit before the new adapter
            // is set, because destroyItem below never removes them.
            for ((_, fragment) in fragmentCache) {
                childFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            }
            fragmentCache.clear()
        }

        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = navigationBars.size

            override fun getItem(position: Int): Fragment {
                // getOrPut makes a fragment only the first time a position is requested.
                return fragmentCache.getOrPut(position) { newTabFragment(position) }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return navigationBars[position].name
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }
        }

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        if (pendingCategoryIndex >= 0) {
            selectCategoryTab(pendingCategoryIndex)
            // Reset after use so a later rebuild does not jump back to this category.
            pendingCategoryIndex = -1
        }
    }

    /**
     * 切换到指定分类标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategoryChange(categoryChangeEvent: CategoryChangeEvent) {
        // Events whose type is not 3 are ignored.
        if (categoryChangeEvent.type != 3) {
            return
        }

        // Before any tabs exist the id is kept for setupViewPager.
        if (navigationBars.isNotEmpty()) {
            selectCategoryTab(categoryChangeEvent.index)
        } else {
            pendingCategoryIndex = categoryChangeEvent.index
        }
    }
}
