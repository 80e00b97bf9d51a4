package com.daltatra.ppcd.record

import android.widget.ImageView
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.utils.TimeFormatter
import com.google.gson.reflect.TypeToken
import history.LocalDatabase
import org.json.JSONArray

/**
 * The posts tab of the history (RecordActivity) and of the favourites (UserCollectActivity,
 * argument "isRecord" false). A guest's history comes from the device (LocalDatabase type 0), a
 * logged-in user's from the server. A row opens the post.
 */
class DynamicRecordFragment : RecordTabFragment<DynamicBean>(tab = 2, recordType = 3, collectType = 4) {
    override fun getItemLayoutId(): Int = R.layout.layout_short_video_record_item

    override fun parseList(dataArray: JSONArray): MutableList<DynamicBean> =
        GsonProvider.getGson().fromJson(dataArray.toString(), object : TypeToken<List<DynamicBean>>() {}.type)

    override fun guestRecords(): List<DynamicBean> = LocalDatabase.getInstance().getRecords(0).map {
        DynamicBean().apply {
            mediaKey = it.mediaKey
            title = it.title
            description = it.description
            cover = it.coverPath
            upperName = it.upperName
            createTime = it.createTime
        }
    }

    override fun isUnavailable(item: DynamicBean): Boolean = item.isUnAvailable

    /** The post's page. */
    override fun showDetail(item: DynamicBean) {
        DynamicDetailsActivity.Builder().setMediaKey(item.mediaKey).start(requireContext())
    }

    override fun bindRow(holder: BaseViewHolder, item: DynamicBean) {
        item.cover?.let { ImageLoader.loadImage(requireContext(), it, holder.getView<ImageView>(R.id.image_short_video)) }
        holder.setText(R.id.short_video_time, "")
        // a post's text
        holder.setText(R.id.short_video_name, item.description)
        holder.setText(R.id.short_video_watch_time, TimeFormatter.format(item.createTime ?: "", "yyyy-MM-dd HH:mm"))
        holder.setText(R.id.upload_name, item.upperName)
    }
}
