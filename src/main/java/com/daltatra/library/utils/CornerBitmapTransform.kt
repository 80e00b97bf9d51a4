/*
 * A Glide bitmap transformation that center-crops to the target size, then rounds the corners by
 * radius; a radius of zero skips rounding. The disk cache key, equals and hashCode all derive from
 * the class name and the radius, so Glide reuses cached results only for the same radius.
 */
package com.daltatra.library.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

class CornerBitmapTransform(private val radius: Int) : BitmapTransformation() {
    private val transformKey = "com.daltatra.library.utils.CornerBitmapTransform"
    private val keyBytes = "com.daltatra.library.utils.CornerBitmapTransform".toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
        // The radius is written as four big-endian bytes, so radius 8 and radius 16 produce
        // different cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val centerCropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

        return if (radius != 0)
            TransformationUtils.roundedCorners(pool, centerCropped, radius)
        else
            centerCropped
    }

    override fun equals(other: Any?): Boolean {
        return other is CornerBitmapTransform && other.radius == radius
    }

    override fun hashCode(): Int {
        return 31 * transformKey.hashCode() + radius
    }
}
