package events

/**
 * A video download removed from the queue (by the offline screens, not in the build); tag is the task's.
 */
class TaskCancelEvent(val tag: String)
