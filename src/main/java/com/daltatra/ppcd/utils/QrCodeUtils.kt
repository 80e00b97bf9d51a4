/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo over its centre. createQrCode
 * encodes the content as UTF-8 with error correction level L and no margin. It copies the bit
 * matrix into an ARGB pixel array using the two given colours and passes the result to
 * drawCenteredOverlay when a logo is given. Empty content, negative sizes or a WriterException
 * give null.
 */
package com.daltatra.ppcd.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QrCodeUtils {

    /**
     * drawCenterOverlay
     *
     * @param source base bitmap
     * @param overlay overlay bitmap
     * @param scale overlay's scale
     * @return final bitmap
     */
    private fun drawCenteredOverlay(source: Bitmap?, overlay: Bitmap?, scale: Float): Bitmap? {
        if (source == null) {
            return null
        }

        if (overlay == null) {
            return source
        }

        // 计算缩放比例, 范围[0f-1f>
        val computedScale: Float = if (scale < 0f || scale > 1f) 0.2f else scale


        // A scale outside 0..1 falls back to 0.2, so the logo covers a fifth of each side.
        val sourceWidth = source.width
        val sourceHeight = source.height
        val overlayWidth = overlay.width
        val overlayHeight = overlay.height

        val result = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)

        // 绘制背景图片
        val centerPadding = 0f
        // The canvas is then scaled about the source centre, so the logo, drawn centred at its own
        // size, ends up scale times the source size on each axis. For example, a 100px logo on a
        // 400px source at 0.2 gets a factor of 0.8 and spans 160..240, which is 80px. A non-square
        // logo is stretched to the source's proportions.
        canvas.drawBitmap(source, centerPadding, centerPadding, null)

        // 通过画布的缩放来调整前景内容的大小
        canvas.scale(
            sourceWidth * computedScale / overlayWidth,
            sourceHeight * computedScale / overlayHeight,
            (sourceWidth / 2).toFloat(), (sourceHeight / 2).toFloat()
        )

        // 绘制前景图片
        canvas.drawBitmap(
            overlay,
            (sourceWidth / 2 - overlayWidth / 2).toFloat(),
            (sourceHeight / 2 - overlayHeight / 2).toFloat(),
            null
        )

        return result
    }

    /**
     * @param content string
     * @param imageWidth width
     * @param imageHeight height
     * @param colorRGB color
     * @param backgroundColor background's color
     * @return bitmap
     */
    fun createQrCode(
        content: String?, imageWidth: Int, imageHeight: Int, colorRGB: Int,
        backgroundColor: Int, logo: Bitmap?, scale: Float
    ): Bitmap? {
        if (TextUtils.isEmpty(content)) {
            return null
        }

        if (imageWidth < 0 || imageHeight < 0) {
            return null
        }

        var codeBitmap: Bitmap? = null
        try {
            val hst = Hashtable<EncodeHintType, Any>()
            // 编码
            hst[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // 容错级别
            hst[EncodeHintType.ERROR_CORRECTION] = "L"
            // 设置二维码边的空度，非负数
            hst[EncodeHintType.MARGIN] = "0"

            val matrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                imageWidth,
                imageHeight,
                hst
            )

            // Row-major layout: pixel (x, y) sits at y * imageWidth + x, the same stride later
            // passed to setPixels.
            val pixels = IntArray(imageWidth * imageHeight)
            for (y in 0 until imageHeight) {
                for (x in 0 until imageWidth) {
                    // Set bits are dark modules and take colorRGB; only the requested width and
                    // height are read from the matrix.
                    if (matrix[x, y]) {
                        pixels[y * imageWidth + x] = colorRGB
                    } else {
                        pixels[y * imageWidth + x] = backgroundColor
                    }
                }
            }

            val bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight)
            if (logo != null) {
                codeBitmap = drawCenteredOverlay(bitmap, logo, scale) ?: bitmap
            } else {
                codeBitmap = bitmap
            }
        } catch (e: WriterException) {
            // Only WriterException is caught; in that case the method returns null.
            e.printStackTrace()
        }
        return codeBitmap
    }
}
