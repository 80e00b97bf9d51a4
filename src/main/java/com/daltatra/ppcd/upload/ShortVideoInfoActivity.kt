/*
 * Edits a short video's title, description and cover before it is sent. onViewsBound picks the
 * mode. With formType 1 it fills the fields from the passed ShortVideoBean; otherwise it takes a
 * cover frame from the file at videoPath. Picking a new cover goes through
 * SelectLocalImageActivity and only replaces coverPath. save builds one request. An existing video
 * is named by its mediaKey and goes to the edit address, while a new one carries the video file
 * and goes to the upload address. Success answers RESULT_OK and closes the screen.
 */
package com.daltatra.ppcd.upload

import android.app.Activity
import android.content.Intent
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.databinding.ActivityShortVideoInfoBinding
import com.daltatra.ppcd.utils.VideoFrameExtractor
import com.lzy.okgo.model.HttpParams
import java.io.File
import media.MediaType
import org.json.JSONObject

/**
 * A short video's title and cover: a new upload ("formType" 0, the picked "videoPath") is sent
 * with them; an uploaded one ("formType" 1, "shortVideoBean") has them changed. A title is needed.
 */
class ShortVideoInfoActivity : NormalActivity() {

    private lateinit var binding: ActivityShortVideoInfoBinding
    /**
     * Non-null only in edit mode, and save uses it to choose between the edit and the upload
     * request.
     */
    private var video: ShortVideoBean? = null
    private var videoPath = ""
    /**
     * Empty means there is no cover file to send; in edit mode it stays empty until the user picks
     * one.
     */
    private var coverPath = ""

    override fun getLayoutRes(): Int = R.layout.activity_short_video_info

    override fun onViewsBound() {
        binding = ActivityShortVideoInfoBinding.bind(dynamicView!!)
        setTitleRes(R.string.short_video_info)
        if (intent.getIntExtra("formType", 0) == 1) {
            // A hard cast: formType 1 needs the bean extra.
            video = intent.getSerializableExtra("shortVideoBean") as ShortVideoBean
            binding.editTitle.setText(video?.title)
            ImageLoader.loadImage(this, video?.coverImgUrl, binding.faceImage)
        } else {
            videoPath = intent.getStringExtra("videoPath") ?: ""
            // The frame is read at once and the extractor released right after; a null frame
            // leaves coverPath empty, so no cover is sent unless one is picked.
            val extractor = VideoFrameExtractor(videoPath)
            coverPath = extractor.getCoverFrame() ?: ""
            extractor.release()
            ImageLoader.loadImage(this, coverPath, binding.faceImage)
        }
        binding.selectFaceImage.setOnClickListener {
            // Asks for one photo; the answer comes back in onActivityResult under REQUEST_COVER.
            startActivityForResult(
                Intent(this, SelectLocalImageActivity::class.java).putExtra("maxCount", 1).putExtra("mediaType", MediaType.PHOTO),
                REQUEST_COVER
            )
        }
        binding.uploadBtn.setOnClickListener { save() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_COVER || resultCode != Activity.RESULT_OK) return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val cover = (data?.getSerializableExtra("imagePathList") as? List<LocalMediaBean>)?.firstOrNull() ?: return
        coverPath = cover.path
        ImageLoader.loadImage(this, coverPath, binding.faceImage)
    }

    private fun save() {
        // Trimmed, so a title of only spaces counts as empty.
        val title = binding.editTitle.text.toString().trim()
        if (title.isEmpty()) {
            ToastUtils.showShort(R.string.short_video_title_empty)
            return
        }
        val params = HttpParams().apply {
            put("title", title)
            put("description", binding.editContext.text.toString().trim())
            if (coverPath.isNotEmpty()) put("cover", File(coverPath))
        }
        val existing = video
        // The mode is decided by video, not by reading formType again: mediaKey for an edit, the
        // video file for a new upload.
        val url = if (existing != null) {
            params.put("mediaKey", existing.mediaKey)
            ApiUrls.editUploadedVideoUrl()
        } else {
            params.put("video", File(videoPath))
            ApiUrls.uploadVideoUrl()
        }
        // The dialog is closed in both callbacks. On error the screen stays open with its fields,
        // showing the server's message only when one came back.
        showProgressDialog()
        HttpRequester.post(url, object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                dismissProgressDialog()
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(code: String?, msg: String?) {
                dismissProgressDialog()
                if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
            }
        }, params)
    }

    companion object {
        private const val REQUEST_COVER = 1004
    }
}
