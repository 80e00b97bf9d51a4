package events

/**
 * Posted by DownloadManager2 when a video download changes state (queued, started, finished or
 * failed); tag is the task's.
 */
class DownloadStatusEvent(val tag: String)
