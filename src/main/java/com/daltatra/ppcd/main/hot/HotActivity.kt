/*
 * Shows the hot-category screen as a TabLayout over a ViewPager, with one HotTabViewFragment page
 * per navigation entry. Tabs are first built from the list cached in SPUtils, then the server list
 * is requested. The server list replaces the tabs only when its versionNo differs from the stored
 * one, and it is then stored again as the new cache. CategoryChangeEvent messages from EventBus
 * switch to a tab by category id, or keep the id until tabs exist. onCreate must bind the layout
 * before initData, because every later step uses binding.
 */
package com.daltatra.ppcd.main.hot

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import callback.HttpCallback
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.StatusBarHelper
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

class HotActivity : NormalActivity() {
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
     * Maps a page position to the fragment made for it, so the adapter hands back the same
     * instance for a position until setupViewPager clears the map.
     */
    private val fragmentCache = HashMap<Int, Fragment>()

    /**
     * Category id from an event that arrived before any tabs existed; -1 means none is waiting.
     */
    private var pendingCategoryIndex = -1

    override fun getLayoutRes(): Int = R.layout.layout_hot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit and initData uses it at once, so this bind must run first.
        binding = LayoutHotBinding.bind(dynamicView!!)

        StatusBarHelper.setTranslucentStatusBar(this, 0)

        initData()
    }

    override fun onStart() {
        super.onStart()
        //tab字体颜色
        val normalTabTextColor = ColorUtils.getColor(R.color.grey)
        val selectTabTextColor = ColorUtils.getColor(R.color.word_color_2)
        // Runs on every onStart, so the colours are reapplied each time the screen comes back.
        binding.tabLayout.setTabTextColors(normalTabTextColor, selectTabTextColor)
    }

    /**
     * position must be a valid index into navigationBars, which the adapter ensures by reporting
     * navigationBars.size as its count.
     */
    private fun newTabFragment(position: Int): Fragment {
        val fragment = HotTabViewFragment()
        fragment.arguments = Bundle().apply {
            putString("categoryId", navigationBars[position].categoryId)
        }

        return fragment
    }

    private fun requestNavigationData() {
        showLoading()
        HttpRequester.get(
            ApiUrls.hotNavigationUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(result: JSONObject?) {
                    handleSuccess(result as JSONObject?)
                }

                fun handleSuccess(result: JSONObject?) {
                    dismissStatus()
                    // A null body shows the empty view only when nothing was cached; otherwise the
                    // cached tabs stay on screen.
                    if (result == null) {
                        if (savedNavigationBars.isEmpty()) {
                            showEmpty()
                        }
                    } else {
                        handleNavigationResponse(result)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    dismissStatus()
                    // With cached tabs a failure is silent; without them the retry action shows
                    // loading again and sends the same request.
                    if (savedNavigationBars.isEmpty()) {
                        showFailed {
                            showLoading()
                            requestNavigationData()
                        }
                    }
                }
            }, tag = HotActivity::class.java.name
        )
    }

    /**
     * Compares as strings because categoryId is stored as text, e.g. 12 matches an entry whose
     * categoryId is "12" at index 2, giving page 2; with no match the current page is left as it
     * is.
     */
    private fun selectCategoryTab(categoryId: Int) {
        for (index in navigationBars.indices) {
            if (categoryId.toString() == navigationBars[index].categoryId) {
                binding.viewPager.currentItem = index
                return
            }
        }
    }

    /**
     * Gson fills NavigationBarNetBean from the raw JSON text, and that bean supplies both the
     * version and the new list.
     */
    private fun handleNavigationResponse(json: JSONObject) {
        val navigationBar =
            GsonProvider.getGson().fromJson(
                json.toString(),
                NavigationBarNetBean::class.java
            )

        val versionNo = navigationBar.versionNo

        val oldVersionNo = SPUtils.getInstance().getString("hotVersionNo")

        // An equal version leaves the current tabs and the cache untouched, so tabs only change
        // when the server reports a new version.
        if (oldVersionNo != versionNo) {
            navigationBars.clear()
            navigationBars.addAll(navigationBar.list)
            // Old tabs, listeners and the adapter are cleared first so setupWithViewPager in
            // setupViewPager builds the tabs from the new list alone.
            binding.tabLayout.removeAllTabs()
            binding.tabLayout.clearOnTabSelectedListeners()
            binding.viewPager.adapter = null

            setupViewPager()
            // The new list and version are saved only after the pager is rebuilt, and initData
            // reads them on the next start.
            SPUtils.getInstance().put("hotNavigationBar", GsonProvider.getGson().toJson(navigationBars))
            SPUtils.getInstance().put("hotVersionNo", versionNo)
        }
    }

    private fun setupViewPager() {
        // Old page fragments are removed from the manager before the new adapter is set; commitNow
        // finishes the removal at once, even after the state has been saved.
        if (fragmentCache.isNotEmpty()) {
            val transaction = supportFragmentManager.beginTransaction()
            for ((_, fragment) in fragmentCache) {
                transaction.remove(fragment)
            }
            transaction.commitNowAllowingStateLoss()
            fragmentCache.clear()
        }

        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = navigationBars.size

            override fun getItem(position: Int): Fragment {
                // FragmentStatePagerAdapter calls getItem when it needs a page, and getOrPut makes
                // a fragment only the first time for each position.
                return fragmentCache.getOrPut(position) { newTabFragment(position) }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return navigationBars[position].name
            }

            // Left empty, so pages that scroll out of range stay in the fragment manager and in
            // fragmentCache until setupViewPager removes them.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }
        }

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The id is not cleared after use, so a later rebuild for a new server version selects the
        // same category again.
        if (pendingCategoryIndex >= 0) {
            selectCategoryTab(pendingCategoryIndex)
        }
    }

    /**
     * 切换到指定分类标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategoryChange(categoryChangeEvent: CategoryChangeEvent) {
        // Only events whose type is 3 are handled here.
        if (categoryChangeEvent.type != 3) {
            return
        }

        // With no tabs yet the id is kept, and setupViewPager applies it once the list arrives.
        if (navigationBars.isNotEmpty()) {
            selectCategoryTab(categoryChangeEvent.index)
        } else {
            pendingCategoryIndex = categoryChangeEvent.index
        }
    }

    fun initData() {
        // On notched screens the app bar gets 20dp of top padding when it is fully collapsed, e.g.
        // offset -300 with totalScrollRange 300 gives 300 >= 300, and it goes back to 0 as soon as
        // it expands.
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
            // TypeToken supplies the generic list type so Gson can rebuild the NavigationBarBean
            // list saved by handleNavigationResponse.
            val listData: List<NavigationBarBean> = GsonProvider.getGson().fromJson<List<NavigationBarBean>>(
                oldData, object : TypeToken<List<NavigationBarBean>>() {}.type
            )
            savedNavigationBars = listData
            navigationBars.addAll(listData)
            setupViewPager()
        }

        // Runs even when the cache was shown, so a newer server version can replace the cached
        // tabs.
        requestNavigationData()
    }
}
