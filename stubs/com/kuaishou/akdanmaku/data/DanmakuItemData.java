// Stand-in for AkDanmaku's DanmakuItemData (AkDanmaku is not served): one danmaku's data, as the app builds it.
package com.kuaishou.akdanmaku.data;

/**
 * Holds one danmaku's values, set once in the constructor and each returned unchanged by its
 * getter; the stub checks none of them.
 */
public class DanmakuItemData {
    public static final int MODE_ROLLING = 1;
    public static final int MODE_BOTTOM = 4;
    public static final int MODE_TOP = 5;

    private final long danmakuId;
    private final long position;
    private final String content;
    private final int mode;
    private final int textSize;
    private final int textColor;
    private final int score;
    private final int danmakuStyle;
    private final int rank;
    private final int userId;
    private final int mergedType;

    public DanmakuItemData(long danmakuId, long position, String content, int mode, int textSize,
                           int textColor, int score, int danmakuStyle, int rank, int userId,
                           int mergedType) {
        this.danmakuId = danmakuId;
        this.position = position;
        this.content = content;
        this.mode = mode;
        this.textSize = textSize;
        this.textColor = textColor;
        this.score = score;
        this.danmakuStyle = danmakuStyle;
        this.rank = rank;
        this.userId = userId;
        this.mergedType = mergedType;
    }

    public long getDanmakuId() {
        return danmakuId;
    }

    /** Play time in milliseconds at which it appears. */
    public long getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    public int getMode() {
        return mode;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getScore() {
        return score;
    }

    public int getDanmakuStyle() {
        return danmakuStyle;
    }

    public int getRank() {
        return rank;
    }

    public int getUserId() {
        return userId;
    }

    public int getMergedType() {
        return mergedType;
    }
}
