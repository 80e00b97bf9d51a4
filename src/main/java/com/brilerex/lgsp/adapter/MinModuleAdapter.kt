/*
 * Binds each MovieModuleBean into one item_min_content_module row, showing its score, formatted
 * play count, title, categories, cover and optional badges. Tapping a row opens
 * VideoPlayVerticalActivity with the whole item passed as the "playVideoBean" extra.
 */
package com.brilerex.lgsp.adapter

import android.content.Intent
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.lgsp.R
import com.brilerex.lgsp.bean.MovieModuleBean
import com.brilerex.lgsp.utils.NormalUtil
import com.brilerex.lgsp.video.VideoPlayVerticalActivity
import com.brilerex.library.utils.ImageUtil

class MinModuleAdapter(data: MutableList<MovieModuleBean>) :
    BaseQuickAdapter<MovieModuleBean, BaseViewHolder>(R.layout.item_min_content_module, data) {
    /**
     * Each badge view is set visible or hidden in both branches because holders are recycled, so a
     * row must never keep a badge left over from an earlier item.
     */
    override fun convert(holder: BaseViewHolder, item: MovieModuleBean) {
        holder.itemView.setOnClickListener {
            val intent = Intent(context, VideoPlayVerticalActivity::class.java)
            intent.putExtra("playVideoBean", item)
            context.startActivity(intent)
        }

        holder.setText(com.brilerex.ifvod.R.id.video_score, item.score)

        holder.setText(R.id.itemPlayCount, NormalUtil.formatPlayCount(item.playCount))
        holder.setText(com.brilerex.ifvod.R.id.itemTitle, item.title)
        // Turns the comma-separated category string into space-separated text, e.g. "a,b" becomes
        // "a b".
        holder.setText(R.id.itemType, item.cidMapper?.replace(",", " "))

        item.coverImgUrl?.let { ImageUtil.loadImage(context, it, holder.getView(R.id.itemContentImage)) }
        // The itemTotal label and its updateStatus text appear only for non-zero videoType.
        if (item.videoType != 0) {
            holder.setVisible(R.id.itemTotal, true)
            holder.setText(R.id.itemTotal, item.updateStatus)
        } else {
            holder.setVisible(R.id.itemTotal, false)
        }

        // When updateCount is positive, a videoType of 0 shows the newTips string, while any other
        // type shows the count itself, e.g. 12 shows "12".
        if (item.updateCount > 0) {
            holder.setVisible(R.id.itemUpdateCount, true)
            if (item.videoType == 0) {
                holder.setText(R.id.itemUpdateCount, StringUtils.getString(R.string.newTips))
            } else {
                holder.setText(R.id.itemUpdateCount, item.updateCount.toString())
            }
        } else {
            holder.setVisible(R.id.itemUpdateCount, false)
        }
        if (item.isRecommend) {
            holder.setVisible(R.id.itemRecommendImage, true)
        } else {
            holder.setVisible(R.id.itemRecommendImage, false)
        }
    }
}
