/*
 * Binds a list of DynamicBean posts into two row layouts, picked per item by its photo type.
 * ItemTypeResolver reports each bean's photoType as the view type, and convert dispatches on that
 * type. The two bind methods fill the same shared fields: padding, description, time, location and
 * counts. The image path then fills a grid of pictures, while the video path sizes the cover frame
 * and loads the cover into it.
 */
package com.daltatra.ppcd.upper

import android.text.Html
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.utils.ImageGridHelper
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter

class DynamicListAdapter(data: MutableList<DynamicBean>) : BaseDelegateMultiAdapter<DynamicBean, BaseViewHolder>(data) {
    /**
     * Pixel value of 10dp, used as both top and bottom padding, so two neighbouring rows sit 20dp
     * apart.
     */
    private val itemSpacing = SizeUtils.dp2px(10f)

    init {
        // The delegate is set first so that getMultiTypeDelegate below returns it; if it were
        // null, the safe call would skip registering both layouts.
        setMultiTypeDelegate(ItemTypeResolver())
        // Type 1 shows an image grid, type 2 a video cover
        getMultiTypeDelegate()?.apply {
            addItemType(1, R.layout.layout_dynamic_item)
            addItemType(2, R.layout.item_dynamic_video)
        }
    }

    private fun bindImageItem(holder: BaseViewHolder, bean: DynamicBean) {
        val root = holder.itemView
        // Only the row at adapter position 0 drops its top padding, so the list starts flush with
        // its top edge.
        val paddingTop = if (holder.adapterPosition == 0) 0 else itemSpacing
        root.setPadding(0, paddingTop, 0, itemSpacing)
        if (bean.description.isNullOrEmpty()) {
            // Visibility is set in both branches because holders are recycled, and a view hidden
            // for one post must be shown again for the next.
            holder.setGone(R.id.item_des, true)
        } else {
            // Newlines become <br> because Html.fromHtml treats plain line breaks as whitespace;
            // any markup in the description is rendered too.
            holder.setText(R.id.item_des, Html.fromHtml(bean.description!!.replace("\n", "<br>").toString()))
            holder.setGone(R.id.item_des, false)
        }
        if (bean.createTime.isNullOrEmpty()) {
            // The time is cleared rather than left alone, so a recycled row does not keep the
            // previous post's time.
            holder.setText(R.id.time, "")
        } else {
            holder.setText(R.id.time, TimeFormatter.formatTime(bean.createTime!!))
        }
        if (bean.address.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_location, true)
        } else {
            holder.setText(R.id.dynamic_location, bean.address)
            holder.setGone(R.id.dynamic_location, false)
        }
        holder.setText(R.id.view_count, NormalUtil.formatCount(bean.viewCount))
        holder.setText(R.id.comment_count, NormalUtil.formatCount(bean.comments))
        holder.setText(R.id.zan_count, NormalUtil.formatCount(bean.likeCount))
        val imageContainer = holder.getView<LinearLayout>(R.id.imageContainer)
        // The container, the detail list and photoCount are all passed on, and the helper builds
        // the grid inside the container.
        ImageGridHelper.showImages(context, imageContainer, bean.trendsDetails, bean.photoCount)
    }

    private fun bindVideoItem(holder: BaseViewHolder, bean: DynamicBean) {
        val root = holder.itemView
        val paddingTop = if (holder.adapterPosition == 0) 0 else itemSpacing
        root.setPadding(0, paddingTop, 0, itemSpacing)
        if (bean.description.isNullOrEmpty()) {
            holder.setGone(R.id.item_des, true)
        } else {
            holder.setText(R.id.item_des, Html.fromHtml(bean.description!!.replace("\n", "<br>").toString()))
            holder.setGone(R.id.item_des, false)
        }
        if (bean.createTime.isNullOrEmpty()) {
            holder.setText(R.id.time, "")
        } else {
            holder.setText(R.id.time, TimeFormatter.formatTime(bean.createTime!!))
        }
        if (bean.address.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_location, true)
        } else {
            holder.setText(R.id.dynamic_location, bean.address)
            holder.setGone(R.id.dynamic_location, false)
        }
        holder.setText(R.id.view_count, NormalUtil.formatCount(bean.viewCount))
        holder.setText(R.id.comment_count, NormalUtil.formatCount(bean.comments))
        holder.setText(R.id.zan_count, NormalUtil.formatCount(bean.likeCount))
        val coverImage = holder.getView<ImageView>(R.id.iv_video_cover)
        val videoFrame = holder.getView<FrameLayout>(R.id.imageContainer)
        // Clears the old cover so a recycled row does not show the previous video's image while
        // the new one loads.
        coverImage.setImageDrawable(null)
        // The frame size comes from the bean's ratio value, bounded by the helper's maximum size.
        val videoSize = ImageGridHelper.calculateSize(bean.imageRatioValue, ImageGridHelper.getMaxSize())
        (videoFrame.layoutParams as LinearLayout.LayoutParams).apply {
            width = videoSize.width
            height = videoSize.height
            videoFrame.layoutParams = this
        }
        // The cover is requested at the frame's exact size, so the loaded image matches the
        // laid-out box.
        ImageLoader.load(context, bean.cover, coverImage, 2, width = videoSize.width, height = videoSize.height)
    }

    override fun convert(holder: BaseViewHolder, item: DynamicBean) {
        // Any type other than 1 falls through to the video binding.
        if (holder.itemViewType == 1) {
            bindImageItem(holder, item)
        } else {
            bindVideoItem(holder, item)
        }
    }

    // The item view type is the bean's photo type
    class ItemTypeResolver : BaseMultiTypeDelegate<DynamicBean>() {
        override fun getItemType(list: List<DynamicBean>, index: Int): Int {
            // photoType is used directly as the view type, so it has to be 1 or 2 to match a
            // registered layout.
            return list[index].photoType
        }
    }
}
