/*
 * Lists one user's episode videos in a refreshable list and opens the vertical player for a tapped
 * entry. The user id is read from the fragment arguments in onCreate and sent as the userId
 * parameter when the base class requests ApiUrls.getUpperEpisodeUrl(). parseList turns the
 * returned JSON array into MovieModuleBean objects, and convertItem binds each one to a row.
 * onViewCreated replaces the empty-state texts and enables nested scrolling for the list.
 */
package com.daltatra.ppcd.upper

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import org.json.JSONArray

class UpperEpisodeFragment : RefreshDataFragment<MovieModuleBean>() {
    /**
     * This stays 0 when no userId argument is supplied, and createHttpParams then sends that 0.
     */
    private var userId: Int = 0
    override fun getItemLayoutId(): Int {
        return R.layout.layout_record_film_item
    }

    override fun createHttpParams(): HttpParams {
        val params = HttpParams()
        params.put("userId", userId)
        return params
    }

    override fun getUrl(): String {
        return ApiUrls.getUpperEpisodeUrl()
    }

    /**
     * Gson needs the anonymous TypeToken subclass to keep the ArrayList element type at runtime,
     * and an empty array gives an empty list.
     */
    override fun parseList(jsonArray: JSONArray): MutableList<MovieModuleBean> {
        return GsonProvider.getGson().fromJson(
            jsonArray.toString(),
            object : TypeToken<ArrayList<MovieModuleBean>>() {}.type
        )
    }

    override fun onItemClick(position: Int, dataBean: MovieModuleBean, holder: BaseViewHolder) {
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        intent.putExtra("playVideoBean", dataBean)
        startActivity(intent)
    }

    override fun convertItem(holder: BaseViewHolder, item: MovieModuleBean, position: Int) {
        ImageLoader.loadImage(
            requireContext(),
            url = item.coverImgUrl,
            imageView = holder.getView<ImageView>(R.id.image_film)
        )
        holder.setText(R.id.film_name, item.title)
        // A videoType of 0 hides the episode label, and any other type shows its updateStatus
        // text.
        if (item.videoType != 0) {
            holder.setText(R.id.film_episode, item.updateStatus)
            holder.setGone(R.id.film_episode, false)
        } else {
            holder.setGone(R.id.film_episode, true)
        }
        // The badge shows only for a positive updateCount. Type 0 gets the newTips text, and other
        // types get the count itself, so a count of 3 shows as "3".
        if (item.updateCount > 0) {
            holder.setVisible(R.id.item_update, true)
            if (item.videoType == 0)
                holder.setText(R.id.item_update, StringUtils.getString(R.string.newTips))
            else
                holder.setText(R.id.item_update, item.updateCount.toString())
        } else {
            holder.setVisible(R.id.item_update, false)
        }
        holder.getView<TextView>(R.id.content_type).apply {
            text = NormalUtil.formatCount(item.playCount)
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play_count, 0, 0, 0)
        }
        // publishTime is converted by TimeFormatter and printed as year-month-day inside the
        // publish_time string.
        holder.setText(
            R.id.film_watch_time,
            StringUtils.getString(
                R.string.publish_time,
                TimeUtils.date2String(TimeFormatter.toDate(item.publishTime), "yyyy-MM-dd")
            )
        )
    }


    /**
     * Each row gets a shadow decoration with a 20f stroke width, built by ShadowStyleBuilder.
     */
    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(
            ShadowStyleBuilder(recyclerView.context)
                .setStrokeWidth(20f).build()
        )
    }

    override fun shouldRetry(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getInt("userId") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLargeTip.setText(R.string.no_offline_download)
        emptyLittleTip.setText(R.string.no_video_little_tip)
        getRecyclerView().isNestedScrollingEnabled = true
    }
}
