/*
 * Lists one user's short videos in a refreshable list and opens the vertical player for a tapped
 * entry. createHttpParams posts the userId argument read in onCreate to
 * ApiUrls.getUpperShortUrl(). parseList turns the JSON array into ShortVideoBean objects, and
 * convertItem fills each row with the cover, duration, title, play count and publish date.
 * onViewCreated binds the existing content view so it can reach the list and enable nested
 * scrolling.
 */
package com.daltatra.ppcd.upper

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import org.json.JSONArray

class UpperShortFragment : RefreshDataFragment<ShortVideoBean>() {
    private var userId: Int = 0

    /**
     * This is set only in onViewCreated, and because it is lateinit, reading it earlier throws.
     */
    private lateinit var binding: LayoutRecyclerviewBinding

    override fun getItemLayoutId(): Int {
        return R.layout.layout_upper_short_video_item
    }

    override fun createHttpParams(): HttpParams {
        val params = HttpParams()
        params.put("userId", userId)
        return params
    }

    override fun getUrl(): String {
        return ApiUrls.getUpperShortUrl()
    }

    /**
     * The anonymous TypeToken keeps the ArrayList element type for Gson at runtime, and an empty
     * array yields an empty list.
     */
    override fun parseList(jsonArray: JSONArray): MutableList<ShortVideoBean> {
        return GsonProvider.getGson().fromJson(
            jsonArray.toString(),
            object : TypeToken<ArrayList<ShortVideoBean>>() {}.type
        )
    }

    override fun onItemClick(position: Int, dataBean: ShortVideoBean, holder: BaseViewHolder) {
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        intent.putExtra("playVideoBean", dataBean)
        startActivity(intent)
    }

    override fun convertItem(holder: BaseViewHolder, item: ShortVideoBean, position: Int) {
        ImageLoader.loadImage(
            requireContext(),
            url = item.coverImgUrl,
            imageView = holder.getView<ImageView>(R.id.image_short_video)
        )
        holder.setText(R.id.short_video_time, item.duration)
        holder.setText(R.id.short_video_name, item.title)
        // NormalUtil.formatCount turns the raw playCount into display text.
        holder.setText(R.id.play_count, NormalUtil.formatCount(item.playCount))
        // The date field is parsed by TimeFormatter and shown as yyyy-MM-dd inside the
        // publish_time string.
        holder.setText(
            R.id.update_time,
            StringUtils.getString(R.string.publish_time, TimeUtils.date2String(TimeFormatter.toDate(item.date), "yyyy-MM-dd"))
        )
    }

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
        // A missing bundle or a missing key leaves the id at 0.
        userId = arguments?.getInt("userId") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLargeTip.setText(R.string.no_offline_download)
        emptyLittleTip.setText(R.string.no_video_little_tip)
        // The !! throws if the base class has no contentView at this point. bind attaches to that
        // existing view instead of inflating a new one.
        binding = LayoutRecyclerviewBinding.bind(contentView!!)
        binding.recyclerView.isNestedScrollingEnabled = true
    }
}
