package events

/**
 * Posted by DownloadManager2 when a video download is removed from the queue; tag is the task's.
 */
class TaskCancelEvent(val tag: String)
