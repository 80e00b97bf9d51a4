/*
 * Uses each cached entry's dynamicType, unchanged, as its row view type for the releasing adapter.
 */
package com.daltatra.ppcd.main.mine

import com.daltatra.ppcd.database.bean.DynamicCacheBean
import delegate.ItemTypeProvider

class ReleasingTypeProvider : ItemTypeProvider<DynamicCacheBean>() {
    override fun getItemType(data: List<DynamicCacheBean>, position: Int): Int {
        return data[position].dynamicType
    }
}
