/*
 * Lists the five kinds of home-screen section; getEntries returns a Kotlin EnumEntries list built
 * once from values() when the class loads.
 */
package app.music;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeItemType {
    TYPE_BANNER,
    TYPE_MENU,
    TYPE_RECOMMEND_SHEET,
    TYPE_SHEET_ALL,
    TYPE_GUESS_LIKE;

    private static final EnumEntries<HomeItemType> entries = EnumEntriesKt.enumEntries(HomeItemType.values());
    public static EnumEntries<HomeItemType> getEntries() {
        return entries;
    }

}
