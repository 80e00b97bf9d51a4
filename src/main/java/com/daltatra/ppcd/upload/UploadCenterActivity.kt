/*
 * Shows the user's upload counts and starts the upload flow. The counts are fetched on every
 * onResume, so they are read again whenever this screen comes back to the front. The upload button
 * asks SelectLocalImageActivity for one video. The first file it returns is passed as videoPath to
 * ShortVideoInfoActivity in new-upload mode (formType 0).
 */
package com.daltatra.ppcd.upload

import android.app.Activity
import android.content.Intent
import android.view.View
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.databinding.ActivityUploadCenterBinding
import com.daltatra.ppcd.utils.NormalUtil
import media.MediaType
import org.json.JSONObject

/**
 * The user's upload centre: counts of their uploads, plays, likes and published videos; "my
 * videos" opens the uploaded list, "upload" picks a video and opens its details to send it.
 */
class UploadCenterActivity : NormalActivity() {

    private lateinit var binding: ActivityUploadCenterBinding

    override fun getLayoutRes(): Int = R.layout.activity_upload_center

    override fun onViewsBound() {
        binding = ActivityUploadCenterBinding.bind(dynamicView!!)
        setTitleRes(R.string.upload_center)
        // The upload layout starts hidden, and nothing in this screen shows it again.
        binding.uploadLayout.visibility = View.GONE
        binding.mineVideo.setOnClickListener {
            startActivity(Intent(this, UploadedShortVideoActivity::class.java))
        }
        binding.uploadVideo.setOnClickListener {
            startActivityForResult(
                Intent(this, SelectLocalImageActivity::class.java)
                    .putExtra("maxCount", 1).putExtra("mediaType", MediaType.VIDEO),
                REQUEST_VIDEO
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than once in onViewsBound keeps the counts current after any
        // screen opened from here returns.
        loadCounts()
    }

    private fun loadCounts() {
        HttpRequester.request(ApiUrls.uploadCenterUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // A null body leaves the previous counts on screen; a missing field reads as 0
                // through optInt.
                json ?: return
                binding.uploadCounts.text = NormalUtil.formatCount(json.optInt("uploadCount"))
                binding.playCounts.text = NormalUtil.formatCount(json.optInt("playCount"))
                binding.fabulousCounts.text = NormalUtil.formatCount(json.optInt("likeCount"))
                binding.releaseCounts.text = NormalUtil.formatCount(json.optInt("releaseCount"))
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK) return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val video = (data?.getSerializableExtra("imagePathList") as? List<LocalMediaBean>)?.firstOrNull() ?: return
        // Not started for result: this screen sees a finished upload only through the counts
        // reloaded in onResume.
        startActivity(Intent(this, ShortVideoInfoActivity::class.java).putExtra("formType", 0).putExtra("videoPath", video.path))
    }

    companion object {
        private const val REQUEST_VIDEO = 1003
    }
}
