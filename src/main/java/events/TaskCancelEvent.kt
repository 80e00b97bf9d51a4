package events

/**
 * Posted by DownloadManager2 when a video download is removed (from the offline screens); tag is the task's.
 */
class TaskCancelEvent(val tag: String)
