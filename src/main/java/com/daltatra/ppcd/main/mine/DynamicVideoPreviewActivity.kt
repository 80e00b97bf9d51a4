/*
 * Plays one video, given by the video_path extra that Launcher.start puts in the Intent, in a
 * looping player with its title, back and fullscreen buttons hidden. Playback follows the activity
 * lifecycle: it pauses in onPause, resumes in onResume, and players are released through
 * VideoManager in onDestroy.
 */
package com.daltatra.ppcd.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.databinding.ActivityDynamicVideoPreviewBinding

import videomanager.VideoManager

class DynamicVideoPreviewActivity : NormalActivity() {
    private lateinit var binding: ActivityDynamicVideoPreviewBinding

    override fun getLayoutRes(): Int {
        return R.layout.activity_dynamic_video_preview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if dynamicView is null; onPause, onResume and onBackPressed all rely on
        // binding being set here.
        binding = ActivityDynamicVideoPreviewBinding.bind(dynamicView!!)

        setTitleRes(R.string.previewVideo)
        val path = intent.getStringExtra("video_path")
        // A missing extra falls back to an empty string rather than null.
        binding.player.setUp(path ?: "", false, "")
        binding.player.titleTextView.visibility = View.GONE
        binding.player.backButton.visibility = View.GONE
        binding.player.fullscreenButton.visibility = View.GONE
        binding.player.setLooping(true)
        binding.player.startPlayLogic()
    }

    override fun onBackPressed() {
        // Drops the player's callback before the activity finishes.
        binding.player.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        binding.player.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.onVideoResume()
    }

    override fun onDestroy() {
        VideoManager.releaseAll()
        super.onDestroy()
    }

    companion object Launcher {
        fun start(context: Context, videoPath: String) {
            val intent = Intent(context, DynamicVideoPreviewActivity::class.java)
            // This key must match the one onCreate reads.
            intent.putExtra("video_path", videoPath)
            context.startActivity(intent)
        }
    }
}
