package com.daltatra.ppcd.utils

import com.brilerex.ifvod.R
import com.daltatra.library.network.BaseUrls

/**
 * The emoji the app knows: the standard ones ("(:name)" keys drawn from the app's images), the
 * danmaku-only level badges, and the VIP groups ("(:" + 8 characters + ")" keys, images on the
 * server).
 */
object EmojiDataStore {
    private val emojis = linkedMapOf(
        "(:smile)" to R.mipmap.emoji_smile,
        "(:laugh)" to R.mipmap.emoji_laugh,
        "(:cry)" to R.mipmap.emoji_cry,
        "(:angry)" to R.mipmap.emoji_angry,
        "(:love)" to R.mipmap.emoji_love,
        "(:wink)" to R.mipmap.emoji_wink,
        "(:cool)" to R.mipmap.emoji_cool,
        "(:sleep)" to R.mipmap.emoji_sleep,
    )

    private val barrageEmoticons = mapOf(
        "(:level_1)" to R.mipmap.icon_level_lv1,
        "(:level_2)" to R.mipmap.icon_level_lv2,
        "(:level_3)" to R.mipmap.icon_level_lv3,
    )

    /** Group title to its emoji keys and image names. */
    private val vipEmojis = linkedMapOf(
        "Cat" to linkedMapOf("(:vipcat01)" to "emoji-vip.png", "(:vipcat02)" to "emoji-vip.png", "(:vipcat03)" to "emoji-vip.png"),
        "Dog" to linkedMapOf("(:vipdog01)" to "emoji-vip.png", "(:vipdog02)" to "emoji-vip.png"),
    )

    fun getEmojis(): Map<String, Int> = emojis

    fun getVipEmojis(): Map<String, Map<String, String>> = vipEmojis

    /** The image of a standard emoji key. */
    fun getEmotionResId(key: String): Int = emojis[key] ?: R.mipmap.emoji_smile

    /** The image of a standard emoji key, or -1 when the key is none. */
    fun getEmoticonRes(key: String): Int = emojis[key] ?: -1

    /** The image of a danmaku-only key, or -1 when the key is none. */
    fun getBarrageEmoticonRes(key: String): Int = barrageEmoticons[key] ?: -1

    /** The image URL of a VIP emoji key. */
    fun getEmotionUrl(key: String): String {
        val file = vipEmojis.values.firstNotNullOfOrNull { it[key] } ?: return ""
        return BaseUrls.getBaseUrl() + "static/" + file
    }

    /** The image URL of a VIP emoji in a comment. */
    fun getExpressionImage(key: String): String = getEmotionUrl(key)

    fun isVipEmoji(key: String): Boolean = vipEmojis.values.any { it.containsKey(key) }
}
