/*
 * Turns home-page network responses (HomeNetBean lists) into the flat, mixed-type row list the
 * home adapter shows. It also splices history and refreshed items into that list later.
 * addHomeData appends rows in response order: banner headers, HomeSection carousels, ItemTitleBean
 * titles, plain items, filter lists and the HomeNetBean itself as a trailing row.
 * insertHistoryHeader and insertAfterTitle then find positions in that same list by row class and
 * type. All three methods are @Synchronized on this object, so they never run at the same time as
 * each other. Some steps also change the HomeNetBean lists passed in.
 */
package com.daltatra.ppcd.delegate.util

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.ItemTitleBean
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.bean.net.HomeNetBean
import com.daltatra.ppcd.utils.TimeFormatter

object HomeListBuilder {

    /**
     * 把接口返回的 HomeNetBean 列表按首页 UI 规则转换成可显示的 data 列表。
     * 规则概要：
     * - type == -1 -> banner：只取第一项作为 header
     * - type == 0 -> section：使用 bannerList 或 subID/list
     * - type == 1 -> 列表项，可能插入 title
     * - type == 1001 -> 筛选条件 filterList
     * - 其它 type -> 列表项／标题，超过 4 项时首项标记为 full
     * - needRefresh 或 isMore 时追加 HomeNetBean 本身
     */
    @Synchronized
    fun addHomeData(
        dataList: MutableList<Any>,
        data: Any,
        isSetTitle: Boolean = true,
        mListener: ((Any?) -> Unit)? = null
    ) {
        // Only the first element is checked before the whole list is cast. Any input that is not a
        // list, is empty, or does not start with a HomeNetBean adds nothing.
        if (data !is MutableList<*>) return
        if (data.isEmpty()) return
        if (data[0] !is HomeNetBean) return

        @Suppress("UNCHECKED_CAST")
        val data2 = data as MutableList<HomeNetBean>

        for (i in data2.indices) {
            val tempBean = data2[i]
            when (tempBean.type) {
                -1 -> {
                    // 只取 bannerList 的第一个作为 header
                    if (!tempBean.bannerList.isNullOrEmpty()) {
                        dataList.add(tempBean.bannerList!![0])
                    }
                }

                0 -> {
                    if (tempBean.bannerList.isNullOrEmpty() && tempBean.list.isNullOrEmpty()) {
                        // 没有 banner 也没有 list 时不添加 section
                    } else {
                        val homeSection = HomeSection()
                        if (!tempBean.bannerList.isNullOrEmpty()) {
                            // The section's type is the Int type for banner carousels but subID
                            // for list carousels, which is why HomeSection.type is Any.
                            homeSection.type = tempBean.type
                            // 过滤掉已过期的 banner
                            tempBean.bannerList?.removeAll {
                                if (!it.playtime.isNullOrEmpty() && !it.endtime.isNullOrEmpty()) {
                                    return@removeAll TimeUtils.getTimeSpanByNow(
                                        TimeFormatter.parseToMillis(
                                            it.endtime!!,
                                            "yyyy-MM-dd HH:mm:ss"
                                        ),
                                        1000 * 60
                                    ) <= 0
                                }
                                false
                            }
                            homeSection.items = tempBean.bannerList
                        } else {
                            homeSection.type = tempBean.subID
                            homeSection.items = tempBean.list
                        }
                        dataList.add(homeSection)
                    }
                }

                1 -> {
                    if (!tempBean.list.isNullOrEmpty()) {
                        if (isSetTitle) {
                            // Subtitle mode needs both a listener and a non-empty subID. In that
                            // mode the title carries subID and its click passes the section name
                            // to the listener. Otherwise the title carries type and has no click
                            // action.
                            val setSubTitle =
                                mListener != null && !tempBean.subID.isNullOrEmpty()
                            val titleBean = ItemTitleBean(
                                if (setSubTitle) tempBean.subID else tempBean.type,
                                tempBean.name,
                                if (setSubTitle) {
                                    { mListener?.invoke(tempBean.name) }
                                } else null
                            )
                            // A title with an empty itemName is skipped, but the list items below
                            // are still added.
                            if (!titleBean.itemName.isNullOrEmpty()) {
                                dataList.add(titleBean)
                            }
                        }
                        // The items themselves are added whether or not a title was added.
                        dataList.addAll(tempBean.list!!)
                    }
                }

                1001 -> {
                    if (!tempBean.filterList.isNullOrEmpty()) {
                        // The whole filter list goes in as one row, not as its separate elements.
                        dataList.add(tempBean.filterList!!)
                    }
                }

                else -> {
                    if (!tempBean.list.isNullOrEmpty()) {
                        if (isSetTitle) {
                            val titleBean = ItemTitleBean(
                                tempBean.type,
                                tempBean.name
                            ) { mListener?.invoke(tempBean.type) }
                            if (!titleBean.itemName.isNullOrEmpty()) {
                                dataList.add(titleBean)
                            }
                            // Only when titles are on: with more than 4 items, the first is
                            // flagged isFull and added right after the title. It is then removed
                            // from the bean's list so the next addAll does not add it twice. For
                            // example, 5 items give one full row plus 4 normal rows.
                            if (tempBean.list!!.size > 4) {
                                tempBean.list!![0].apply {
                                    isFull = true
                                }.also {
                                    dataList.add(it)
                                }
                                tempBean.list!!.removeAt(0)
                            }
                        }
                        dataList.addAll(tempBean.list!!)
                    }
                }
            }

            // The bean itself is added after its content so the adapter can show a refresh or
            // "more" row for that block.
            if (tempBean.needRefresh || tempBean.isMore) {
                dataList.add(tempBean)
            }
        }
    }

    /**
     * 在最后一个 type 为 1 的 MovieModuleBean 之后插入历史记录标题与历史数据，返回标题的位置；未找到返回 -1。
     */
    @Synchronized
    fun insertHistoryHeader(
        dataList: MutableList<Any>,
        data: List<Any>,
        titleAction: (() -> Unit)?
    ): Int {
        var curIndex = -1
        // Walks backward from the end. After previous() returns the item at index k, nextIndex()
        // is k, so curIndex is the index of the last type-1 MovieModuleBean.
        val iterator = dataList.listIterator(dataList.size)
        while (iterator.hasPrevious()) {
            val curBean = iterator.previous()
            if (curBean is MovieModuleBean) {
                if (curBean.type == 1) {
                    curIndex = iterator.nextIndex()
                    break
                }
            }
        }
        // Example: [title, A1, B1, other] with A1 and B1 of type 1. curIndex is 2, the history
        // title goes to 3, the section goes to 4, "other" moves to 5, and the method returns 3.
        if (curIndex != -1) {
            dataList.add(
                curIndex + 1,
                ItemTitleBean(
                    -2,
                    StringUtils.getString(R.string.historic_records),
                    titleAction
                )
            )
            val homeSection = HomeSection().apply { type = -2 }
            homeSection.items = data
            dataList.add(curIndex + 2, homeSection)
        }
        return if (curIndex == -1) -1 else curIndex + 1
    }

    /**
     * 在指定 type 的标题后插入对应 items（若有 full 项则插在其后），并先移除该 type 下非 full 的旧项。
     * 若未找到标题返回 -1。
     */
    @Synchronized
    fun insertAfterTitle(type: Int, dataList: MutableList<Any>, data: List<Any>): Int {
        // Works on the layout addHomeData builds, where a full item comes right after its title,
        // so stepping one past the title lands on that item.
        var curIndex = dataList.indexOfFirst { any -> any is ItemTitleBean && any.type == type }
        if (curIndex != -1) {
            val matchedBean =
                dataList.find { any -> any is MovieModuleBean && any.type == type && any.isFull }
            if (matchedBean != null) {
                curIndex++
            }
            dataList.removeAll { any -> any is MovieModuleBean && any.type == type && !any.isFull }
            // Example: [T5, F, a, b, X] with type 5. curIndex goes from 0 to 1, a and b are
            // removed, and the new data goes in at 2, giving [T5, F, d1, d2, X]. The method
            // returns 1, the index of the full item, or the title's index when there is no full
            // item.
            dataList.addAll(curIndex + 1, data)
        }
        return curIndex
    }
}
