package app.ui.adapter

import app.music.MusicTrack

/**
 * The screen's answer to a song row's remove action: un-collect it (favourites) or delete the
 * download (local music).
 */
interface SongActionListener {
    fun onSongRemoved(songModel: MusicTrack)
}
