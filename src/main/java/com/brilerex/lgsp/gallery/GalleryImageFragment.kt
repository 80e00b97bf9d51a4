/*
 * Shows one gallery image from a web address or a local path. newInstance stores the url and
 * position in the fragment arguments, and onViewCreated reads them back. It then sets the zoom
 * range and tap handling on the SubsamplingScaleImageView and calls loadImage. For remote images,
 * loadImage downloads the file first and then shows it either in the GIF ImageView or in the scale
 * view, sized from the decoded bounds. Local paths are shown directly. Each path ends by hiding
 * the progress view.
 */
package com.brilerex.lgsp.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brilerex.lgsp.R
import com.brilerex.library.base.BaseFragment
import com.brilerex.library.utils.ImageUtil
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.CompatDecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder
import java.io.File

class GalleryImageFragment : BaseFragment() {
    private var url: String? = null
    private var position = 0

    companion object {
        /**
         * Values travel in the arguments bundle so they survive the fragment being recreated.
         */
        fun newInstance(position: Int, url: String): GalleryImageFragment {
            val args = Bundle()
            args.putString("image_url", url)
            args.putInt("position", position)
            val fragment = GalleryImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_picture_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url = arguments?.getString("image_url")
        position = arguments?.getInt("position") ?: 0

        // Starts with zoom between 1x and 4x and a center-inside fit; tall downloaded images lower
        // the minimum scale later.
        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).setMinScale(1f)
        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).setMaxScale(4f)
        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
            .setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).setOnClickListener {
            // A tap prefers an attached parent fragment and falls back to a host activity that is
            // not finishing; whichever is used must implement IGallery, or the cast throws.
            var parent = parentFragment
            var activity = activity
            if (parent != null && !parent.isDetached) {
                (parent as IGallery).showGoneAnim()
            } else if (activity != null && !activity.isFinishing) {
                (activity as IGallery).showGoneAnim()
            }
        }
        url?.let { loadImage(it) }
    }


    private fun loadImage(url: String) {
        // Remote images are decoded with the Skia decoder into ARGB_8888 bitmaps.
        if (url.startsWith("http") || url.startsWith("https")) {
            requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).setBitmapDecoderFactory(
                CompatDecoderFactory(
                    SkiaImageDecoder::class.java, Bitmap.Config.ARGB_8888
                )
            )
            var imgUrl = url
            // Asks the server for WebP unless the url names a PNG or GIF (case-insensitive), e.g.
            // "a.jpg" becomes "a.jpg?format=webp" and "a.jpg?x=1" becomes "a.jpg?x=1&format=webp".
            if (!url.contains(".png", true) && !url.contains(".gif", true)) {
                imgUrl += if (url.contains("?")) {
                    "&format=webp"
                } else {
                    "?format=webp"
                }
            }

            // Fetches the image as a file; the callbacks call requireView, so they rely on the
            // fragment's view still existing when they run.
            ImageUtil.downloadOnly(this, imgUrl, object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // The GIF test uses the original url, so GIF content goes to the animated
                    // ImageView and the scale view is hidden.
                    if (url.contains(".gif", true)) {
                        requireView().findViewById<ImageView>(R.id.pictureGif).visibility =
                            View.VISIBLE
                        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).visibility =
                            View.GONE
                        ImageUtil.loadGif(
                            this@GalleryImageFragment, resource.absolutePath,
                            requireView().findViewById(R.id.pictureGif),
                            ImageView.ScaleType.FIT_CENTER, true
                        )
                        // Records the cached file path on the visible view as its tag.
                        requireView().findViewById<ImageView>(R.id.pictureGif)
                            .setTag(resource.absolutePath)
                    } else {
                        requireView().findViewById<ImageView>(R.id.pictureGif).visibility =
                            View.GONE
                        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).visibility =
                            View.VISIBLE
                        // Reads only the image's dimensions, without decoding pixels, to choose
                        // the scaling.
                        var options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(resource.absolutePath, options)
                        // For an image taller than the screen, e.g. 540x2000 on a 1080x1000
                        // screen, double-tap zoom becomes 1080/540 = 2 and the minimum scale
                        // becomes 1000/2000 = 0.5, so the whole height can fit.
                        if (options.outHeight > ScreenUtils.getAppScreenHeight()) {
                            requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
                                .setDoubleTapZoomScale(ScreenUtils.getScreenWidth() / options.outWidth.toFloat())
                            requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
                                .setMinScale(ScreenUtils.getAppScreenHeight() / options.outHeight.toFloat())
                            // Images that ImageUtil.isLongImage accepts are anchored at their
                            // start instead of centered.
                            if (ImageUtil.isLongImage(options.outWidth, options.outHeight)) {
                                requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
                                    .setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                            }
                        }
                        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
                            .setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(resource.absolutePath))
                        requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
                            .setTag(resource.absolutePath)

                    }
                    requireView().findViewById<View>(R.id.progress).visibility = View.GONE
                }

                // On a failed download the scale view shows the default mipmap image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
                        .setImage(com.davemorrissey.labs.subscaleview.ImageSource.resource(R.mipmap.image_default))
                    requireView().findViewById<View>(R.id.progress).visibility = View.GONE
                }

                // No-op: there is no placeholder to restore.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })


        } else {
            // Non-http urls are treated as local files: GIFs are loaded straight into the GIF view
            // and other images are handed to the scale view as a uri.
            if (url.contains(".gif", true)) {
                requireView().findViewById<ImageView>(R.id.pictureGif).visibility =
                    View.VISIBLE
                requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).visibility =
                    View.GONE
                ImageUtil.loadGif(
                    this@GalleryImageFragment, url,
                    requireView().findViewById(R.id.pictureGif),
                    ImageView.ScaleType.FIT_CENTER, true
                )
                requireView().findViewById<View>(R.id.progress).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.pictureGif).visibility =
                    View.GONE
                requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.progress).visibility = View.GONE
                requireView().findViewById<SubsamplingScaleImageView>(R.id.pictureImage)
                    .setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(url))
            }
        }

    }


}
