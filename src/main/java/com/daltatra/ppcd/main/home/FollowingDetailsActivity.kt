/*
 * Shows a paged grid of followed titles, with RefreshListActivity doing the requesting and paging
 * while this class supplies the endpoint, a page size of 15, the Gson parser for each page's JSON
 * array, the item layout and a three-column grid. convertItem binds each cell's watch progress,
 * episode text, cover image and update badge. Tapping a cell passes the whole item to
 * VideoPlayVerticalActivity.
 */
package com.daltatra.ppcd.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shape.ShapeBuilder
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.refresh.RefreshListActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import org.json.JSONArray

class FollowingDetailsActivity : RefreshListActivity<MovieModuleBean>() {

    override fun getRequestUrl() = ApiUrls.followingUrl()

    override fun getPageSize2(): Int = 15

    /**
     * Round-trips the JSONArray through its string form and uses a TypeToken so Gson knows the
     * element type of the generic list.
     */
    override fun parseList(jsonArray: JSONArray): MutableList<MovieModuleBean> {
        return GsonProvider.getGson().fromJson(
            jsonArray.toString(),
            object : TypeToken<List<MovieModuleBean>>() {}.type
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.following)
        // The empty state shows only the large "no data" tip; the secondary tip is hidden.
        emptyLargeTip.text = getString(R.string.noData)
        emptyLittleTip.visibility = View.GONE
    }

    override fun onRecyclerViewCreated(recyclerView: RecyclerView) {
        val decoration = ShapeBuilder(this).setStrokeWidth(10f).setCornerRadius(10f)
            .setClickable(true).build()
        recyclerView.addItemDecoration(decoration)
    }

    override fun convertItem(holder: BaseViewHolder, item: MovieModuleBean, position: Int) {
        // The bar's percentage is watchingProgress * 100 / duration; for example, 30 watched of
        // 120 gives 25. A zero duration skips the division and shows 0.
        val duration = TimeFormatter.parseDuration(item.duration)
        val progressBar = holder.getView<ProgressBar>(R.id.itemFollowingProgressBar)
        // Progress is shown only to logged-in users, so the bar is hidden again when a recycled
        // cell binds while logged out.
        if (UserSession.isLoggedIn()) {
            progressBar.visibility = View.VISIBLE
            if (duration == 0) {
                progressBar.progress = 0
            } else {
                progressBar.progress = (item.watchingProgress * 100 / duration).toInt()
            }
        } else {
            progressBar.visibility = View.GONE
        }
        holder.setText(R.id.itemFollowingTitle, item.title)
        // An empty seriesWatchProgress hides the position text; otherwise it is formatted into the
        // watch_progress string and made visible.
        if (item.seriesWatchProgress.isEmpty()) holder.setVisible(
            R.id.itemFollowingPosition,
            false
        ) else {
            holder.setText(
                R.id.itemFollowingPosition,
                StringUtils.getString(R.string.watch_progress, item.seriesWatchProgress)
            )
            holder.setVisible(R.id.itemFollowingPosition, true)
        }
        ImageLoader.loadImage(this, item.coverImgUrl, holder.getView<ImageView>(R.id.itemFollowingImage))
        // The badge appears only when updateCount is above zero. videoType 0 shows the generic
        // "new" tip, while other types show the count, so updateCount 3 with videoType 1 reads
        // "3".
        if (item.updateCount > 0) {
            holder.setVisible(R.id.itemFollowingUpdateCount, true)
            if (item.videoType == 0) {
                holder.setText(R.id.itemFollowingUpdateCount, StringUtils.getString(R.string.newTips))
            } else {
                holder.setText(R.id.itemFollowingUpdateCount, item.updateCount.toString())
            }
        } else holder.setVisible(R.id.itemFollowingUpdateCount, false)
        // The listener is reset on every bind, so a recycled holder opens the item it currently
        // shows.
        holder.getView<LinearLayout>(R.id.itemLayout).setOnClickListener {
            openVideoPlayer(
                this@FollowingDetailsActivity,
                item,
                it
            )
        }
    }

    override fun getItemLayoutId() = R.layout.item_following_details

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 3)
    }

    /**
     * The item travels as the "playVideoBean" extra, so the player receives the whole bean rather
     * than an id.
     */
    private fun openVideoPlayer(
        activity: FollowingDetailsActivity,
        item: MovieModuleBean,
        view: View?
    ) {
        val intent = Intent(activity, VideoPlayVerticalActivity::class.java)
        intent.putExtra("playVideoBean", item)
        activity.startActivity(intent)
    }
}
