/*
 * Intercepts the paste action of an edit text so the clipboard's first item is appended to the end
 * of the current text, cut to a length limit and re-rendered with emoticon spans. Every other
 * context-menu action goes to the default handling.
 */
package com.daltatra.ppcd.views.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.blankj.utilcode.util.SizeUtils
import com.daltatra.ppcd.utils.EmoticonHelper

class CommentEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatEditText(context, attrs, defStyle) {
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager.primaryClip
            var item: CharSequence? = null
            if (clipData != null && clipData.getItemAt(0) != null) {
                item = clipData.getItemAt(0).text
            }
            // A missing clip or a non-text item gives an empty string, so the existing text is
            // just re-rendered.
            val copyContent = item?.toString() ?: ""
            var str = text.toString() + copyContent
            // For example, 300 combined characters become the first 254.
            if (str.length > 255) str = str.substring(0, 254)
            setText(EmoticonHelper.buildEmoticonText(context, SizeUtils.px2sp(textSize).toFloat(), StringBuilder(str).toString()))
            setSelection(str.length)
            return true
        }
        return super.onTextContextMenuItem(id)
    }
}
