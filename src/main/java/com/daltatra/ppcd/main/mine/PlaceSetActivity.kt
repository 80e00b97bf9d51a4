/*
 * Lets the user pick a region from a list fetched from the server and stores the choice in shared
 * preferences. onViewsBound starts the GET request and binds the layout. A successful response is
 * parsed into AreaBean items and shown in a list. A tap saves that item's code and name and closes
 * the screen.
 */
package com.daltatra.ppcd.main.mine

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.AreaBean
import com.daltatra.library.network.BaseUrls
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding

class PlaceSetActivity : NormalActivity() {

    private lateinit var binding: LayoutRecyclerviewBinding
    /**
     * The domain is put into the host placeholder once, when the activity is constructed.
     */
    private val areaUrl = "https://ppt.{Host}/a/getappregions".replace("{Host}", BaseUrls.getDomain())

    override fun getLayoutRes() = R.layout.layout_recyclerview

    override fun onViewsBound() {
        setTitleText("选择国家")
        // setAreaList uses binding, which is assigned just after this request is started.
        getArea()
        binding = LayoutRecyclerviewBinding.bind(dynamicView!!)
    }

    private fun getArea() {
        OkGo.get<String>(areaUrl)
            .execute(object : StringCallback() {
                // Only a non-null response with status 200 is parsed, as a JSON array of AreaBean;
                // any other response leaves the list unfilled and shows nothing.
                override fun onSuccess(response: Response<String>?) {
                    if (response == null) return
                    if (response.code() == 200) {
                        val body = response.body()
                        val areaList: List<AreaBean> = GsonProvider
                            .getGson()
                            .fromJson(
                                body.toString(), object : TypeToken<List<AreaBean>>() {}.type
                            )

                        setAreaList(areaList)
                    }
                }
            })
    }

    private fun setAreaList(list: List<AreaBean>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<AreaBean, BaseViewHolder>(
            R.layout.item_center_text, list.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, data: AreaBean) {
                holder.setText(R.id.text, data.name)
            }
        }

        // position indexes the same list the adapter was built from. The code and name are joined
        // with a comma, so code 5 and name Aa are stored as "5,Aa".
        adapter.setOnItemClickListener { _, _, position ->
            val area = list[position]
            SPUtils.getInstance().put("areaCode", area.code + "," + area.name)
            finish()
        }

        binding.recyclerView.adapter = adapter
    }
}
