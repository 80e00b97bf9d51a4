package com.daltatra.library.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.daltatra.library.R

/**
 * The search box: one line of text whose keyboard action is "search". While it holds text a
 * clear mark shows at its end; tapping the mark empties the box and tells the DeletedCallback.
 */
class SearchEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private var deletedCallback: DeletedCallback? = null
    private val clearMark = ContextCompat.getDrawable(context, R.drawable.delete_mark)

    init {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        clearMark?.setBounds(0, 0, clearMark.intrinsicWidth, clearMark.intrinsicHeight)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showClearMark(!s.isNullOrEmpty())
        })
    }

    private fun showClearMark(show: Boolean) {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearMark else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val mark = compoundDrawablesRelative[2]
        if (mark != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - mark.bounds.width()
        ) {
            setText("")
            deletedCallback?.onDeleted()
            return true
        }
        return super.onTouchEvent(event)
    }

    /** Told when the clear mark empties the box. */
    fun setCustomDeletedCallback(callback: DeletedCallback) {
        deletedCallback = callback
    }

    interface DeletedCallback {
        fun onDeleted()
    }
}
