/*
 * Feeds a ViewPager2 with one DynamicVideoFragment per DynamicBean, building every fragment ahead
 * of time and handing back those instances from createFragment. Three parallel lists (fragments,
 * itemIds and dataList) are kept index-aligned. init fills the first two from dataList, and
 * insertData and appendData grow all three at the same index before notifying the pager. getItemId
 * and containsItem read the stored ids, which FragmentStateAdapter uses to match pages after
 * inserts.
 */
package com.daltatra.ppcd.main.mine

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.daltatra.ppcd.bean.DynamicBean

class DynamicVideoPagerAdapter(fragment: Fragment, private var dataList: MutableList<DynamicBean>, private val autoPlay: Boolean, private val playCurrent: Boolean, private val currentIndex: Int, private val coverWidth: Int, private val coverHeight: Int): FragmentStateAdapter(fragment) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val itemIds: MutableList<Long> = mutableListOf()

    init {
        dataList.forEachIndexed { index, dynamicBean ->
            val fragment = DynamicVideoFragment.newInstance(dynamicBean, autoPlay, playCurrent && currentIndex == index, coverWidth, coverHeight)
            fragments.add(fragment)
            itemIds.add(fragment.hashCode().toLong())
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns the prebuilt instance instead of creating one, so position must fall inside the
     * lists filled by init, insertData or appendData.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    /**
     * FragmentStateAdapter asks this whether a saved fragment still belongs to a page; it is a
     * linear search over itemIds.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    /**
     * Returns null only when no fragments exist; otherwise position must be a valid index.
     */
    fun getFragment(position: Int): Fragment? {
        if (fragments.isEmpty()) {
            return null
        }
        return fragments[position]
    }

    @SuppressLint("NotifyDataSetChanged")
    fun insertData(position: Int, data: List<DynamicBean>){
        val insertList = mutableListOf<Fragment>()
        val insertIdList = mutableListOf<Long>()
        data.forEach {
            val fragment = DynamicVideoFragment.newInstance(it, autoPlay, false)
            insertList.add(fragment)
            insertIdList.add(it.hashCode().toLong())
        }
        // All three lists take the new entries at the same position, so index i still pairs a
        // fragment with its id and bean.
        fragments.addAll(position, insertList)
        itemIds.addAll(position, insertIdList)
        dataList.addAll(position, data)
        notifyItemRangeInserted(position, data.size)
        // Example: inserting 2 beans into an empty pager leaves fragments.size at 2, equal to
        // data.size, so the whole pager is also refreshed.
        postNotifyDataSetChanged(data.size)
    }

    // Refresh the whole pager when the added items are the only ones it holds.
    private fun postNotifyDataSetChanged(length: Int) {
        if (fragments.size == length) {
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(data: List<DynamicBean>){
        data.forEach {
            val fragment = DynamicVideoFragment.newInstance(it, autoPlay, false)
            fragments.add(fragment)
            itemIds.add(it.hashCode().toLong())
        }
        dataList.addAll(data)
        // The range starts at the old size; with 5 items and 3 appended it starts at 8 - 3 = 5.
        notifyItemRangeInserted(dataList.size - data.size, data.size)
        postNotifyDataSetChanged(data.size)
    }

    /**
     * Returns the list object held by the adapter, which insertData and appendData extend in
     * place.
     */
    fun getDataList(): MutableList<DynamicBean> {
        return dataList
    }
}
