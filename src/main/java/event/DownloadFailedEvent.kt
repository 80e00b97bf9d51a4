package event

/**
 * Posted when a download started through DownloadManager fails; url is the file's.
 */
class DownloadFailedEvent(val url: String)
