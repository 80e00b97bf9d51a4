/*
 * Renders filtered movie entries with BaseQuickAdapter: each row shows score, play count, title,
 * categories, cover, an update badge and a recommend mark, and tapping it opens
 * VideoPlayVerticalActivity. The data starts as an empty ArrayList and clearData empties it again.
 */
package com.daltatra.ppcd.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class CategoryFilterAdapter : BaseQuickAdapter<MovieModuleBean,BaseViewHolder>(R.layout.item_category_filter, ArrayList()){

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MovieModuleBean) {
        holder.getView<LinearLayout>(R.id.itemLayout).setOnClickListener { v ->
            openVideoPlay(item, v)
        }
        holder.setText(R.id.scoreText, item.score)
        holder.setText(R.id.itemPlayCount, NormalUtil.formatCount(item.playCount))
        holder.setText(R.id.itemTitle, item.title)

        // cidMapper is comma-separated; commas become spaces, so "a,b" shows as "a b".
        val mCid = item.cidMapper
        holder.setText(R.id.itemType, mCid?.replace(",", " "))

        ImageLoader.loadImage(context,item.coverImgUrl,holder.getView(R.id.itemContentImage))
        // The badge shows only when updateCount is above zero: videoType 0 shows the newTips text,
        // any other type shows the number, e.g. 12. Both visibility branches are set because rows
        // are recycled.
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

    private fun openVideoPlay(data: MovieModuleBean, v: View) {
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        // Sends the whole bean as the playVideoBean extra, so MovieModuleBean has to be Parcelable
        // or Serializable for this call to compile.
        intent.putExtra("playVideoBean", data)
        context.startActivity(intent)
    }


}
