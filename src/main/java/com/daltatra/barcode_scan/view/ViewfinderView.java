/*
 * Draws the scan window over the preview: a centred square whose side is two thirds of the view's
 * shorter side, outlined in green, with a translucent black mask over everything outside it.
 */
package com.daltatra.barcode_scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The scanning frame drawn over the camera preview: a square in the middle with the rest dimmed. */
public class ViewfinderView extends View {
    private final Paint mask = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 0x60 on black, about 38% opaque.
        mask.setColor(0x60000000);
        border.setColor(Color.GREEN);
        border.setStyle(Paint.Style.STROKE);
        // A 4 dp stroke converted to pixels for this screen's density.
        border.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Example: a 1080x1920 view gives side 720, left 180 and top 600.
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2, top = (h - side) / 2;
        // Four bands cover above, below, left of and right of the square, so the window itself
        // stays unmasked.
        canvas.drawRect(0, 0, w, top, mask);
        canvas.drawRect(0, top + side, w, h, mask);
        canvas.drawRect(0, top, left, top + side, mask);
        canvas.drawRect(left + side, top, w, top + side, mask);
        canvas.drawRect(left, top, left + side, top + side, border);
    }
}
