/*
 * Four upload states in declaration order; the static block wraps values() in an EnumEntries list,
 * so getEntries returns the constants in that same order.
 */
package com.daltatra.library.uploadPicture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UploadState {
    WAITING,
    LOADING,
    FINISH,
    ERROR;
    public static EnumEntries<UploadState> getEntries() {
        return UploadState.entries;
    }

    private static final EnumEntries<UploadState> entries;

    static {
        EnumEntries<UploadState> allEntries;
        UploadState[] states = values();
        allEntries = EnumEntriesKt.enumEntries(states);
        entries = allEntries;
    }

}
