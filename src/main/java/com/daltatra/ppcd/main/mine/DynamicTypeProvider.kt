/*
 * Takes each list row's view type straight from the bean's photoType value, for the list adapter.
 */
package com.daltatra.ppcd.main.mine

import com.daltatra.ppcd.bean.DynamicBean
import delegate.ItemTypeProvider

class DynamicTypeProvider : ItemTypeProvider<DynamicBean>() {
    override fun getItemType(
        data: List<DynamicBean>,
        position: Int
    ): Int {
        return data[position].photoType
    }
}
