/*
 * Shows a dialog for entering one keyword of at most 20 characters, with a remaining-character
 * counter and a confirm button that passes the text to a KeyWordListener. A TextWatcher keeps the
 * length cap, the counter and the button's enabled state in step with every edit. Focus and the
 * soft keyboard follow a delay after showing, and dismissing hides the keyboard first.
 */
package com.daltatra.ppcd.video.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.message.AppBaseDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.daltatra.ppcd.databinding.LayoutInputKeyWordBinding

class KeyWordInputDialog(context: Context) : AppBaseDialog(context) {
    private lateinit var binding: LayoutInputKeyWordBinding

    /**
     * Character cap, and the counter shows maxLength minus the current length; for example, 5
     * typed characters show 15.
     */
    val maxLength = 20
    var listener: KeyWordListener? = null


    private fun onConfirmClick(view: View) {
        listener?.onInput(binding.inputEdit.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutInputKeyWordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.addKeyWord.setOnClickListener { onConfirmClick(it) }

        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Over-long text is trimmed one character at a time. Deleting from the Editable
                // fires this watcher again, so pasting 23 characters runs three deletions down to
                // 20, and the last pass shows 0. Any non-empty text enables the confirm button,
                // and empty text disables it.
                if (s != null && s.isNotEmpty()) {
                    if (s.length <= maxLength) {
                        binding.inputCounter.text = (maxLength - s.length).toString()
                    } else {
                        s.delete(s.length - 1, s.length)
                    }
                    binding.addKeyWord.isEnabled = true
                } else {
                    binding.inputCounter.text = maxLength.toString()
                    binding.addKeyWord.isEnabled = false
                }
            }

        })
        setOnShowListener { onShow(it) }
    }

    private fun onShow(dialog: DialogInterface?) {
        Handler().postDelayed({
            focusInputAndShowKeyboard()
        }, 300)
    }

    private fun focusInputAndShowKeyboard() {
        binding.inputEdit.requestFocus()
        //调起键盘
        KeyboardUtils.showSoftInput(binding.inputEdit)
    }

    // 让对话框消失的方法
    override fun dismiss() {
        // 收起键盘
        KeyboardUtils.hideSoftInput(binding.inputEdit)
        // binding is lateinit, so calling dismiss before onCreate has run throws when the keyboard
        // is hidden.
        super.dismiss()
    }

    fun setOnFinishListener(l: KeyWordListener) {
        this.listener = l
    }

    interface KeyWordListener {
        fun onInput(input: String)
    }

}
