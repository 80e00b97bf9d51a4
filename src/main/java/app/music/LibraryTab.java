/*
 * Lists four library tabs in declaration order; getEntries returns a Kotlin EnumEntries list
 * created once at class load.
 */
package app.music;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LibraryTab {
    TYPE_HISTORY,
    TYPE_LOCAL,
    TYPE_RANK,
    TYPE_LIKE;

    private static final EnumEntries<LibraryTab> entries = EnumEntriesKt.enumEntries(LibraryTab.values());
    public static EnumEntries<LibraryTab> getEntries() {
        return entries;
    }

}
