/*
 * Shows the movies the user is watching as one full-width home row that scrolls sideways.
 * onCreateViewHolder inflates a layout holding a single RecyclerView and gives it a horizontal
 * layout manager and a decoration. Each bind then builds a new BaseQuickAdapter over the section's
 * MovieModuleBean items and appends an image footer. Tapping a movie starts
 * VideoPlayVerticalActivity with that bean as an extra. Tapping the footer opens RecordActivity.
 */
package com.daltatra.ppcd.delegate

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.delegate.util.FullSpanItemDelegate
import com.daltatra.ppcd.delegate.util.HomeSection
import com.daltatra.ppcd.delegate.util.HorizontalRecyclerViewHolder
import com.daltatra.ppcd.record.RecordActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import app.shape.ShadowStyleBuilder

class WatchingDelegate : FullSpanItemDelegate<HomeSection, HorizontalRecyclerViewHolder>() {

    override fun onBindViewHolder(holder: HorizontalRecyclerViewHolder, item: HomeSection) {
        bindWatchingSection(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        HorizontalRecyclerViewHolder(
            (inflater.inflate(
                R.layout.layout_only_recyclerview,
                parent,
                false
            ))
        ).apply {
            // The layout manager and decoration are set here, once per holder. Binding runs again
            // every time the holder is reused, and calling addItemDecoration on each bind would
            // stack a new decoration each time.
            recyclerView.layoutManager =
                LinearLayoutManager(parent.context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
            recyclerView.addItemDecoration(
                ShadowStyleBuilder(parent.context)
                    .setStrokeWidth(10f)
                    .setGradientEnabled(true)
                    .setDashed(true)
                    .build()
            )
        }

    /**
     * Nothing changes when the section's items are null or empty, or when the first item is not a
     * MovieModuleBean; the holder keeps its current adapter. Otherwise every call builds a new
     * adapter, click listener and footer and swaps them in.
     */
    fun bindWatchingSection(watchingViewHolder: HorizontalRecyclerViewHolder, item: HomeSection) {
        if (!item.items.isNullOrEmpty()) {
            if (item.items!![0] is MovieModuleBean) {
                val watchingListAdapter = object :
                    BaseQuickAdapter<MovieModuleBean, BaseViewHolder>(
                        R.layout.layout_watching_item,
                        item.items as MutableList<MovieModuleBean>
                    ) {
                    override fun convert(holder: BaseViewHolder, item: MovieModuleBean) {
                        holder.setText(R.id.update_des, item.updateStatus)
                        holder.setText(androidx.media.R.id.title, item.title)
                        holder.setText(
                            R.id.play_count,
                            NormalUtil.formatPlayCount(item.playCount)
                        )
                        // A null or empty progress sets empty text instead of hiding the view.
                        // This keeps a recycled row from showing an earlier movie's progress.
                        holder.setText(
                            R.id.watching_progress,
                            if (item.seriesWatchProgress.isNullOrEmpty()) ""
                            else StringUtils.getString(
                                R.string.watch_progress,
                                item.seriesWatchProgress
                            )
                        )
                        val updateCountView = holder.getView<TextView>(R.id.update_count)
                        // Badge rules: with updateCount 3 and videoType 0, the badge shows the
                        // newTips string. With updateCount 3 and any other videoType, it shows
                        // "3". An updateCount of 0 or less hides the badge.
                        if (item.updateCount > 0) {
                            updateCountView.visibility = View.VISIBLE
                            if (item.videoType == 0) {
                                updateCountView.setText(R.string.newTips)
                            } else {
                                updateCountView.text = item.updateCount.toString()
                            }
                        } else {
                            updateCountView.visibility = View.GONE
                        }
                        // A null cover URL clears the ImageView (and drops an earlier row's load).
                        ImageLoader.loadImage(
                            holder.itemView.context,
                            item.coverImgUrl, holder.getView<ImageView>(R.id.image)
                        )
                    }

                }
                // The listener gets the adapter and position and passes them on. openVideoPage
                // uses them to look up the tapped bean through getItem.
                watchingListAdapter.setOnItemClickListener { adapter, view, position ->
                    openVideoPage(
                        watchingViewHolder,
                        adapter,
                        view,
                        position
                    )
                }
                // 以横向方式添加“更多”入口
                watchingListAdapter.addFooterView(
                    createMoreView(watchingViewHolder.itemView.context),
                    orientation = LinearLayout.HORIZONTAL
                )
                // Setting the adapter last means the list is first drawn with the footer and click
                // listener already in place.
                watchingViewHolder.recyclerView.adapter = watchingListAdapter
            }
        }
    }

    private fun openVideoPage(
        watchingViewHolder: HorizontalRecyclerViewHolder,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast holds because this adapter is only built over MovieModuleBean lists.
        val bean = adapter.getItem(position) as MovieModuleBean
        val context = watchingViewHolder.itemView.context
        // The intent starts from the row's own view context.
        val videoIntent = Intent(
            context,
            VideoPlayVerticalActivity::class.java
        )
        // The whole bean goes to the player under the key "playVideoBean", so the player must read
        // it back with that same key.
        videoIntent.putExtra("playVideoBean", bean)
        context.startActivity(videoIntent)
    }

    // “更多”入口，点击进入观看记录页
    private fun createMoreView(context: Context): View {
        // The footer is an ImageView built in code, so no layout file is needed for it.
        val view = ImageView(context).apply {
            setBackgroundResource(R.mipmap.icon_following_more)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The width and height replace the WRAP_CONTENT values passed to the constructor.
                // For example, at density 2 the footer is 280 × 374 px.
                width = SizeUtils.dp2px(140f)
                height = SizeUtils.dp2px(187f)
            }
            setOnClickListener {
                openRecord(context, it)
            }
        }
        return view
    }

    private fun openRecord(context: Context, view: View) {
        // Starts RecordActivity from the same context the footer was created with.
        context.startActivity(Intent(context, RecordActivity::class.java))
    }
}
