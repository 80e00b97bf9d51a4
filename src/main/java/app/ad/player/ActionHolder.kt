package app.ad.player

/**
 * Wraps one VideoAction; the playback controller passes these to zb.c.c().k.
 */
class ActionHolder(val action: VideoAction)
