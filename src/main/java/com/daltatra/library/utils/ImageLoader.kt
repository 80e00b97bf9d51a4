package com.daltatra.library.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Image loading through Glide.
 */
object ImageLoader {
    /**
     * Loads url into imageView. placeholder and errorRes are drawables (0 = none), cache false
     * skips the caches, width > 0 decodes at that width (height kept in proportion), and listener
     * hears the result.
     */
    fun loadImage(
        context: Context, url: String?, imageView: ImageView, placeholder: Int = 0, errorRes: Int = 0,
        cache: Boolean = true, width: Int = 0, listener: RequestListener<Drawable>? = null
    ) {
        var options = RequestOptions()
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
}
