// Stand-in for AkDanmaku's DanmakuView (AkDanmaku is not served): the view a DanmakuPlayer draws on.
package com.kuaishou.akdanmaku.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each onDraw passes its canvas and current size to the attached player, if any.
 */
public class DanmakuView extends View {
    private DanmakuPlayer danmakuPlayer;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuPlayer getDanmakuPlayer() {
        return danmakuPlayer;
    }

    void setDanmakuPlayer(DanmakuPlayer player) {
        danmakuPlayer = player;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (danmakuPlayer != null) danmakuPlayer.draw(canvas, getWidth(), getHeight());
    }
}
