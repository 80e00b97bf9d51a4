package com.daltatra.music.player;

import org.jetbrains.annotations.NotNull;

public enum PlayerState {
    /**
     * Declaration order fixes ordinal() and the order of values(). Reordering or inserting
     * constants changes both.
     */
    STATE_IDE, STATE_BUFFER, STATE_PLAY, STATE_PAUSE, STATE_END, STATE_ERROR;

    @NotNull
    private static final ib.a_2 entries = ib.b_2.a(values());

    @NotNull
    public static ib.a_2 getEntries() {
        return entries;
    }
}
