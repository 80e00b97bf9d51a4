/*
 * Shows a fixed-width dialog with the number of likes received, formatted into the upper_get_zan
 * string, and closes itself when tvKnown is tapped. All setup happens in onCreate: the layout is
 * inflated and set first, then the window's attributes are read, resized and written back.
 */
package com.daltatra.ppcd.upper

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.databinding.LayoutLikeDetailBinding

class LikeDetailDialog(context: Context, private val likeCount: Int) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutLikeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val dialogWindow = window
        val layoutParams = dialogWindow?.attributes
        // The width comes from SizeUtils.dp2px(270f), and the height wraps the content.
        layoutParams?.width = SizeUtils.dp2px(270f)
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.setBackgroundDrawableResource(R.color.black_5)
        // Writing the attributes back is what makes the window apply the new size.
        dialogWindow?.attributes = layoutParams
        binding.tvLikeCount.text = StringUtils.getString(R.string.upper_get_zan, likeCount)
        binding.tvKnown.setOnClickListener {
            dismiss()
        }
    }
}
