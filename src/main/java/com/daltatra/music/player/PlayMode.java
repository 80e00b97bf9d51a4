/*
 * Lists three playback modes and exposes them as a Kotlin EnumEntries list built once from
 * values().
 */
package com.daltatra.music.player;

import org.jetbrains.annotations.NotNull;

public enum PlayMode {
    SINGLE_CYCLE, LIST_CYCLE, RANDOM;

    @NotNull
    private static final kotlin.enums.EnumEntries<PlayMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<PlayMode> getEntries() {
        return entries;
    }
}
