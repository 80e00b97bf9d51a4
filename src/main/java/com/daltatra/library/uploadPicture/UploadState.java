package com.daltatra.library.uploadPicture;

import enums.a_2;

public enum UploadState {
    WAITING,
    LOADING,
    FINISH,
    ERROR;
    public static a_2 getEntries() {
        return UploadState.entries;
    }

    private static final a_2 entries;

    static {
        // Filled once at class load from values(), so it keeps declaration order: WAITING,
        // LOADING, FINISH, ERROR.
        a_2 allEntries;
        UploadState[] states = values();
        allEntries = ib.b_2.a(states);
        entries = allEntries;
    }

}
