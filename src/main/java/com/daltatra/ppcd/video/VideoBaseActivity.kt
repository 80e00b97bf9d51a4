package com.daltatra.ppcd.video

import android.os.Bundle
import android.view.View
import app.ad.player.ActionHolder
import app.ad.player.AdvertPlaybackController
import app.ad.player.BarrageGenerator
import app.ad.player.VideoAction
import com.daltatra.library.base.BaseActivity
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.ActivityVideoBaseBinding
import com.daltatra.ppcd.video.player.LiteVideoAdPlayer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The frame of a player screen: the episode player, the advert player over it, the content below
 * (bottomContainer), and the advert controller that plays the adverts between them.
 */
abstract class VideoBaseActivity : BaseActivity() {
    lateinit var binding: ActivityVideoBaseBinding
        private set

    /** The episode playing. */
    var currentBean: VideoBaseBean? = null

    /** Cast position in seconds while the video plays on a TV; 0 when not cast. */
    var cTime = 0L

    lateinit var advertController: AdvertPlaybackController
        private set

    val barrageGenerator = BarrageGenerator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        advertController = AdvertPlaybackController(binding.videoPlayer, binding.adPlayer)
        binding.adPlayer.visibility = View.GONE
        binding.shareContent.visibility = View.GONE
        binding.fullLoading.visibility = View.GONE
        binding.leftBack.setOnClickListener { finish() }
        // A mid-roll advert that ends (or is left) gives the screen back to the episode.
        binding.adPlayer.listener = object : LiteVideoAdPlayer.AdListener {
            override fun onAdFinished() {
                advertController.resumeAfterFullscreen()
            }

            override fun onBuyVip() {
                onBuyVipClick()
            }
        }
    }

    /** The advert controller asks the screen to show the advert player or go full screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoAction(holder: ActionHolder) {
        when (holder.action) {
            VideoAction.ACTION_PLAY -> binding.adPlayer.visibility = View.VISIBLE
            VideoAction.ACTION_FULL -> binding.videoPlayer.isIfCurrentIsFullscreen = true
        }
    }

    protected open fun onBuyVipClick() {}

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        binding.adPlayer.release()
        binding.videoPlayer.release()
        super.onDestroy()
    }
}
