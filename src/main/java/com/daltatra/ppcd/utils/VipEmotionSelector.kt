package com.daltatra.ppcd.utils

import android.content.Context
import android.widget.AdapterView
import android.widget.EditText
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.adapter.EmotionNameAdapter

/**
 * Takes the emoji tapped in the emoji panels to the input that shows the panel: a standard emoji
 * goes into the text at the cursor (the last cell deletes), a VIP emoji joins the picked VIP
 * emoji, for a VIP user only.
 */
class VipEmotionSelector private constructor() {
    private var editText: EditText? = null
    private var onVipChanged: (() -> Unit)? = null

    /** The VIP emoji keys picked for the input, in order. */
    val selected = mutableListOf<String>()

    /** The input that takes the emoji from now on; the picked VIP emoji start empty. */
    fun attach(editText: EditText, onVipChanged: () -> Unit) {
        this.editText = editText
        this.onVipChanged = onVipChanged
        selected.clear()
    }

    fun detach(editText: EditText) {
        if (this.editText !== editText) return
        this.editText = null
        onVipChanged = null
        selected.clear()
    }

    fun remove(key: String) {
        selected.remove(key)
        onVipChanged?.invoke()
    }

    fun createItemClickListener(context: Context) = AdapterView.OnItemClickListener { parent, _, position, _ ->
        val adapter = parent.adapter
        if (adapter is EmotionNameAdapter) {
            val edit = editText ?: return@OnItemClickListener
            if (position == adapter.count - 1) {
                edit.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL))
                return@OnItemClickListener
            }
            val text = StringBuilder(edit.text.toString())
            val cursor = edit.selectionStart.coerceAtLeast(0)
            text.insert(cursor, adapter.getItem(position))
            edit.setText(EmoticonHelper.buildEmoticonText(context, SizeUtils.px2sp(edit.textSize).toFloat(), text.toString()))
            edit.setSelection(cursor + adapter.getItem(position).length)
        } else {
            // VIP emoji are for VIP users only.
            if (!UserSession.isVip()) {
                ToastUtils.showShort(R.string.vip_emotion_locked)
                return@OnItemClickListener
            }
            selected.add(adapter.getItem(position) as String)
            onVipChanged?.invoke()
        }
    }

    companion object {
        private val instance = VipEmotionSelector()

        fun get() = instance
    }
}
