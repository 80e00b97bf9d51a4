/*
 * Binds the user's own posts into a RecyclerView, using one of two row layouts chosen by
 * DynamicTypeProvider from each bean's photoType. Type 1 rows go to bindPhotoItem, which hands the
 * picture grid to ImageGridHelper.showImages. Every other type goes to bindVideoItem, which sizes
 * a cover box from the bean's ratio and loads the cover into it. Both binders fill the shared
 * fields (description, time, location and the three counters) the same way.
 */
package com.daltatra.ppcd.main.mine

import android.text.Html
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.utils.ImageGridHelper
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter

/**
 * 我的动态列表适配器
 */
class MineDynamicListAdapter :
    BaseDelegateMultiAdapter<DynamicBean, BaseViewHolder>() {

    /**
     * The delegate must be set before addItemType, because those calls go through it; type 1 maps
     * to the photo layout and type 2 to the video layout.
     */
    init {
        setMultiTypeDelegate(DynamicTypeProvider())
        getMultiTypeDelegate()?.addItemType(1, R.layout.layout_dynamic_item)
        getMultiTypeDelegate()?.addItemType(2, R.layout.item_dynamic_video)
    }

    /**
     * Ten dp is converted to pixels once here and used as the vertical gap around each row.
     */
    private val itemPadding = SizeUtils.dp2px(10f)

    override fun convert(
        holder: BaseViewHolder,
        item: DynamicBean
    ) {
        // Only type 1 counts as a photo row; any other view type, not just 2, is bound as video.
        if (holder.itemViewType == 1) {
            bindPhotoItem(holder, item)
        } else {
            bindVideoItem(holder, item)
        }
    }

    private fun bindPhotoItem(
        holder: BaseViewHolder,
        bean: DynamicBean
    ) {
        val itemView = holder.itemView
        // The first row gets no top padding, so the list starts flush; every later row gets the
        // gap above and below.
        if (holder.adapterPosition == 0) {
            itemView.setPadding(0, 0, 0, itemPadding)
        } else {
            itemView.setPadding(0, itemPadding, 0, itemPadding)
        }
        // Both branches set visibility because holders are reused, so a row without a description
        // must hide text left over from an earlier row.
        if (bean.description.isNullOrEmpty()) {
            holder.setGone(R.id.item_des, true)
        } else {
            // Newlines are turned into <br> because HTML parsing would otherwise collapse them
            // into spaces.
            holder.setText(R.id.item_des, Html.fromHtml(bean.description!!.replace("\n", "<br>")))
            holder.setGone(R.id.item_des, false)
        }

        // A missing time clears the text instead of hiding the view.
        if (bean.createTime.isNullOrEmpty()) {
            holder.setText(R.id.time, "")
        } else {
            holder.setText(R.id.time, TimeFormatter.format(bean.createTime!!))
        }

        if (bean.address.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_location, true)
        } else {
            holder.setText(R.id.dynamic_location, bean.address)
            holder.setGone(R.id.dynamic_location, false)
        }

        // 直接设置后三项
        holder.setText(R.id.view_count, NormalUtil.formatCount(bean.viewCount))
        holder.setText(R.id.comment_count, NormalUtil.formatCount(bean.comments))
        holder.setText(R.id.zan_count, NormalUtil.formatCount(bean.likeCount))

        val container = holder.getView<LinearLayout>(R.id.imageContainer)

        // The helper receives both the detail list and photoCount, and fills the container with
        // the picture grid.
        ImageGridHelper.showImages(context, container, bean.trendsDetails, bean.photoCount)
    }

    private fun bindVideoItem(holder: BaseViewHolder, bean: DynamicBean) {
        val itemView = holder.itemView

        if (holder.adapterPosition == 0) {
            itemView.setPadding(0, 0, 0, itemPadding)
        } else {
            itemView.setPadding(0, itemPadding, 0, itemPadding)
        }
        if (bean.description.isNullOrEmpty()) {
            holder.setGone(R.id.item_des, true)
        } else {
            holder.setText(R.id.item_des, Html.fromHtml(bean.description!!.replace("\n", "<br>")))
            holder.setGone(R.id.item_des, false)
        }

        if (bean.createTime.isNullOrEmpty()) {
            holder.setText(R.id.time, "")
        } else {
            holder.setText(R.id.time, TimeFormatter.format(bean.createTime!!))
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

        val ivCover = holder.getView<ImageView>(R.id.iv_video_cover)
        val container = holder.getView<FrameLayout>(R.id.imageContainer)

        // The old drawable is cleared first, so a reused holder does not show the previous row's
        // cover while the new one loads.
        ivCover.setImageDrawable(null)

        // The box size comes from the bean's ratio, starting from the helper's default size, and
        // is used for both the container and the image load.
        val size = ImageGridHelper.calculateSize(bean.imageRatioValue, ImageGridHelper.defaultSize())

        // This cast requires the container's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        val lp = container.layoutParams as LinearLayout.LayoutParams
        lp.width = size.width
        lp.height = size.height
        container.layoutParams = lp

        // The cover is requested at the same width and height just given to the container.
        ImageLoader.load(
            context,
            bean.cover,
            ivCover,
            2,
            width = size.width,
            height = size.height
        )
    }

}
