package media

/**
 * How a picker mixes media: ONLY keeps one pick to one kind (pictures, or a single video).
 */
enum class ChooseMode {
    ONLY
}
