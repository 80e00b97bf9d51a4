// Stand-in for AkDanmaku's DanmakuConfig (AkDanmaku is not served): the display settings the app reads and sets.
package com.kuaishou.akdanmaku;

public class DanmakuConfig {
    public float textSizeScale = 1f;
    public boolean bold = false;
    /** 0..1 */
    public float alpha = 1f;
    /** Milliseconds a rolling danmaku stays on screen. */
    public long durationMs = 8000L;
    public boolean visible = true;

    public float getTextSizeScale() {
        return textSizeScale;
    }

    public boolean getBold() {
        return bold;
    }
}
