/*
 * analyze copies each frame's Y plane into a ZXing luminance source, decode searches it through a
 * HybridBinarizer, and greyImage turns the source's thumbnail into a Bitmap. analyseEnabled is
 * shared between the camera's analyzer thread and the screen: it is volatile, read at the start of
 * each frame and cleared on the analyzer thread after a hit. Results reach the listener through a
 * Handler on the main looper.
 */
package com.daltatra.barcode_scan.analyser;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import barcode.BarcodeResult;

/**
 * Decodes QR codes (ZXing) from the luminance plane of each camera frame. A frame with codes turns
 * analysis off and hands the codes, with the frame as a grey image, to the listener on the main
 * thread; the screen turns analysis back on when it wants more.
 */
public class BarcodeAnalyser implements ImageAnalysis.Analyzer {
    public interface OnAnalyseListener {
        void onAnalysed(Bitmap image, List<BarcodeResult> barcodes);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean analyseEnabled;
    private PreviewView previewView;
    private OnAnalyseListener listener;

    public void setPreviewView(PreviewView previewView) {
        this.previewView = previewView;
    }

    public void setAnalyseEnabled(boolean enabled) {
        this.analyseEnabled = enabled;
    }

    public void setOnAnalyseListener(OnAnalyseListener listener) {
        this.listener = listener;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        try {
            // Returning here still runs the finally block, so the frame is closed either way.
            if (!analyseEnabled) return;
            int width = image.getWidth();
            int height = image.getHeight();
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            // rowStride becomes the source's data width while width crops each row; for a 640x480
            // frame with rowStride 704, 640 bytes are read from each 704-byte row.
            int rowStride = plane.getRowStride();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, width, height, false);
            List<BarcodeResult> codes = decode(new BinaryBitmap(new HybridBinarizer(source)));
            if (codes.isEmpty()) return;
            // Cleared before posting, so the next frame is skipped even if the listener hasn't run
            // yet.
            analyseEnabled = false;
            Bitmap frame = greyImage(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight());
            main.post(() -> {
                // The listener is read when the post runs on the main thread, not when the frame
                // was decoded.
                if (listener != null) listener.onAnalysed(frame, codes);
            });
        } finally {
            // CameraX expects each ImageProxy to be closed before it delivers further frames.
            image.close();
        }
    }

    private static List<BarcodeResult> decode(BinaryBitmap bitmap) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<BarcodeResult> codes = new ArrayList<>();
        Result[] results;
        try {
            // The multi reader goes first; when it finds nothing, a single QRCodeReader gets one
            // more try with the same hints, and any failure there gives an empty list.
            results = new QRCodeMultiReader().decodeMultiple(bitmap, hints);
        } catch (NotFoundException e) {
            try {
                results = new Result[]{new QRCodeReader().decode(bitmap, hints)};
            } catch (Exception again) {
                return codes;
            }
        }
        for (Result r : results) {
            ResultPoint[] points = r.getResultPoints();
            Point[] corners = new Point[points == null ? 0 : points.length];
            // Corners are truncated to whole pixels of the full frame, e.g. (120.7, 45.2) becomes
            // (120, 45); a result with no points gets an empty array.
            for (int i = 0; i < corners.length; i++) corners[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            codes.add(new BarcodeResult(r.getText(), corners));
        }
        return codes;
    }

    /** ZXing's thumbnail is at half size, as ARGB ints. */
    private static Bitmap greyImage(int[] pixels, int width, int height) {
        // For a 640x480 frame, the thumbnail and so this bitmap are 320x240.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
