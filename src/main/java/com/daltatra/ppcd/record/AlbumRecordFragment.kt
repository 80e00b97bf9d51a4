/*
 * Fills RecordTabFragment's hooks for albums. Server rows are parsed with Gson into PicturesBean,
 * a guest's rows are copied field by field from local records, and each row is bound into the
 * short-video row layout. The base class decides when each hook runs; the constructor's tab,
 * recordType and collectType choose this tab's slot and the list type sent to the server.
 */
package com.daltatra.ppcd.record

import android.content.Intent
import android.widget.ImageView
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import com.daltatra.ppcd.upper.pictures.PicturesBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.google.gson.reflect.TypeToken
import history.LocalDatabase
import org.json.JSONArray

/**
 * The albums tab of the history (RecordActivity) and of the favourites (UserCollectActivity,
 * argument "isRecord" false). A guest's history comes from the device (LocalDatabase type 1), a
 * logged-in user's from the server. A row opens the album.
 */
class AlbumRecordFragment : RecordTabFragment<PicturesBean>(tab = 3, recordType = 2, collectType = 3) {
    override fun getItemLayoutId(): Int = R.layout.layout_short_video_record_item

    /**
     * The TypeToken keeps the element type at runtime, so Gson builds PicturesBean items rather
     * than generic maps.
     */
    override fun parseList(dataArray: JSONArray): MutableList<PicturesBean> =
        GsonProvider.getGson().fromJson(dataArray.toString(), object : TypeToken<List<PicturesBean>>() {}.type)

    /**
     * Only the fields that bindRow and showDetail read are copied; every other field of the new
     * bean keeps its default.
     */
    override fun guestRecords(): List<PicturesBean> = LocalDatabase.getInstance().getRecords(1).map {
        PicturesBean().apply {
            mediaKey = it.mediaKey
            photoCount = it.photoCount
            title = it.title
            coverPath = it.coverPath
            upperName = it.upperName
            createTime = it.createTime
        }
    }

    override fun isUnavailable(item: PicturesBean): Boolean = item.isUnAvailable

    /** The album's pictures. */
    override fun showDetail(item: PicturesBean) {
        startActivity(
            Intent(requireContext(), PictureListActivity::class.java)
                .putExtra("picturesPid", item.mediaKey)
                .putExtra("picturesTitle", item.title)
        )
    }

    override fun bindRow(holder: BaseViewHolder, item: PicturesBean) {
        ImageLoader.loadImage(requireContext(), item.coverPath, holder.getView<ImageView>(R.id.image_short_video))
        // In this shared layout, the slot used for time shows the album's picture count.
        holder.setText(R.id.short_video_time, item.photoCount.toString())
        holder.setText(R.id.short_video_name, item.title)
        // A null createTime is passed as an empty string to the formatter.
        holder.setText(R.id.short_video_watch_time, TimeFormatter.format(item.createTime ?: "", "yyyy-MM-dd HH:mm"))
        holder.setText(R.id.upload_name, item.upperName)
    }
}
