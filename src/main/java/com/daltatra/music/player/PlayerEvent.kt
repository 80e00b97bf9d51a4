/*
 * Carries one player update: an event id and a play flag, plus at most one payload (a track, a
 * repeat mode or a tag) chosen by the constructor, with the other two left null. The first two
 * constructors differ only in the nullable type of their last argument, so a bare null there does
 * not compile and callers must pass a typed value.
 */
package com.daltatra.music.player

import app.music.MusicTrack

class PlayerEvent {
    val eventId: Int
    val isPlaying: Boolean
    val musicModel: MusicTrack?
    val repeatMode: PlayMode?
    val tag: String?

    constructor(eventId: Int, isPlaying: Boolean, musicModel: MusicTrack?) {
        this.eventId = eventId
        this.isPlaying = isPlaying
        this.musicModel = musicModel
        this.repeatMode = null
        this.tag = null
    }

    override fun toString(): String {
        return "eventId==$eventId,isPlaying==$isPlaying,musicModel==$musicModel,repeatMode==$repeatMode===$tag"
    }

    constructor(eventId: Int, isPlaying: Boolean, repeatMode: PlayMode?) {
        this.eventId = eventId
        this.isPlaying = isPlaying
        this.musicModel = null
        this.repeatMode = repeatMode
        this.tag = null
    }

    constructor(eventId: Int, tag: String?, isPlaying: Boolean) {
        this.eventId = eventId
        this.tag = tag
        this.isPlaying = isPlaying
        this.musicModel = null
        this.repeatMode = null
    }

    companion object
}
