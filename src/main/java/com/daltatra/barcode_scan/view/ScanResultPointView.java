/*
 * Lays a captured frame over this view with a tappable green dot at the centre of each found code.
 * Tapping a dot reports that code's text, and tapping anywhere else reports a cancel. showResults
 * rebuilds all children on each call: it clears them, stretches the frame across the whole view,
 * then places the dots. A dot's centre is the average of its code's corner points, halved, then
 * scaled from image to view pixels. The vertical scale uses only the height below statusBarHeight
 * and adds that height back, so setStatusBarHeight should be called before showResults.
 */
package com.daltatra.barcode_scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import barcode.BarcodeResult;

/**
 * Shows the frame in which several codes were found, with a mark on each: tapping a mark picks
 * that code, tapping elsewhere cancels.
 */
public class ScanResultPointView extends FrameLayout {
    public interface OnResultPointClickListener {
        void onResultPointClick(String name);

        void onCancel();
    }

    private static final int MARK_DP = 36;
    private OnResultPointClickListener listener;
    private int statusBarHeight;

    public ScanResultPointView(Context context) {
        this(context, null);
    }

    public ScanResultPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps that miss every dot fall through to this view and count as a cancel.
        setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setOnResultPointClickListener(OnResultPointClickListener listener) {
        this.listener = listener;
    }

    /** The frame (image may be null) and a mark at the centre of each code, scaled to this view. */
    public void showResults(List<BarcodeResult> codes, Bitmap image) {
        reset();
        ImageView frame = new ImageView(getContext());
        frame.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.setImageBitmap(image);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The scale falls back to 1 when there is no image or the view has no width yet, so dots
        // then sit at the raw halved coordinates.
        float sx = image == null || getWidth() == 0 ? 1f : getWidth() / (float) image.getWidth();
        // Example: view 1080x2000, status bar 80, image 540x960 gives sx = 2 and sy = 1920/960 =
        // 2, so corners averaging (400,600) put the dot at (400, 680).
        float sy = image == null || getHeight() == 0 ? 1f : (getHeight() - statusBarHeight) / (float) image.getHeight();
        int mark = (int) (MARK_DP * getResources().getDisplayMetrics().density);
        for (BarcodeResult code : codes) {
            float cx = 0, cy = 0;
            Point[] corners = code.getCornerPoints();
            for (Point p : corners) {
                cx += p.x;
                cy += p.y;
            }
            // A code with no corners keeps (0,0), so its dot sits at the top-left without the
            // status-bar offset.
            if (corners.length > 0) {
                // the frame is handed over at half size (ZXing's thumbnail)
                cx = cx / corners.length / 2 * sx;
                cy = cy / corners.length / 2 * sy + statusBarHeight;
            }
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.GREEN);
            point.setBackground(dot);
            LayoutParams lp = new LayoutParams(mark, mark);
            // Subtracting half the dot size puts the dot's centre, not its corner, on (cx, cy).
            lp.leftMargin = (int) cx - mark / 2;
            lp.topMargin = (int) cy - mark / 2;
            // The tag carries the code's text, so the click handler can report which dot was
            // tapped.
            point.setTag(code.getText());
            point.setOnClickListener(v -> {
                if (listener != null) listener.onResultPointClick((String) v.getTag());
            });
            addView(point, lp);
        }
    }

    public void reset() {
        removeAllViews();
    }
}
