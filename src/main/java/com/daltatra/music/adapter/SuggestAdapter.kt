/*
 * Each row shows a tag name with the first case-insensitive match of the keyword from setKeyword
 * coloured orange.
 */
package com.daltatra.music.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.music.CategoryTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R

/**
 * The search suggestions under the search box, the typed keyword coloured in each.
 */
class SuggestAdapter : BaseQuickAdapter<CategoryTag, BaseViewHolder>(R.layout.layout_suggest_word_item) {
    /**
     * Empty means nothing is coloured; a change applies to rows bound after it.
     */
    private var keyword: String = ""

    fun setKeyword(word: String) {
        keyword = word
    }

    override fun convert(holder: BaseViewHolder, item: CategoryTag) {
        val name = item.name.orEmpty()
        val text = SpannableString(name)
        // For keyword "lo" and name "Hello Love" the match starts at 3, so characters 3 and 4 are
        // coloured; a missing name shows as empty text.
        val start = if (keyword.isEmpty()) -1 else name.indexOf(keyword, ignoreCase = true)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(context.getColor(R.color.orange)), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.suggest_text, text)
    }
}
