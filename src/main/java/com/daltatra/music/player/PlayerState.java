/*
 * Enumerates six player states, from STATE_IDE through STATE_ERROR, and exposes them as a Kotlin
 * EnumEntries list built once when the class loads.
 */
package com.daltatra.music.player;

import org.jetbrains.annotations.NotNull;

public enum PlayerState {
    STATE_IDE, STATE_BUFFER, STATE_PLAY, STATE_PAUSE, STATE_END, STATE_ERROR;

    @NotNull
    private static final kotlin.enums.EnumEntries<PlayerState> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<PlayerState> getEntries() {
        return entries;
    }
}
