package com.daltatra.music.player;

import org.jetbrains.annotations.NotNull;

public enum PlayMode {
    /**
     * Declaration order fixes ordinal() and the order of values(). Reordering or inserting
     * constants changes both.
     */
    SINGLE_CYCLE, LIST_CYCLE, RANDOM;

    @NotNull
    private static final ib.a_2 entries = ib.b_2.a(values());

    @NotNull
    public static ib.a_2 getEntries() {
        return entries;
    }
}
