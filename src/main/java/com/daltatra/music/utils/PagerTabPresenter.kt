/*
 * Connects a TabLayout to a ViewPager2 whose pages come from a TabListener, and restyles TextView
 * tabs as they are selected or unselected. attachFragment or attachActivity gives the pager a
 * FragmentStateAdapter sized to the titles array, then calls setupTabs. setupTabs builds a
 * TabLayoutMediator, swaps in a new selection listener and attaches the mediator. Each page
 * fragment the adapter creates is kept by position as a weak reference, which getFragment reads
 * and isAttached checks, and release detaches the mediator, drops the listener and clears that
 * cache.
 */
package com.daltatra.music.utils

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.daltatra.music.R
import app.music.SongItemHelper
import java.lang.ref.WeakReference

/**
 * 封装 ViewPager2 + TabLayout 逻辑, 支持自定义 tab 与动态样式.
 */
class PagerTabPresenter(
    tab: TabLayout,
    viewPager2: ViewPager2
) {
    val tabLayout: TabLayout = tab
    private val viewPager: ViewPager2 = viewPager2
    private var mediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Weak references let getFragment reach a created page without keeping it alive; creating the
     * same position again overwrites its entry.
     */
    private val fragmentCache = HashMap<Int, WeakReference<Fragment>>()
    /**
     * Both sizes are applied in sp when a tab is built or changes state, so a new value shows only
     * from the next such event.
     */
    var selectedTextSize: Float = 18f
        private set
    var unselectedTextSize: Float = 18f

    init {
        SongItemHelper.adjustPagerSensitivity(viewPager2, 4)
    }

    /**
     * Tab 的监听器扩展点，用于自定义 Tab 创建与样式
     */
    interface TabListener {
        /**
         * 是否使用自定义 Tab 视图, 默认使用
         */
        fun useCustomTabView(): Boolean = true

        /**
         * 自定义 Tab 视图
         *
         * @param tabText Tab 标题
         * @return 自定义的 Tab 视图, 为 null 时使用默认的 TextView
         */
        fun createTabView(tabText: String): View? = null

        /**
         * 创建对应位置的 Fragment
         */
        fun createFragment(position: Int): Fragment

        /**
         * text 选中颜色
         */
        fun getSelectedTextColor(): Int = ColorUtils.getColor(R.color.grey)

        /**
         * text 未选中颜色
         */
        fun getUnselectedTextColor(): Int = ColorUtils.getColor(R.color.light_white)

        /**
         * Tab 选中后回调
         */
        fun onPageSelected(position: Int) {
        }

        /**
         * Tab 取消选中后回调
         */
        fun onPageUnselected(position: Int) {
        }
    }

    /**
     * @param context Context 用于创建默认的 Tab 视图
     * @param names 各个页签标题数组
     */
    fun setupTabs(
        context: Context,
        names: Array<String>,
        listener: TabListener,
    ) {
        // The mediator runs this block for each position below the adapter's item count, so names
        // must be at least that long; both attach methods ensure this by sizing the adapter from
        // names.
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
            if (listener.useCustomTabView()) {
                // A default TextView starts in the unselected style and is switched to the
                // selected style by the listener below once its tab is selected.
                val tabView = listener.createTabView(names[pos]) ?: TextView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    setTextColor(listener.getUnselectedTextColor())
                    setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                    this@apply.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
                    text = names[pos]
                }
                tab.setCustomView(tabView)
            } else {
                // Text tabs have no custom view, so the listener below only reports their
                // positions.
                tab.setText(names[pos])
            }
        }
        // Removing the earlier listener keeps repeated setup calls from stacking listeners that
        // would each restyle and report the same tab.
        tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A custom view that is not a TextView keeps its own look, but the page callbacks
                // still fire.
                tab?.customView?.let { view ->
                    (view as? TextView)?.apply {
                        setTextColor(listener.getSelectedTextColor())
                        setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                        this@apply.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
                    }
                }
                tab?.position?.let { listener.onPageSelected(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { view ->
                    (view as? TextView)?.apply {
                        setTextColor(listener.getUnselectedTextColor())
                        setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                        this@apply.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
                    }
                }
                tab?.position?.let { listener.onPageUnselected(it) }
            }
        }.also { tabLayout.addOnTabSelectedListener(it) }
        // The listener is registered before attach, so the tab the mediator selects while filling
        // the TabLayout already gets the selected style and callback.
        mediator?.attach()
    }

    /**
     * @param fragment 父 Fragment
     * @param names 各个页签标题数组
     * @param listener 监听器扩展点，用于自定义 Tab 创建与样式
     */
    fun attachFragment(
        fragment: Fragment,
        names: Array<String>,
        listener: TabListener
    ) {
        viewPager.adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = names.size
            override fun createFragment(position: Int): Fragment {
                // This always creates a new instance and keeps a weak reference to it.
                val newFragment = listener.createFragment(position)
                fragmentCache[position] = WeakReference(newFragment)
                return newFragment
            }
        }
        setupTabs(fragment.requireContext(), names, listener)
    }

    /**
     * @param activity FragmentActivity
     * @param names 各个页签标题数组
     * @param listener 监听器扩展点，用于自定义 Tab 创建与样式
     * @param selectIndex 默认选中的页签索引，默认为 0
     */
    fun attachActivity(
        activity: FragmentActivity,
        names: Array<String>,
        listener: TabListener,
        selectIndex: Int = 0
    ) {
        viewPager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = names.size
            override fun createFragment(position: Int): Fragment {
                val newFragment = listener.createFragment(position)
                fragmentCache[position] = WeakReference(newFragment)
                return newFragment
            }
        }
        setupTabs(activity, names, listener)
        // Posting waits until the pager has handled its new adapter; ViewPager2 clamps an index
        // outside the page range to the nearest valid page.
        viewPager.post {
            viewPager.setCurrentItem(selectIndex)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Nothing happens unless the tabs were set up.
        if (mediator != null) {
            mediator?.detach()
            mediator = null
            tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
            tabSelectedListener = null
            fragmentCache.clear()
        }
    }

    /**
     * 获取缓存的Fragment
     */
    fun getFragment(position: Int): Fragment? {
        // Returns null for a position never created, after release, or once the fragment has been
        // garbage collected.
        return fragmentCache[position]?.get()
    }

    /**
     * 检查是否已经绑定
     */
    fun isAttached(): Boolean {
        // Right after attach this can be false, since the cache fills only when the pager creates
        // its first page.
        return mediator?.isAttached() == true && fragmentCache.isNotEmpty()
    }
}
