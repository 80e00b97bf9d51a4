package app.ad.player

/**
 * Wraps one VideoAction; the playback controller posts these on EventBus.
 */
class ActionHolder(val action: VideoAction)
