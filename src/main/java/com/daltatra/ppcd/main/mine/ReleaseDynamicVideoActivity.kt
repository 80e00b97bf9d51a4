/*
 * Builds a video post from the LocalMediaBean that start puts in the intent, then hands a
 * DynamicCacheBean to ReleaseDynamicActivity.release. onViewsBound takes one frame through
 * VideoFrameExtractor as the default cover and wires the cover picker, preview, place and labels.
 * onActivityResult sends the cover pick into coverPath and any other result to the shared Place
 * helper, which also fills its fields into the cache just before release.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.database.bean.DynamicCacheBean
import com.daltatra.ppcd.databinding.ActivityReleaseDynamicVideoBinding
import com.daltatra.ppcd.upload.SelectLocalImageActivity
import com.daltatra.ppcd.utils.VideoFrameExtractor
import media.MediaType

/**
 * Writes a video post: the video picked on "my posts", its cover (the first frame, or a picture
 * the user picks), a text, a place and labels; publishing sends it as ReleaseDynamicActivity does.
 */
class ReleaseDynamicVideoActivity : NormalActivity() {

    private lateinit var binding: ActivityReleaseDynamicVideoBinding
    private lateinit var video: LocalMediaBean
    /**
     * An empty coverPath means there is no cover, and onRightClick refuses to publish until the
     * extracted frame or a picked picture sets it.
     */
    private var coverPath = ""
    private val place = ReleaseDynamicActivity.Place()

    override fun getLayoutRes(): Int = R.layout.activity_release_dynamic_video

    override fun onViewsBound() {
        binding = ActivityReleaseDynamicVideoBinding.bind(dynamicView!!)
        setTitleRes(R.string.releaseDynamic)
        setRightTextRes(R.string.release)
        // This is a hard cast, so a missing extra or one of another type throws here; start always
        // puts a LocalMediaBean under KEY_VIDEO.
        video = intent.getSerializableExtra(KEY_VIDEO) as LocalMediaBean
        val extractor = VideoFrameExtractor(video.path)
        // A null frame becomes "", which showCover turns into a hidden cover container rather than
        // a failed image load.
        showCover(extractor.getCoverFrame() ?: "")
        // The extractor is released as soon as the one frame is taken, so it must not be used
        // after this line.
        extractor.release()
        binding.addCoverContainer.setOnClickListener {
            startActivityForResult(
                Intent(this, SelectLocalImageActivity::class.java)
                    .putExtra("maxCount", 1).putExtra("mediaType", MediaType.PHOTO),
                REQUEST_COVER
            )
        }
        binding.previewVideo.setOnClickListener { DynamicVideoPreviewActivity.start(this, video.path) }
        binding.location.setOnClickListener { place.pick(this) }
        ReleaseDynamicActivity.showLabels(binding.tagContent, binding.tvTagCount)
    }

    private fun showCover(path: String) {
        coverPath = path
        binding.coverImageContainer.visibility = if (path.isEmpty()) View.GONE else View.VISIBLE
        if (path.isNotEmpty()) ImageLoader.loadImage(this, path, binding.coverImage)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cover results are checked first; every other request goes to place.onResult, and the
        // location row is refreshed only when that call returns true.
        if (requestCode == REQUEST_COVER && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val picked = data?.getSerializableExtra("imagePathList") as? List<LocalMediaBean>
            // Only the first picked item is used, matching maxCount 1; an empty or missing list
            // keeps the current cover.
            picked?.firstOrNull()?.let { showCover(it.path) }
        } else if (place.onResult(requestCode, resultCode, data)) {
            binding.location.text = place.shownText(this)
        }
    }

    override fun onRightClick(view: View) {
        if (coverPath.isEmpty()) {
            ToastUtils.showShort(R.string.add_cover_tip)
            return
        }
        val cache = DynamicCacheBean().apply {
            // Without a logged-in user the post is built with uid 0.
            uid = UserSession.getUserInfo()?.id ?: 0
            dynamicType = 2
            description = binding.editContent.text.toString().trim()
            videoPath = video.path
            // The label is needed because inside apply a bare coverPath names the bean's own
            // field, not this activity's.
            coverPath = this@ReleaseDynamicVideoActivity.coverPath
            labels = ReleaseDynamicActivity.selectedLabels(binding.tagContent)
        }
        // This runs after the bean is built so the place fields are added to the finished cache.
        place.fill(cache)
        ReleaseDynamicActivity.release(cache)
        // The screen closes right after release is called, without waiting for any outcome.
        finish()
    }

    companion object {
        private const val KEY_VIDEO = "video"
        private const val REQUEST_COVER = 1002

        fun start(context: Context, video: LocalMediaBean) {
            context.startActivity(Intent(context, ReleaseDynamicVideoActivity::class.java).putExtra(KEY_VIDEO, video))
        }
    }
}
