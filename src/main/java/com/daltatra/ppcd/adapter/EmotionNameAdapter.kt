/*
 * Shows a grid of square emoji icons from a list of emotion names, with one extra backspace cell
 * at the end. Each name is turned into a drawable resource id through EmojiDataStore. Every cell
 * is a new ImageView sized itemSize by itemSize.
 */
package com.daltatra.ppcd.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.brilerex.ifvod.R
import com.daltatra.ppcd.utils.EmojiDataStore

class EmotionNameAdapter(
    private val context: Context,
    private val emotionNames: List<String>,
    private val itemSize: Int
) : BaseAdapter() {

    /**
     * The count is one more than the list size, which reserves the last position for the backspace
     * cell. With 20 names the count is 21, and position 20 shows the backspace icon.
     */
    override fun getCount() = emotionNames.size + 1

    override fun getItem(position: Int) = emotionNames[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            if (position == count - 1) {
                setImageResource(R.mipmap.icon_backspace)
            } else {
                setImageResource(
                    EmojiDataStore.getEmotionResId(
                        emotionNames[position],
                    )
                )
            }
        }
    }
}
