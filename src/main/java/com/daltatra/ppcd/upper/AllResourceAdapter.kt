/*
 * Binds a user's mixed resource feed into a RecyclerView, choosing one of four row layouts by each
 * item's itemType: long video, short video, dynamic post or picture set. convert sets the row
 * spacing and hands the row to one binder per type. Every binder fills the shared header text with
 * a localized label and formatted date, fills its own fields, and attaches a click listener that
 * opens a detail screen. Rows are recycled, so each binder sets both the shown and the hidden
 * state of its optional views. The dynamic binder also scans the whole adapter data list to build
 * the list it hands to the detail screen.
 */
package com.daltatra.ppcd.upper

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import com.daltatra.ppcd.utils.ImageGridHelper
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class AllResourceAdapter(private val activity: Activity, data: MutableList<RecommendMultiBean>)
    : BaseMultiItemQuickAdapter<RecommendMultiBean, BaseViewHolder>(data) {
    private val padding: Int = SizeUtils.dp2px(20f)
    private val contentWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12f) * 2

    /**
     * Each type code must match the itemType values in the data, and the layout registered for a
     * code must contain every view id its binder looks up.
     */
    init {
        addItemType(0, R.layout.layout_up_all_video)
        addItemType(1, R.layout.layout_up_all_short)
        addItemType(2, R.layout.layout_up_all_dynamic)
        addItemType(3, R.layout.layout_up_all_pictures)
    }
    override fun convert(holder: BaseViewHolder, item: RecommendMultiBean) {
        val view = holder.itemView
        // The first row gets no top padding, so the list starts flush; every other row gets 20dp
        // above and below, which puts 40dp between neighbouring rows.
        if (holder.adapterPosition == 0) {
            view.setPadding(0, 0, 0, padding)
        } else {
            view.setPadding(0, padding, 0, padding)
        }
        when (item.itemType) {
            0 -> {
                bindVideo(holder, item)
            }
            1 -> {
                bindShort(holder, item)
            }
            2 -> {
                bindDynamic(holder, item)
            }
            3 -> {
                bindPicture(holder, item)
            }
        }
    }

    private fun bindVideo(holder: BaseViewHolder, item: RecommendMultiBean) {
        // A null date is passed as an empty string, so the formatter always receives a non-null
        // value.
        holder.setText(R.id.video_type, StringUtils.getString(R.string.video_type_time, TimeFormatter.formatTime(item.date ?: "")))
        ImageLoader.loadImage(context, item.coverImgUrl, holder.getView(R.id.image_film))

        holder.setText(R.id.video_name, item.title)
        // For videoType 0 the episode label is hidden with setVisible(false), which makes it
        // invisible rather than gone, so its space stays reserved.
        if (item.videoType != 0) {
            holder.setVisible(R.id.video_episode, true)
            holder.setText(R.id.video_episode, item.updateStatus)
        } else {
            holder.setVisible(R.id.video_episode, false)
        }
        holder.setText(R.id.video_hot, NormalUtil.formatCount(item.viewCount))
        // The badge appears only when updateCount is positive. For videoType 0 it shows the
        // generic new tip; otherwise it shows the number itself, so updateCount 3 on videoType 1
        // shows "3".
        if (item.updateCount > 0) {
            holder.setVisible(R.id.item_update, true)
            if (item.videoType == 0) {
                holder.setText(R.id.item_update, StringUtils.getString(R.string.newTips))
            } else {
                holder.setText(R.id.item_update, item.updateCount.toString())
            }
        } else {
            holder.setVisible(R.id.item_update, false)
        }

        // Long and short videos open the same player, keyed by mediaKey and videoType.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(context, VideoPlayVerticalActivity::class.java)
                intent.putExtra("playVideoMediaKey", item.mediaKey)
                intent.putExtra("videoType", item.videoType)
                context.startActivity(intent)
            }
        })
    }

    private fun bindShort(holder: BaseViewHolder, item: RecommendMultiBean) {
        holder.setText(R.id.video_type, StringUtils.getString(R.string.short_type_time, TimeFormatter.formatTime(item.date ?: "")))

        val image = holder.getView<ImageView>(R.id.image_short_video)
        ImageLoader.loadImage(context, item.coverImgUrl, image)

        holder.setText(R.id.short_video_time, item.duration)
        holder.setText(R.id.short_video_name, item.title)
        holder.setText(R.id.play_count, NormalUtil.formatCount(item.viewCount))

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(context, VideoPlayVerticalActivity::class.java)
                intent.putExtra("playVideoMediaKey", item.mediaKey)
                intent.putExtra("videoType", item.videoType)
                context.startActivity(intent)
            }
        })
    }

    private fun bindDynamic(holder: BaseViewHolder, item: RecommendMultiBean) {
        holder.setText(R.id.video_type, StringUtils.getString(R.string.dynamic_type_time, TimeFormatter.formatTime(item.date ?: "")))

        val description = item.description
        // Newlines are turned into <br> before Html.fromHtml, because HTML parsing would otherwise
        // collapse them into spaces.
        if (description.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_des, true)
        } else {
            holder.setGone(R.id.dynamic_des, false)
            holder.setText(R.id.dynamic_des, Html.fromHtml(description.replace("\n", "<br>")))
        }

        if (item.address.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_location, true)
        } else {
            holder.setText(R.id.dynamic_location, item.address)
            holder.setGone(R.id.dynamic_location, false)
        }

        holder.setText(R.id.look_count, NormalUtil.formatCount(item.viewCount))
        holder.setText(R.id.comment_count, NormalUtil.formatCount(item.comments))
        holder.setText(R.id.zan_count, NormalUtil.formatCount(item.likeCount))

        val imageContainer = holder.getView<LinearLayout>(R.id.image_container)
        val videoContainer = holder.getView<FrameLayout>(R.id.videoContainer)
        // photoType 1 shows the image grid; any other value is treated as a video post and shows
        // the sized video container instead.
        if (item.photoType == 1) {
            imageContainer.visibility = View.VISIBLE
            videoContainer.visibility = View.GONE
            ImageGridHelper.bindImageGrid(context, imageContainer, item.details, item.photoCount)
        } else {
            imageContainer.visibility = View.GONE
            videoContainer.visibility = View.VISIBLE

            val videoCover = holder.getView<ImageView>(R.id.iv_video_cover)
            // The old drawable is cleared first, so a recycled row does not show the previous
            // post's cover while the new one loads.
            videoCover?.setImageDrawable(null)

            val imageSize = ImageGridHelper.getDisplaySize(item.imageRatioValue, ImageGridHelper.getMaxDisplaySize())
            // The cast requires the container's parent to be a LinearLayout. The container is
            // resized to the computed display size, and the cover is then loaded at that same
            // width and height.
            val layoutParams = videoContainer?.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = imageSize.width
            layoutParams.height = imageSize.height
            videoContainer.layoutParams = layoutParams

            ImageLoader.load(context, item.coverImgUrl, videoCover, 2,
                width = imageSize.width, height = imageSize.height)
        }


        holder.itemView.setOnClickListener{
            // 浏览数 + 图片数量
            item.viewCount += item.photoCount
            // The row is rebound right away, so the raised view count shows before the detail
            // screen opens.
            notifyItemChanged(holder.adapterPosition)
            val detailsList = ArrayList<DynamicBean>()
            var itemIndex = 0
            // For a video dynamic, every video dynamic in the adapter's data is collected in
            // order, and itemIndex becomes the clicked item's position among them. For example,
            // data [video A, picture B, video C] with C clicked gives the list [A, C] and index 1.
            // If several entries share the uniqueID, the last match wins. For other photo types
            // the list stays empty and the index stays 0.
            if (item.photoType == 2) {
                var count = 0
                for (opus in data) {
                    if (opus.businessType == 2 && opus.photoType == 2) {
                        // 只有视频动态才加入
                        detailsList.add(DynamicBean().copy(opus))
                        if (opus.uniqueID == item.uniqueID) {
                            itemIndex = count
                        }
                        count ++
                    }
                }
            }

            // The detail screen is opened as coming from the user page, with comments hidden and
            // scoped to this item's userId.
            val builder = DynamicDetailsActivity.Builder()
            builder.setMediaKey(item.mediaKey)
            builder.setPhotoType(item.photoType)
            builder.setPosition(itemIndex)
            builder.setDynamicList(detailsList)
            builder.setShowComment(false)
            builder.setFromUserPage(true)
            builder.setUserId(item.userId)
            builder.start(context)
        }
    }

    private fun bindPicture(holder: BaseViewHolder, item: RecommendMultiBean) {
        holder.setText(R.id.video_type, StringUtils.getString(R.string.picture_type_time, TimeFormatter.formatTime(item.date ?: "")))

        ImageLoader.loadImage(context, item.coverImgUrl, holder.getView(R.id.picture_cover),
            placeholder = R.mipmap.pictures_cover_default)
        holder.setText(R.id.picture_size, item.photoCount.toString())

        holder.setText(R.id.picture_name, item.title)
        val description = item.description
        // Unlike the dynamic binder, this binder shows the description as plain text, without HTML
        // or line-break conversion.
        if (description.isNullOrEmpty()) {
            holder.setGone(R.id.picture_des, true)
        } else {
            holder.setVisible(R.id.picture_des, true)
            holder.setText(R.id.picture_des, item.description)
        }

        holder.setText(R.id.look_count, NormalUtil.formatCount(item.viewCount))
        holder.setText(R.id.comment_count, NormalUtil.formatCount(item.comments))
        holder.setText(R.id.zan_count, NormalUtil.formatCount(item.likeCount))

        // A picture set opens the picture list by its mediaKey and passes the title along.
        holder.itemView.setOnClickListener{
            val intent = Intent(context, PictureListActivity::class.java)
            intent.putExtra("picturesPid", item.mediaKey)
            intent.putExtra("picturesTitle", item.title)
            context.startActivity(intent)
        }
    }
}
