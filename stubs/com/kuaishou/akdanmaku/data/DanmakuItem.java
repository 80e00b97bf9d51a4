// Stand-in for AkDanmaku's DanmakuItem (AkDanmaku is not served): a danmaku as the engine holds it, with where it is drawn.
package com.kuaishou.akdanmaku.data;

import android.graphics.RectF;

public class DanmakuItem {
    private final DanmakuItemData data;
    public final RectF rect = new RectF();

    public DanmakuItem(DanmakuItemData data) {
        this.data = data;
    }

    public DanmakuItemData getData() {
        return data;
    }
}
