/*
 * Fills RecordTabFragment's hooks for long-form videos. It parses server rows into
 * MovieModuleBean, maps the device's watch records for guests, binds the film row, and starts the
 * player at the recorded episode. Unlike the album and post tabs, it adds a shadow decoration to
 * the rows once the base class hands over its RecyclerView.
 */
package com.daltatra.ppcd.record

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.shape.ShadowStyleBuilder
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.google.gson.reflect.TypeToken
import history.WatchRecordHelper
import org.json.JSONArray

/**
 * The episodes tab of the history (RecordActivity) and of the favourites (UserCollectActivity,
 * argument "isRecord" false). A guest's history comes from the device, a logged-in user's from the
 * server. A row continues the show at its episode.
 */
class EpisodeFragment : RecordTabFragment<MovieModuleBean>(tab = 0, recordType = 1, collectType = 2) {
    override fun getItemLayoutId(): Int = R.layout.layout_record_film_item

    override fun parseList(dataArray: JSONArray): MutableList<MovieModuleBean> =
        GsonProvider.getGson().fromJson(dataArray.toString(), object : TypeToken<List<MovieModuleBean>>() {}.type)

    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(ShadowStyleBuilder(recyclerView.context).setStrokeWidth(10f).build())
    }

    /** A guest's episodes (everything but short videos) from the device. */
    override fun guestRecords(): List<MovieModuleBean> =
        WatchRecordHelper.getInstance().getRecords(0).filter { it.videoType != WatchRecordHelper.SHORT_VIDEO }.map {
            // Records of type WatchRecordHelper.SHORT_VIDEO were filtered out just above; each
            // remaining record is copied into a new bean.
            MovieModuleBean().apply {
                mediaKey = it.mediaKey
                videoType = it.videoType
                title = it.title
                coverImgUrl = it.coverImgUrl
                episodeKey = it.episodeKey
                episodeTitle = it.episodeTitle
                uniqueID = it.uniqueID
                // watchTime is widened to Long. recordTime goes into publishTime, which bindRow
                // shows as the row's time.
                watchingProgress = it.watchTime.toLong()
                publishTime = it.recordTime
            }
        }

    /** The player at the row's episode. */
    override fun showDetail(item: MovieModuleBean) {
        // Only keys are passed here, not the bean; playChildMediaKey names the episode to start
        // at.
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        intent.putExtra("playVideoMediaKey", item.mediaKey)
        intent.putExtra("videoType", item.videoType)
        intent.putExtra("playChildMediaKey", item.episodeKey)
        startActivity(intent)
    }

    override fun bindRow(holder: BaseViewHolder, item: MovieModuleBean) {
        ImageLoader.loadImage(requireContext(), item.coverImgUrl, holder.getView<ImageView>(R.id.image_film))
        holder.setText(R.id.film_name, item.title)
        // With no episodeTitle the line is left blank instead of a progress text with a missing
        // value.
        holder.setText(R.id.film_episode, item.episodeTitle?.let { StringUtils.getString(R.string.watch_progress, it) } ?: "")
        holder.setText(R.id.film_watch_time, TimeFormatter.format(item.publishTime, "yyyy-MM-dd HH:mm"))
    }
}
