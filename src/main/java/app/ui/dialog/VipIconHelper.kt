package app.ui.dialog

import com.brilerex.ifvod.R

/**
 * The badge images of VIP levels and user levels.
 */
object VipIconHelper {
    private val vipIcons = intArrayOf(R.mipmap.icon_vip_lv1, R.mipmap.icon_vip_lv2, R.mipmap.icon_vip_lv3)
    private val levelIcons = intArrayOf(
        R.mipmap.icon_level_lv1, R.mipmap.icon_level_lv2, R.mipmap.icon_level_lv3, R.mipmap.icon_level_lv4,
        R.mipmap.icon_level_lv5, R.mipmap.icon_level_lv6, R.mipmap.icon_level_lv7, R.mipmap.icon_level_lv8
    )

    /** VIP level 1 and up; levels past the last badge show the last one. */
    fun getVipIcon(level: Int): Int = vipIcons[(level - 1).coerceIn(0, vipIcons.size - 1)]

    /** User level 1 to 8. */
    fun getLevelIcon(level: Int): Int = levelIcons[(level - 1).coerceIn(0, levelIcons.size - 1)]
}
