/*
 * Shows a two-pane category browser: it fetches the category list once, puts top-level categories
 * in a left list and the selected category's subcategories in a two-column grid, and opens a
 * filter screen when a subcategory is tapped. The success callback fills leftList and
 * rightCategoryMap, picks the first category, then builds the left adapter, which goes on to build
 * the right one. Both adapters wrap the activity's own lists, so a left-side click refills
 * rightList in place and calls notifyDataSetChanged instead of creating new adapters.
 * selectedCategory is the shared state that drives both the highlight and the extras sent to the
 * next screen.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.CategoryBean
import com.daltatra.ppcd.bean.net.CategoryNetBean
import com.daltatra.ppcd.databinding.ActivityCategoryBinding
import org.json.JSONObject
import app.shape.ShapeBuilder

class CategoryActivity : NormalActivity() {
    val leftList = mutableListOf<CategoryBean>()
    val rightList = mutableListOf<CategoryBean>()
    /**
     * Keyed by a top-level categoryId. It holds only categories whose sublist was non-empty, the
     * same set that reaches leftList.
     */
    val rightCategoryMap = mutableMapOf<String?, List<CategoryBean>>()
    private lateinit var binding: ActivityCategoryBinding
    var selectedCategory: CategoryBean? = null
    override fun getLayoutRes() = R.layout.activity_category

    override fun onViewsBound() {
        setTitleRes(R.string.category_guid)
        binding = ActivityCategoryBinding.bind(dynamicView!!)

        loadData()
        initLayoutManagers()
    }

    private fun initLayoutManagers() {
        val leftLinearLayoutManager = LinearLayoutManager(this)
        binding.leftCategory.layoutManager = leftLinearLayoutManager
        // Two columns for the subcategory grid.
        binding.rightCategory.layoutManager = GridLayoutManager(this, 2)
    }

    fun loadData() {
        getHttpData()
    }

    private fun getHttpData() {
        showProgressDialog()
        HttpRequester.request(
            ApiUrls.getCategoryUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    dismissProgressDialog()
                    val categoryList = data?.optJSONArray("list")

                    // Null data, a missing "list" key and an empty array all lead to the empty
                    // state.
                    if (categoryList == null || categoryList.length() == 0) {
                        showEmpty()
                        return
                    }

                    // Each array element is turned back into a JSON string and parsed into a
                    // CategoryNetBean.
                    for (i in 0 until categoryList.length()) {
                        val netBean = GsonProvider.getGson()
                            .fromJson(categoryList.get(i).toString(), CategoryNetBean::class.java)
                        val leftBean = CategoryBean()
                        leftBean.classifyId = netBean.categoryId
                        leftBean.classifyName = netBean.name

                        val rightList = netBean.list
                        // A category with no subcategories is left out of leftList as well as the
                        // map. So every left entry has a map entry, which keeps the !! below from
                        // failing.
                        if (!rightList.isNullOrEmpty()) {
                            // The sublist is serialized and parsed again as CategoryBean, so Gson
                            // maps fields across by their JSON names rather than by hand-written
                            // copying.
                            val jsonArray =
                                JsonParser.parseString(GsonProvider.getGson().toJson(rightList)).asJsonArray
                            val rightBean = GsonProvider.getGson().fromJson<List<CategoryBean>>(
                                jsonArray.toString(),
                                object : TypeToken<List<CategoryBean>>() {}.type
                            )
                            this@CategoryActivity.leftList.add(leftBean)
                            this@CategoryActivity.rightCategoryMap[netBean.categoryId] = rightBean
                        }
                    }

                    // Example: three categories that all have empty lists produce no left entries
                    // and show the empty state.
                    if (this@CategoryActivity.leftList.isEmpty()) {
                        showEmpty()
                        return
                    }

                    // The first category is selected by default, and its subcategories fill the
                    // grid before any adapter exists.
                    selectedCategory = this@CategoryActivity.leftList[0]
                    this@CategoryActivity.rightList.addAll(
                        this@CategoryActivity.rightCategoryMap[selectedCategory?.classifyId]!!
                    )

                    setupLeftAdapter()
                }

                // The retry calls getHttpData again, which shows the progress dialog again.
                override fun onFailure(requestCode: String?, errorMessage: String?) {
                    dismissProgressDialog()
                    showFailed { getHttpData() }
                }

            },
            tag = CategoryActivity::class.java.name
        )
    }

    private fun setupLeftAdapter() {
        val leftAdapter =
            object : BaseQuickAdapter<CategoryBean, BaseViewHolder>(
                R.layout.layout_left_category_item,
                leftList as MutableList<CategoryBean>?
            ) {
                override fun convert(helper: BaseViewHolder, item: CategoryBean) {
                    val textView = helper.getView<TextView>(R.id.category_name)
                    textView.text = item.classifyName

                    // The match is on classifyId, not on object identity. The selected row gets
                    // blue 18sp text and the other rows get 14sp.
                    if (item.classifyId == selectedCategory?.classifyId) {
                        textView.setTextColor(ColorUtils.getColor(R.color.blue))
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        textView.setBackgroundColor(ColorUtils.getColor(R.color.background_video_item))
                    } else {
                        textView.setTextColor(ColorUtils.getColor(R.color.word_color_5))
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        textView.setBackgroundColor(ColorUtils.getColor(R.color.background_8))
                    }

                    // The listener is set on every bind and captures that row's item.
                    textView.setOnClickListener {
                        selectedCategory = item
                        // The whole left list rebinds so that the old row loses its highlight and
                        // the new row gains it.
                        binding.leftCategory.adapter?.notifyDataSetChanged()
                        rightList.clear()
                        // A category id with no map entry leaves the grid empty instead of
                        // throwing.
                        var list = rightCategoryMap[selectedCategory?.classifyId]
                        if (list != null) {
                            rightList.addAll(list)
                        }
                        binding.rightCategory.adapter?.notifyDataSetChanged()
                    }
                }
            }

        binding.leftCategory.adapter = leftAdapter
        setupRightAdapter()
    }

    private fun setupRightAdapter() {
        val rightAdapter =
            object : BaseQuickAdapter<CategoryBean, BaseViewHolder>(
                R.layout.layout_category_right_item,
                rightList as MutableList<CategoryBean>?
            ) {
                override fun convert(helper: BaseViewHolder, item: CategoryBean) {
                    helper.setText(R.id.right_category_name, item.classifyName)
                    helper.getView<TextView>(R.id.right_category_name).setOnClickListener {
                        // classType 2 opens the short-video filter with subId. Every other value
                        // opens CategoryFilterActivity with the parent and child names, ids and
                        // index.
                        if (item.classType == 2) {
                            val intent = Intent(context, ShortVideoFilterActivity::class.java)
                            intent.putExtra("categoryId", selectedCategory?.classifyId)
                            intent.putExtra("classifyName", item.classifyName)
                            intent.putExtra("subId", item.subID)
                            startActivity(intent)
                        } else {
                            val intent = Intent(context, CategoryFilterActivity::class.java)
                            // SINGLE_TOP reuses an existing CategoryFilterActivity instance if it
                            // is already at the top of the task rather than stacking a new one.
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("categoryId", selectedCategory?.classifyId)
                            intent.putExtra("categoryName", selectedCategory?.classifyName)
                            intent.putExtra("classifyName", item.classifyName)
                            intent.putExtra("classifyId", item.classifyId)
                            intent.putExtra("classifyIndex", item.index)
                            startActivity(intent)
                        }
                    }
                }

            }

        binding.rightCategory.adapter = rightAdapter

        // A decoration with stroke width 10 and corner radius 10 is added. Each call to
        // setupRightAdapter adds another one to the same RecyclerView.
        val iDecoration = ShapeBuilder(this)
            .setStrokeWidth(10f)
            .setCornerRadius(10f)
            .build()
        binding.rightCategory.addItemDecoration(iDecoration)
    }
}
