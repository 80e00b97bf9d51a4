// Stand-in for AkDanmaku's SimpleRenderer (AkDanmaku is not served): outlined text in the danmaku's colour.
package com.kuaishou.akdanmaku.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.kuaishou.akdanmaku.DanmakuConfig;
import com.kuaishou.akdanmaku.data.DanmakuItem;
import com.kuaishou.akdanmaku.data.DanmakuItemData;
import com.kuaishou.akdanmaku.ui.DanmakuDisplayer;
import com.kuaishou.akdanmaku.utils.Size;

public class SimpleRenderer implements DanmakuRenderer {
    public static final int DEFAULT_DARK_COLOR = Color.argb(255, 0x22, 0x22, 0x22);
    private static final float BASE_TEXT_SIZE = 36f;

    protected final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public SimpleRenderer(Context context) {
        this.context = context;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
    }

    public static float getCacheHeight(Paint paint) {
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public TextPaint getStrokePaint() {
        return strokePaint;
    }

    @Override
    public void updatePaint(DanmakuItem item, DanmakuDisplayer displayer, DanmakuConfig config) {
        DanmakuItemData data = item.getData();
        textPaint.setColor(data.getTextColor());
        // The text size here is a fixed 36 px times the config scale, and the item's own
        // getTextSize() and the displayer argument are ignored. The library's renderer sizes text
        // from each danmaku's text size.
        textPaint.setTextSize(BASE_TEXT_SIZE * config.textSizeScale);
        textPaint.setFakeBoldText(config.bold);
        textPaint.setAlpha((int) (255 * config.alpha));
        strokePaint.setTextSize(textPaint.getTextSize());
        strokePaint.setColor(data.getTextColor() == DEFAULT_DARK_COLOR ? Color.WHITE : Color.BLACK);
    }

    @Override
    public Size measure(DanmakuItem item, DanmakuDisplayer displayer, DanmakuConfig config) {
        updatePaint(item, displayer, config);
        String content = item.getData().getContent();
        return new Size((int) (textPaint.measureText(content) + 6), (int) (getCacheHeight(textPaint) + 6));
    }

    @Override
    public void draw(DanmakuItem item, Canvas canvas, DanmakuDisplayer displayer, DanmakuConfig config) {
        updatePaint(item, displayer, config);
        String content = item.getData().getContent();
        float y = 3f - textPaint.ascent();
        canvas.drawText(content, 3f, y, strokePaint);
        canvas.drawText(content, 3f, y, textPaint);
    }
}
