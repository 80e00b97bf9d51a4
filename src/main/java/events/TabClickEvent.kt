package events

/**
 * Posted by MainActivity when the bottom tab that is already showing is tapped again; id is the
 * tab button's view id.
 */
class TabClickEvent(val id: Int)
