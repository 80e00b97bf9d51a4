/*
 * Shows a grid of square emoji images loaded from remote addresses, one cell per list entry and no
 * extra cells. Each entry goes through EmojiDataStore.getEmotionUrl, then ImageLoader fills a new
 * ImageView sized itemSize by itemSize.
 */
package com.daltatra.ppcd.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.utils.EmojiDataStore

class EmotionUrlAdapter(
    private val context: Context,
    private val emotionUrls: List<String>,
    private val itemSize: Int
): BaseAdapter() {

    override fun getCount() = emotionUrls.size

    override fun getItem(position: Int) = emotionUrls[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return ImageView(context).apply {
            // CENTER_INSIDE is set here and is also passed to the loader, so the image is scaled
            // down to fit the square without being cropped.
            layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            ImageLoader.loadImageScaled(
                context,
                EmojiDataStore.getEmotionUrl(emotionUrls[position]),
                this,
                ImageView.ScaleType.CENTER_INSIDE,
                true,
                radius = 0,
            )
        }
    }

}
