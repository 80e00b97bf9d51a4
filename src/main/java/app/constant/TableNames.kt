package app.constant

/**
 * Names of the music tables in the app's database.
 */
object TableNames {
    fun playQueueTable() = "play_queue"

    fun recentSongTable() = "recent_song"

    fun songSheetTable() = "song_sheet"
}
