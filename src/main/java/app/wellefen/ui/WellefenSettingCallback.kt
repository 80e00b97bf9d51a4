package app.wellefen.ui

/**
 * What the danmaku settings sheet reports: a position type hidden or shown (roll 0, top 1,
 * bottom 2), the blocked words, blocked users and danmaku list asked for, and the display
 * values (alpha 0..100, speed 0..2, font size 0..2).
 */
interface WellefenSettingCallback {
    fun onTypeForbidden(type: Int, forbidden: Boolean)
    fun onKeywordForbidden()
    fun onUserForbidden()
    fun onWellefenList()
    fun onAlphaChanged(alpha: Int)
    fun onSpeedChanged(speed: Float)
    fun onFontSizeChanged(size: Int)
}
