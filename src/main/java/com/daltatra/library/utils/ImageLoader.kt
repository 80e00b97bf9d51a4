package com.daltatra.library.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.FileOutputStream

/**
 * Image loading through Glide.
 */
object ImageLoader {
    /**
     * Loads url into imageView. placeholder and errorRes are drawables (0 = none), cache false
     * skips the caches, width > 0 decodes at that width (height kept in proportion), listener
     * hears the result; cornerRadius > 0 rounds the corners (px), scaleType sets the view's, and
     * blurRadio blurs the image.
     */
    /** Re-encodes the image at path in format, next to it; the new file's path (path itself when it can't be read). */
    fun convertFormat(path: String, format: Bitmap.CompressFormat): String {
        val bitmap = BitmapFactory.decodeFile(path) ?: return path
        val out = File(path.substringBeforeLast('.') + "_converted." + if (format == Bitmap.CompressFormat.PNG) "png" else "jpg")
        FileOutputStream(out).use { bitmap.compress(format, 90, it) }
        return out.absolutePath
    }

    /** A WebP image as a JPEG, which every server takes. */
    fun convertWebpImage(path: String): String = convertFormat(path, Bitmap.CompressFormat.JPEG)

    fun loadImage(
        context: Context, url: String?, imageView: ImageView, placeholder: Int = 0, errorRes: Int = 0,
        cache: Boolean = true, width: Int = 0, listener: RequestListener<Drawable>? = null,
        cornerRadius: Int = 0, scaleType: ImageView.ScaleType? = null, blurRadio: Boolean = false
    ) {
        scaleType?.let { imageView.scaleType = it }
        var options = RequestOptions()
        val transformations = listOfNotNull(if (blurRadio) BlurTransformation() else null, if (cornerRadius > 0) RoundedCorners(cornerRadius) else null)
        if (transformations.isNotEmpty()) options = options.transform(*transformations.toTypedArray())
        if (placeholder != 0) options = options.placeholder(placeholder)
        if (errorRes != 0) options = options.error(errorRes)
        if (!cache) options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        if (width > 0) options = options.override(width, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
        Glide.with(context).load(url).apply(options).listener(listener).into(imageView)
    }

    /** Loads url into imageView cropped to a circle (avatars). */
    fun loadCircle(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /**
     * Loads url into imageView with rounded corners (px, 0 = none), a scale type, a placeholder
     * drawable and, with width and height > 0, decoded at that size (music screens).
     */
    fun load(
        context: Context, url: String?, image: ImageView, cornerRadius: Int = 0,
        scaleType: ImageView.ScaleType? = null, placeholder: Int = 0, width: Int = 0, height: Int = 0,
        listener: RequestListener<Drawable>? = null
    ) {
        if (scaleType != null) image.scaleType = scaleType
        var options = RequestOptions()
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        if (cornerRadius > 0) options = options.transform(RoundedCorners(cornerRadius))
        if (width > 0 && height > 0) options = options.override(width, height)
        Glide.with(context).load(url).apply(options).listener(listener).into(image)
    }

    /**
     * Loads url into imageView with a scale type and corners (px, 0 = none); a GIF (isGif) plays,
     * as Glide decodes animated images by itself.
     */
    fun loadImageScaled(
        context: Context, url: String?, imageView: ImageView, scaleType: ImageView.ScaleType, isGif: Boolean = false,
        radius: Int = 0
    ) = load(context, url, imageView, radius, scaleType)

    /**
     * Saves the downloaded image file at path into the device's pictures as a JPEG, typed image/jpeg
     * (Android 11 and later refuse the wildcard image type that ImageUtils.save2Album inserts).
     */
    fun saveImage(context: Context, path: String) {
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /** Downloads url to a file and hands it to target. */
    fun load(context: Context, url: String, target: CustomTarget<File>) {
        Glide.with(context).downloadOnly().load(url).into(target)
    }

    fun displayImage(
        context: Context, url: String?, imageView: ImageView, scaleType: ImageView.ScaleType? = null,
        placeholder: Int = 0, width: Int = 0, height: Int = 0
    ) = load(context, url, imageView, 0, scaleType, placeholder, width, height)

    /** Loads a user's avatar cut to a circle. */
    fun loadAvatar(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions().transform(CircleCrop())).into(imageView)
    }

    /** A short swell of a like mark that was just set. */
    fun playLikeAnimation(context: Context, view: View) {
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(150) }
    }

    /** Turns a loading mark round and round until stopLoading. */
    fun startLoading(view: ImageView) {
        view.animate().cancel()
        view.rotation = 0f
        view.visibility = View.VISIBLE
        view.animate().rotationBy(360f * 1000).setDuration(1000L * 1000).setInterpolator(android.view.animation.LinearInterpolator())
    }

    fun stopLoading(view: ImageView) {
        view.animate().cancel()
        view.visibility = View.GONE
    }
}
