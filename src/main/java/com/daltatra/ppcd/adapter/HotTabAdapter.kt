/*
 * Binds a ranked list of movies in two layouts. Type 0 items use the top layout with a medal
 * image, and type 1 items use a plain row with a numeric rank. The rank comes from the item's
 * position in the adapter data. Both types use bindMetaText to split the category string into a
 * type line and a year line. Tapping any row opens VideoPlayVerticalActivity, with the item passed
 * as the "playVideoBean" extra.
 */
package com.daltatra.ppcd.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class HotTabAdapter(data: MutableList<MovieModuleBean>) : BaseMultiItemQuickAdapter<MovieModuleBean, BaseViewHolder>(data) {

    /**
     * Keys 0 and 1 must match the values returned by MovieModuleBean.itemType.
     */
    init {
        //添加子类型布局
        addItemType(0, R.layout.item_hot_tab_top_module)
        addItemType(1, R.layout.item_hot_tab_module)
    }

    override fun convert(holder: BaseViewHolder, item: MovieModuleBean) {
        // The position is looked up in the data list, so the rank follows the item's place in the
        // data.
        val layoutPosition = getItemPosition(item)
        when (item.itemType) {
            0 -> {
                ImageLoader.loadImage(context, item.coverImgUrl, holder.getView(R.id.hotImage))
                // Positions 0, 1 and 2 get the first, second and third medals. Any later type 0
                // item reuses the first medal.
                when (layoutPosition) {
                    0 -> {
                        holder.getView<ImageView>(R.id.hotNumb).setImageResource(R.mipmap.icon_hot_first)
                    }
                    1 -> {
                        holder.getView<ImageView>(R.id.hotNumb).setImageResource(R.mipmap.icon_hot_second)
                    }
                    2 -> {
                        holder.getView<ImageView>(R.id.hotNumb).setImageResource(R.mipmap.icon_hot_three)
                    }
                    else -> {
                        holder.getView<ImageView>(R.id.hotNumb).setImageResource(R.mipmap.icon_hot_first)
                    }
                }
                holder.getView<TextView>(R.id.hotTitle).text = item.title
                // If cidMapper is null, bindMetaText is skipped and the year and type views keep
                // their earlier text.
                item.cidMapper?.replace(",", " ")?.let {
                    bindMetaText(
                        it,
                        item.publishTime,
                        holder.getView(R.id.yearText),
                        holder.getView(R.id.contentType)
                    )
                }
            }
            1 -> {
                // Only the row at position 3 shows the divider line. That row is displayed with
                // rank 4.
                if (layoutPosition == 3) {
                    holder.setVisible(R.id.lineView, true)
                } else {
                    holder.setGone(R.id.lineView, true)
                }
                // The rank is one-based, so position 5 shows "6".
                holder.setText(R.id.hotNumb, (layoutPosition + 1).toString())
                ImageLoader.loadImage(
                    context,
                    item.coverImgUrl, holder.getView(R.id.hotImage)
                )
                holder.setText(R.id.hotTitle, item.title)
                item.cidMapper?.replace(",", " ")?.let {
                    bindMetaText(
                        it,
                        item.publishTime,
                        holder.getView(R.id.yearText),
                        holder.getView(R.id.contentType)
                    )
                }
            }
        }
        holder.itemView.setOnClickListener {
            val intent = Intent(context, VideoPlayVerticalActivity::class.java)
            intent.putExtra("playVideoBean", item)
            context.startActivity(intent)
        }
    }

    /**
     * The first two "·"-separated parts form the type text, joined by "·". Every later part is
     * appended to the year after a "/". For example, if the year formats to "2021" and cidMapper
     * is "Drama·Crime·US", the type is "Drama·Crime" and the year is "2021/US". A string with no
     * "·" becomes the whole type text, and the year stays as formatted.
     */
    private fun bindMetaText(
        cidMapper: String,
        publishTime: String,
        yearView: TextView,
        typeView: TextView
    ) {
        var yearText = TimeFormatter.formatYear(publishTime)
        var typeText = ""
        val types = cidMapper.split("·")
        types.indices.forEach { index ->
            if (index <= 1) {
                typeText = if (typeText.isEmpty())
                    types[index]
                else
                    typeText + "·" + types[index]
            } else {
                yearText += "/${types[index]}"
            }
        }
        yearView.text = yearText
        typeView.text = typeText
    }
}
