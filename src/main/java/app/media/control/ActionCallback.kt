package app.media.control

/** The control package's action callback is the one in `callback`, answered with no result. */
typealias ActionCallback = callback.ActionCallback<Unit>
