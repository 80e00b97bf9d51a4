/*
 * Wraps a mutable list that backs the MultiTypeAdapter. Each method edits that list in place and
 * then notifies the view: by range after an insert, and in full after a replace or when an insert
 * fills a list that was empty.
 */
package com.base.library.base.adapter

import com.drakeet.multitype.MultiTypeAdapter

open class BaseMultiTypeAdapter(val data: MutableList<Any> = mutableListOf()) :
    MultiTypeAdapter(data) {

    open fun insertData(position: Int, newData: Collection<Any>) {
        data.addAll(position, newData)
        notifyItemRangeInserted(position, newData.size)
        refreshIfSizeMatches(newData.size)
    }

    open fun appendData(newData: Collection<Any>) {
        data.addAll(newData)
        // The range starts at the old size, so 3 items plus 2 new ones notifies positions 3 and 4.
        notifyItemRangeInserted(data.size - newData.size, newData.size)
        refreshIfSizeMatches(newData.size)
    }

    protected fun refreshIfSizeMatches(expectedSize: Int) {
        // This holds only when the list was empty before the insert, for example 0 + 2 items gives
        // size 2 == 2.
        if (data.size == expectedSize) {
            notifyDataSetChanged()
        }
    }

    open fun replaceData(newData: Collection<Any>?) {
        if (newData === data) {
            // 如果原始数据是引用传过来的则重新new一个集合避免报错
            if (newData.isNotEmpty()) {
                val copyList = ArrayList(newData)
                data.clear()
                data.addAll(copyList)
            } else {
                //如果传入了空的数据则清除原始数据，避免出错
                data.clear()
            }
        } else {
            data.clear()
            if (!newData.isNullOrEmpty()) {
                data.addAll(newData)
            }
        }
        notifyDataSetChanged()
    }
}
