/*
 * Shows a loading, failed or empty state over the page, starting hidden and taking every touch
 * that reaches it. The setters only store images and texts in fields. showEmpty, showFailed and
 * showLoading read those fields when they run, so a setter affects the screen only at the next
 * matching show call. Each show call sets the visibility of h, g, b and e itself, so any show call
 * can follow any other. state records the last mode shown.
 */
package com.base.library.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.base.library.R
import com.base.library.databinding.LayoutLoadingStatusBinding

/**
 * 页面加载状态提示~
 */
open class PageLoadingView
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context,attrs)
{
    // Inflated with attachToParent set to true, so the layout's views become children of this
    // FrameLayout during construction.
    val viewBinding = LayoutLoadingStatusBinding.inflate(LayoutInflater.from(context), this, true)

    enum class LoadState {
        NORMAL, LOADING, FAILED, EMPTY
    }

    // The tip texts and images below default to resource values. Setters replace them, and later
    // show calls read them.
    private var errLargeTips: CharSequence = context.getString(R.string.get_data_failed)
    private var errLittleTips: CharSequence = context.getString(R.string.get_data_failed_tip)
    private var emptyLargeTips: CharSequence = context.getString(R.string.no_data)
    private var emptyLittleTips: CharSequence = ""
    private var errorImage: Drawable? = ResourcesCompat.getDrawable(resources, R.mipmap.image_error, null)
    private var emptyImage: Drawable? = ResourcesCompat.getDrawable(resources, R.mipmap.icon_empty, null)
    // Only reset, hide and the show methods change state, so callers can read it but not set it.
    var state = LoadState.NORMAL
        private set
    private var loadingText: CharSequence = context.getString(R.string.refresh_tip)

    init {
        setOnTouchListener { v, event -> consumeTouchEvent(v, event) }
        // Stays hidden until showEmpty, showLoading or showFailed makes it visible.
        visibility = GONE
    }

    // Swallows every touch so views underneath don't receive it
    private fun consumeTouchEvent(_v: View, event: MotionEvent): Boolean {
        return true
    }

    fun setErrorImage(@DrawableRes resId: Int) {
        setErrorImage(ResourcesCompat.getDrawable(resources, resId, null))
    }

    fun setErrorImage(f: Drawable?) {
        errorImage = f
    }

    fun setErrorTips(largeTips: CharSequence, littleTips: CharSequence) {
        errLargeTips = largeTips
        errLittleTips = littleTips
    }

    // The string overloads also replace the small failure tip with an empty one.
    fun setErrorInfo(@StringRes str: Int) {
        setErrorTips(context.getString(str), "")
    }

    fun setErrorInfo(largeTips: CharSequence) {
        setErrorTips(largeTips, "")
    }

    fun setEmptyImage(@DrawableRes resId: Int) {
        setEmptyImage(ResourcesCompat.getDrawable(resources, resId, null))
    }

    fun setEmptyImage(g: Drawable?) {
        emptyImage = g
    }

    fun setEmptyTips(largeTips: CharSequence, littleTips: CharSequence) {
        emptyLargeTips = largeTips
        emptyLittleTips = littleTips
    }

    // Like setErrorInfo, this replaces the small empty tip with an empty one.
    fun setEmptyInfo(@StringRes str: Int) {
        setEmptyInfo(context.getString(str))
    }

    fun setEmptyInfo(largeTips: CharSequence) {
        setEmptyTips(largeTips, "")
    }

    fun setLoadingText(@StringRes str: Int) {
        setLoadingText(context.getString(str))
    }

    // Only the stored text changes here. A view already in the loading state keeps its old text
    // until showLoading or reloadLoading runs.
    fun setLoadingText(str: CharSequence) {
        loadingText = str
    }

    // A null listener makes the click do nothing.
    private fun dispatchClick(listener: OnClickListener?, v: View) {
        listener?.onClick(v)
    }

    // Unlike hide, this also sets h, g, b and e to GONE.
    fun reset() {
        visibility = GONE
        state = LoadState.NORMAL
        viewBinding.h.visibility = GONE
        viewBinding.g.visibility = GONE
        viewBinding.b.visibility = GONE
        viewBinding.e.visibility = GONE
    }

    // The child views keep their visibility, which is harmless because every show call sets all
    // four again.
    fun hide() {
        visibility = GONE
        state = LoadState.NORMAL
    }

    fun showEmpty() {
        visibility = VISIBLE
        state = LoadState.EMPTY
        viewBinding.e.visibility = GONE
        viewBinding.h.visibility = VISIBLE
        viewBinding.g.visibility = GONE
        viewBinding.b.visibility = VISIBLE
        if (emptyImage != null) {
            viewBinding.b.setImageDrawable(emptyImage)
            viewBinding.b.visibility = VISIBLE
        } else {
            viewBinding.b.visibility = GONE
        }
        // An empty large tip falls back to R.string.no_data. For example, setEmptyTips("", x)
        // still shows that default text.
        if (emptyLargeTips.isNotEmpty()) {
            viewBinding.c.text = emptyLargeTips
        } else {
            viewBinding.c.setText(R.string.no_data)
        }
        viewBinding.d.text = emptyLittleTips
    }

    // Repeats whatever text the last showLoading call or setLoadingText stored.
    fun reloadLoading() {
        showLoading(loadingText)
    }

    // The argument overwrites the stored text, so a later reloadLoading repeats it.
    fun showLoading(loadingText: CharSequence) {
        this.loadingText = loadingText
        visibility = VISIBLE
        state = LoadState.LOADING
        viewBinding.h.visibility = GONE
        viewBinding.g.visibility = GONE
        viewBinding.b.visibility = GONE
        viewBinding.e.visibility = VISIBLE
        viewBinding.i.text = loadingText
    }

    fun setButtonFocusInTouchMode(isFocusInTouchMode: Boolean) {
        viewBinding.g.isFocusableInTouchMode = isFocusInTouchMode
    }

    fun showFailed(listener: OnClickListener?) {
        visibility = VISIBLE
        state = LoadState.FAILED
        viewBinding.e.visibility = GONE
        viewBinding.h.visibility = VISIBLE
        viewBinding.g.visibility = VISIBLE
        if (errorImage != null) {
            viewBinding.b.setImageDrawable(errorImage)
            viewBinding.b.visibility = VISIBLE
        } else {
            viewBinding.b.visibility = GONE
        }
        if (errLargeTips.isNotEmpty()) {
            viewBinding.c.text = errLargeTips
        } else {
            viewBinding.c.setText(R.string.get_data_failed)
        }
        viewBinding.d.text = errLittleTips
        // Each call replaces the previous click listener on g.
        viewBinding.g.setOnClickListener { v -> dispatchClick(listener, v) }
        // In touch mode this focus request only succeeds if setButtonFocusInTouchMode(true) was
        // called first.
        viewBinding.g.requestFocus()
    }
}
