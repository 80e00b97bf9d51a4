/*
 * Turns emoticon tokens, "(:" followed by CJK or word characters and then ")", into inline images
 * sized at 1.3 times the text size. Both builders scan with the same pattern and look each token
 * up in EmojiDataStore. Tokens with no image resource stay as literal text. The barrage builder
 * first builds a coloured name and message line, optionally led by a level token, so that token
 * goes through the same image pass.
 */
package com.daltatra.ppcd.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.BarrageBean
import java.util.regex.Pattern

object EmoticonHelper {

    /**
     * Backslash-escapes each regex metacharacter so the keyword matches literally, e.g. "a.b"
     * becomes "a\.b"; the backslash is handled first so the backslashes added for later characters
     * are not escaped again.
     */
    fun escapeRegex(keyword: String): String {
        var k = keyword
        if (keyword.isNotEmpty()) {
            arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|").forEach {
                if (k.contains(it)) k = k.replace(it, "\\$it")
            }
        }
        return k
    }

    fun buildEmoticonText(context: Context, textSize: Float, text: String?): SpannableString {
        // 解析emoji表情
        if (text == null) return SpannableString("")
        val size = SizeUtils.sp2px(textSize)
        val strContext = SpannableString(text)
        val res = context.resources
        val matcher = Pattern.compile("""\(:([一-龥\w])+\)""").matcher(strContext)
        while (matcher.find()) {
            val key = matcher.group()
            val start = matcher.start()
            val imgRes = EmojiDataStore.getEmoticonRes(key)
            // A result of -1 means there is no image, so the token stays as plain text and the
            // search moves on.
            if (imgRes == -1) continue
            // In integer math, 14sp at density 3 is 42px, and 42 * 13 / 10 gives a 54px square
            // image.
            val imgSize = size * 13 / 10
            val bitmap = BitmapFactory.decodeResource(res, imgRes)
            val resizeBmp = Bitmap.createScaledBitmap(bitmap, imgSize, imgSize, true)
            val span = ImageSpan(context, resizeBmp)
            strContext.setSpan(span, start, start + key.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return strContext
    }

    fun buildBarrageText(tv: TextView, context: Context, bean: BarrageBean): SpannableStringBuilder {
        val name = " ${bean.nickName}："
        val content = bean.contxt
        val gid = bean.gid
        var emoji = ""
        // Only gid 1 to 3 gets a level token; otherwise emoji is empty and the name span starts at
        // 0.
        if (gid in 1..3) {
            emoji = "(:level_${gid})"
        }

        val strContext = SpannableStringBuilder(emoji)
        strContext.append(name)
        // With "(:level_2)" (10 chars) and name " Bob：" (5 chars), the name is coloured over
        // 10..15 and the message from 15 onward.
        strContext.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.grey_2)), emoji.length,
            emoji.length + name.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        strContext.append(bean.contxt)
        strContext.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.grey_4)),
            emoji.length + name.length,
            emoji.length + name.length + content.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val res = context.resources
        val matcher = Pattern.compile("""\(:([一-龥\w])+\)""").matcher(strContext)
        while (matcher.find()) {
            val key = matcher.group()
            val start = matcher.start()
            var imgRes = EmojiDataStore.getEmoticonRes(key)
            // Keys missing from the general set are looked up in the barrage set before being left
            // as text.
            if (imgRes == -1) imgRes = EmojiDataStore.getBarrageEmoticonRes(key)
            if (imgRes == -1) continue
            // textSize is already in pixels, so there is no sp conversion as in buildEmoticonText.
            val targetSize = tv.textSize.toInt() * 13 / 10
            val bitmap = BitmapFactory.decodeResource(res, imgRes)
            val resizeBmp = Bitmap.createScaledBitmap(bitmap, targetSize, targetSize, true)
            val span = ImageSpan(context, resizeBmp)
            strContext.setSpan(span, start, start + key.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return strContext
    }

    /**
     * True for any token of the right shape, whether or not an image exists for it.
     */
    fun containsEmoticon(targetString: String): Boolean {
        return Pattern.compile("""\(:([一-龥\w])+\)""").matcher(targetString).find()
    }

    /**
     * Only the length and the delimiters are checked, not the characters between them.
     */
    fun isEmoticon(text: String): Boolean {
        return text.length == 11 && text.startsWith("(:") && text.endsWith(")")
    }
}
