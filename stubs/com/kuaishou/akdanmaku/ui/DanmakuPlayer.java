// Stand-in for AkDanmaku's DanmakuPlayer (AkDanmaku is not served): a plain engine that holds the
// danmaku, follows the play time it is given and draws those due on its view, one row each.
package com.kuaishou.akdanmaku.ui;

import android.graphics.Canvas;
import android.graphics.Point;

import com.kuaishou.akdanmaku.DanmakuConfig;
import com.kuaishou.akdanmaku.data.DanmakuItem;
import com.kuaishou.akdanmaku.data.DanmakuItemData;
import com.kuaishou.akdanmaku.render.DanmakuRenderer;
import com.kuaishou.akdanmaku.utils.Size;

import java.util.ArrayList;
import java.util.List;

public class DanmakuPlayer {
    private final DanmakuRenderer renderer;
    private final List<DanmakuItem> items = new ArrayList<>();
    private final DanmakuDisplayer displayer = new DanmakuDisplayer();
    private DanmakuConfig config = new DanmakuConfig();
    private DanmakuView view;
    private long timeMs;
    private boolean playing;

    public DanmakuPlayer(DanmakuRenderer renderer) {
        this.renderer = renderer;
    }

    public void bindView(DanmakuView view) {
        this.view = view;
        view.setDanmakuPlayer(this);
    }

    public void start(DanmakuConfig config) {
        if (config != null) this.config = config;
        // Starting only sets the flag and redraws. The play time never advances on its own here,
        // only through seekTo or updatePlayTime, and pause() does not stop what is drawn. The
        // library's engine, by contrast, runs its own clock once started.
        playing = true;
        invalidate();
    }

    public void start() {
        start(null);
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long positionMs) {
        timeMs = positionMs;
        invalidate();
    }

    public void updatePlayTime(long positionMs) {
        seekTo(positionMs);
    }

    public void updateConfig(DanmakuConfig config) {
        this.config = config;
        invalidate();
    }

    public DanmakuConfig getConfig() {
        return config;
    }

    public void updateData(List<? extends DanmakuItemData> data) {
        items.clear();
        for (DanmakuItemData d : data) items.add(new DanmakuItem(d));
        invalidate();
    }

    public void send(DanmakuItemData data) {
        items.add(new DanmakuItem(data));
        invalidate();
    }

    public void release() {
        items.clear();
        playing = false;
    }

    /** The danmaku on screen now: due within the config's duration before the play time. */
    public List<DanmakuItem> getShownItems() {
        List<DanmakuItem> shown = new ArrayList<>();
        if (!config.visible) return shown;
        for (DanmakuItem it : items) {
            long p = it.getData().getPosition();
            if (p <= timeMs && timeMs < p + config.durationMs) shown.add(it);
        }
        return shown;
    }

    public List<DanmakuItem> getDanmakusAtPoint(Point point) {
        List<DanmakuItem> hit = new ArrayList<>();
        for (DanmakuItem it : getShownItems()) {
            if (it.rect.contains(point.x, point.y)) hit.add(it);
        }
        return hit;
    }

    void draw(Canvas canvas, int width, int height) {
        displayer.width = width;
        displayer.height = height;
        float top = 0f;
        for (DanmakuItem it : getShownItems()) {
            Size size = renderer.measure(it, displayer, config);
            long p = it.getData().getPosition();
            float progress = (timeMs - p) / (float) config.durationMs;
            // Rolling danmaku move right to left. Top and bottom modes are both centred
            // horizontally and stacked in the same downward rows, which wrap to the top once past
            // the view height. Nothing keeps rows from overlapping. The library instead places top
            // danmaku at the top and bottom danmaku at the bottom.
            float left = it.getData().getMode() == DanmakuItemData.MODE_ROLLING
                    ? width - progress * (width + size.getWidth()) : (width - size.getWidth()) / 2f;
            it.rect.set(left, top, left + size.getWidth(), top + size.getHeight());
            int save = canvas.save();
            canvas.translate(left, top);
            renderer.draw(it, canvas, displayer, config);
            canvas.restoreToCount(save);
            top += size.getHeight();
            if (top > height) top = 0f;
        }
    }

    private void invalidate() {
        if (view != null) view.postInvalidate();
    }
}
