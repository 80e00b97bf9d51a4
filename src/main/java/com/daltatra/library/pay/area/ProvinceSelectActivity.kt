/*
 * Shows a province picker built from a list passed in the intent, grouped under the first letter
 * of each state name, with a side bar that jumps to a group. onCreate reads the extra,
 * groupByLetter builds the sorted groups or shows the empty view, and setupList wires the adapter,
 * the row click and the side bar. Tapping a province returns it under "selectedArea" with
 * RESULT_OK and closes the screen.
 */
package com.daltatra.library.pay.area

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltatra.library.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.AreaGroupBean
import com.daltatra.library.databinding.LayoutHeaderListBinding
import com.daltatra.library.pay.model.ProvinceBean
import com.daltatra.library.views.WaveSideBar

class ProvinceSelectActivity : NormalActivity() {
    private lateinit var binding: LayoutHeaderListBinding

    override fun getLayoutRes(): Int = R.layout.layout_header_list

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the view built from getLayoutRes; the assertion throws if dynamicView is null
        // here.
        binding = LayoutHeaderListBinding.bind(dynamicView!!)
        setTitleRes(R.string.province_select)

        val intent: Intent = intent
        val axtra = intent.getSerializableExtra("province_data")
        // The safe cast yields null when the extra is missing or not a MutableList, which leads to
        // the empty view; element types are not checked at runtime because of erasure.
        val groups: MutableList<AreaGroupBean>? = groupByLetter(axtra as? MutableList<ProvinceBean>)

        setupList(groups)
    }

    private fun setupList(groups: MutableList<AreaGroupBean>?) {

        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager

        val adapter = ProvinceSelectAdapter(this)
        // The screen finishes even when no province is found, leaving Android's default
        // RESULT_CANCELED.
        adapter.setOnChildClickListener { adapter, holder, groupPosition, childPosition ->
            val provinceList = (adapter as ProvinceSelectAdapter).groups[groupPosition].provinces
            val data = provinceList?.get(childPosition)
            if (data != null) {
                val intent1 = Intent()
                intent1.putExtra("selectedArea", data)
                setResult(RESULT_OK, intent1)
            }
            finish()
        }

        // The listener reads adapter.groups on each selection, so it sees the groups assigned
        // below.
        binding.sideBar.setOnSelectIndexItemListener(IndexScrollListener(adapter, layoutManager))
        binding.list.adapter = adapter
        adapter.groups = groups
    }

    private fun groupByLetter(province: MutableList<ProvinceBean>?): MutableList<AreaGroupBean>? {
        if (province.isNullOrEmpty()) {
            showEmpty()
            return null
        }

        val result = mutableListOf<AreaGroupBean>()
        // Keys come from the first character of stateName; a null name is keyed "".
        val grouped = province.groupByTo(LinkedHashMap()) {
            with(it.stateName) {
                this@with?.substring(0, 1) ?: ""
            }
        }

        // toSortedMap orders keys by String order, so "" sorts first; "Beijing" and "Anhui" give
        // group A before group B, and each group keeps its input order.
        grouped.toSortedMap().forEach {
            val areaGroupBean = AreaGroupBean()
            areaGroupBean.letter = it.key
            areaGroupBean.provinces = it.value.toMutableList()
            result.add(areaGroupBean)
        }
        return result
    }

    class IndexScrollListener(
        private val adapter: ProvinceSelectAdapter,
        private val layoutManager: LinearLayoutManager
    ) : WaveSideBar.OnSelectIndexItemListener {
        override fun onSelectIndexItem(index: String) {
            val groups = adapter.groups
            // groupCount tracks the flat adapter position of the current group's header; with A
            // holding 2 and B holding 3 provinces, B's header sits at 3.
            var groupCount = 0
            for (i in groups.indices) {
                val group = groups[i]
                if (group.letter == index) {
                    layoutManager.scrollToPositionWithOffset(groupCount, 0)
                    return
                }
                // For "#", each group that does not match scrolls the list to the top, and
                // groupCount is not advanced.
                if (index == "#") {
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    // Each group takes its header row plus one row per province
                    group.provinces?.let { groupCount += it.size + 1 }
                }
            }
        }
    }

    companion object
}
