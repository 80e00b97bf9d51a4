/*
 * Names the two player actions, play and full screen, and exposes them as Kotlin EnumEntries.
 */
package app.ad.player;

/**
 * 播放器动作
 */
public enum VideoAction {
    ACTION_PLAY,//播放
    ACTION_FULL;//全屏

    private static final kotlin.enums.EnumEntries<VideoAction> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<VideoAction> getEntries() {
        return entries;
    }
}
