package app.subtitle

/**
 * The keys under which a lyrics file's meta tags ([ti:], [ar:], [offset:]) are kept in SubtitleConfig.extras.
 */
object MetaTags {
    fun title() = "ti"

    fun artist() = "ar"

    fun offset() = "offset"
}
