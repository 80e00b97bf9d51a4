/*
 * Text view that can tell whether a text, after emoticon spans are applied, would run past
 * maxLines. It does this by laying the text out offscreen in a StaticLayout that uses the view's
 * paint, line spacing and font padding. The width comes only from setLayoutWidth, so that must be
 * called before exceedsMaxLines. Its touch handling also reports an event as handled when a link
 * hit is flagged during the base handling.
 */
package com.daltatra.ppcd.views.widget

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.SizeUtils
import com.daltatra.ppcd.utils.EmoticonHelper

/**
 * 动态展开文字
 */
class DynamicExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    private var mLayoutWidth = 0

    private fun buildSpannable(text: CharSequence): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val spannableString = EmoticonHelper.buildEmoticonText(context, SizeUtils.px2sp(textSize).toFloat(), text.toString())
        spannableStringBuilder.append(spannableString)
        return spannableStringBuilder
    }

    private fun buildLayout(spannableStringBuilder: SpannableStringBuilder): Layout {
        // Horizontal padding is removed from the width; for example, 1080 with 16px padding on
        // each side gives 1048.
        val width = mLayoutWidth - paddingLeft - paddingRight
        // StaticLayout.Builder needs API 23. Older devices use the constructor with the same
        // alignment, spacing and padding settings.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(spannableStringBuilder, 0, spannableStringBuilder.length, paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setIncludePad(includeFontPadding)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .build()
        } else {
            StaticLayout(spannableStringBuilder, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
        }
    }

    /**
     * Must be set before exceedsMaxLines. It stays 0 until then.
     */
    fun setLayoutWidth(layoutWidth: Int) {
        mLayoutWidth = layoutWidth
    }

    /** Set by ClickMovementMethod when a touch lands on a link: the touch is the link's alone. */
    private var mLinkHitFlag = false

    fun setMLinkHitFlag(hit: Boolean) {
        mLinkHitFlag = hit
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The flag is cleared before super runs, so it reflects only this event.
        mLinkHitFlag = false
        val handled = super.onTouchEvent(event)
        // An event reports as handled when a link was hit, even if the base handler returned
        // false.
        return mLinkHitFlag || handled
    }

    fun exceedsMaxLines(originalText: CharSequence): Boolean {
        val spannableStringBuilder = buildSpannable(originalText)
        // For example, text that lays out in 4 lines with maxLines 3 returns true.
        return buildLayout(spannableStringBuilder).lineCount > maxLines
    }
}
