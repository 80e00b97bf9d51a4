package media

/**
 * Which local media a picker offers.
 */
enum class MediaType(val mime: String) {
    PHOTO("image/*"),
    VIDEO("video/*"),
    ALL("*/*")
}
