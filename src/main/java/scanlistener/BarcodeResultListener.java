package scanlistener;

import android.graphics.Bitmap;

import java.util.List;

import barcode.BarcodeResult;

/** Hears the codes of a frame; returns true when it took them (feedback then plays). */
public interface BarcodeResultListener {
    boolean onResult(Bitmap image, List<BarcodeResult> codes);
}
