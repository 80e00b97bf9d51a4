package barcode;

import android.graphics.Point;

/** One code found in a frame: its text and its corners in the frame's pixels. */
public class BarcodeResult {
    private final String text;
    private final Point[] cornerPoints;

    public BarcodeResult(String text, Point[] cornerPoints) {
        this.text = text;
        this.cornerPoints = cornerPoints;
    }

    public String getText() {
        return text;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }
}
