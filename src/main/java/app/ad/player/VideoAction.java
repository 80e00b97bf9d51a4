package app.ad.player;

/**
 * 播放器动作
 */
public enum VideoAction {
    ACTION_PLAY,//播放
    ACTION_FULL;//全屏

    /**
     * Computed once from values() when the enum class initialises.
     */
    private static final ib.a_2 entries = ib.b_2.a(values());

    public static ib.a_2 getEntries() {
        return entries;
    }
}
