/*
 * Loads and lists the short videos for one filter tab, on top of RefreshDataFragment. On view
 * creation the fragment copies the activity's arguments into fields and sends them as request
 * parameters to the short video filter URL. Gson turns each JSON array response into
 * ShortVideoBean objects. Each row shows the cover, title, uploader, duration, formatted play
 * count and date. Tapping a row opens VideoPlayVerticalActivity with that bean.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shape.ShadowStyleBuilder
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import org.json.JSONArray

class ShortVideoFilterFragment: RefreshDataFragment<ShortVideoBean>() {

    private var filterId: Int = 0
    private var categoryId: String = ""
    private var subId: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fields are filled before super.onViewCreated, so any work the base class starts from
        // there already sees the filter values. Without arguments they fall back to 0 and empty
        // strings.
        filterId = arguments?.getInt("filterId", 0)?:0
        categoryId = arguments?.getString("categoryId")?:""
        subId = arguments?.getString("subId")?:""

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(ShadowStyleBuilder(requireContext()).setStrokeWidth(20f).build())
    }

    override fun getItemLayoutId(): Int = R.layout.item_short_video

    /**
     * Maps the fields onto server parameter names: categoryId goes out as titleId, filterId as ids
     * and subId as name. For example, the second tab sends ids=1.
     */
    override fun createHttpParams(): HttpParams = HttpParams().apply {
        put("titleId", categoryId)
        put("ids", filterId)
        put("name", subId)
    }

    /**
     * Replaces the empty-state texts with search-specific messages when the base class reports the
     * first visibility.
     */
    override fun onAfterFirstVisible() {
        emptyLargeTip.text = StringUtils.getString(R.string.searchNoData)
        emptyLittleTip.text = StringUtils.getString(R.string.searchNoDataTips)
    }

    override fun getUrl(): String = ApiUrls.shortVideoFilterUrl()

    /**
     * Gson builds an ArrayList for a List type, which lets the result be returned as a
     * MutableList. An empty array yields an empty list.
     */
    override fun parseList(jsonArray: JSONArray): MutableList<ShortVideoBean> {
        val gson = GsonProvider.getGson()
        val t = object : TypeToken<List<ShortVideoBean>>() {}.type
        return gson.fromJson(jsonArray.toString(), t)
    }

    override fun onItemClick(position: Int, dataBean: ShortVideoBean, holder: BaseViewHolder) {
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        // The whole bean travels as an extra under the key playVideoBean. This compiles only
        // because ShortVideoBean is Serializable or Parcelable.
        intent.putExtra("playVideoBean", dataBean)
        startActivity(intent)
    }

    override fun convertItem(holder: BaseViewHolder, item: ShortVideoBean, position: Int){
        // A null URL clears the image view (and drops an earlier item's load), so a reused row
        // does not keep an earlier image.
        ImageLoader.loadImage(
            requireContext(),
            item.coverImgUrl, holder.getView(R.id.shortVideoImage)
        )
        holder.setText(R.id.shortVideoTitle, item.title)
        holder.setText(R.id.shortVideoUserName, item.upperName)
        holder.setText(R.id.times, item.duration)
        holder.setText(R.id.shortVideoPlayCount, NormalUtil.formatCount(item.playCount))
        // The raw date is parsed by TimeFormatter and reformatted as year-month-day, with no time
        // part.
        holder.setText(R.id.shortVideoUpdateTime, TimeUtils.date2String(TimeFormatter.parse(item.date), "yyyy-MM-dd"))
    }

}
