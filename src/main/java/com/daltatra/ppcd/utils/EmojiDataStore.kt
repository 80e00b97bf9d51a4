package com.daltatra.ppcd.utils

import com.brilerex.ifvod.R

/**
 * The emoji images by their "(:name)" keys: the standard ones and the danmaku-only level badges.
 */
object EmojiDataStore {
    private val emojis = mapOf<String, Int>()

    private val barrageEmoticons = mapOf(
        "(:level_1)" to R.mipmap.icon_level_lv1,
        "(:level_2)" to R.mipmap.icon_level_lv2,
        "(:level_3)" to R.mipmap.icon_level_lv3,
    )

    /** The image of a standard emoji key, or -1 when the key is none. */
    fun getEmoticonRes(key: String): Int = emojis[key] ?: -1

    /** The image of a danmaku-only key, or -1 when the key is none. */
    fun getBarrageEmoticonRes(key: String): Int = barrageEmoticons[key] ?: -1

    /** The image URL of an emoji key (the comments issue fills in the VIP emoji). */
    fun getEmotionUrl(key: String): String = ""
}
