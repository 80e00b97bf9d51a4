package com.daltatra.ppcd.video

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import app.ad.player.ActionHolder
import app.ad.player.AdvertPlaybackController
import app.ad.player.BarrageGenerator
import app.ad.player.VideoAction
import com.daltatra.library.base.BaseActivity
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.ActivityVideoBaseBinding
import com.daltatra.ppcd.dlna.CastManager
import com.daltatra.ppcd.screenshare.ScreenShareActivity
import connect.Subscription
import org.fourthline.cling.support.model.PositionInfo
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

    /** 1 while the TV plays, 0 while it is paused or stopped. */
    var playState = 0
        private set

    /** The length of what the TV plays, in seconds, as it reports it. */
    private var castDuration = 0L
    private val castHandler = Handler(Looper.getMainLooper())

    /** While cast, the TV's position is asked for each second. */
    private val positionPoll = object : Runnable {
        override fun run() {
            if (cTime <= 0) return
            CastManager.getCurrentController().getPositionInfo(PositionCallback(this@VideoBaseActivity))
            castHandler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        advertController = AdvertPlaybackController(binding.videoPlayer, binding.adPlayer)
        binding.adPlayer.visibility = View.GONE
        binding.shareContent.visibility = View.GONE
        binding.fullLoading.visibility = View.GONE
        binding.leftBack.setOnClickListener { finish() }
        initShareBar()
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

    /** Opens the cast screen; a device connected there casts the current episode. */
    fun openScreenShare() {
        startActivityForResult(Intent(this, ScreenShareActivity::class.java), SCREEN_SHARE_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCREEN_SHARE_REQUEST && data?.getBooleanExtra("ScreenShareInit", false) == true) startCast()
    }

    fun setPlayState(state: Int) {
        runOnUiThread {
            playState = state
            binding.playStatus.isSelected = state == 1
        }
    }

    /** Hands the current episode to the connected TV and plays it there; the local player pauses. */
    protected fun startCast() {
        val bean = currentBean ?: return
        binding.videoPlayer.onVideoPause()
        binding.shareContent.visibility = View.VISIBLE
        cTime = maxOf(1L, binding.videoPlayer.getCurrentPositionWhenPlaying() / 1000)
        CastManager.subscript(object : Subscription {
            override fun onPlay() = setPlayState(1)
            override fun onPause() = setPlayState(0)
            override fun onStop() = setPlayState(0)
            override fun onTimeSpan(timeSpan: String) {
                castDuration = PositionInfo.seconds(timeSpan)
                runOnUiThread { binding.shareTotal.text = timeSpan }
            }
        })
        val controller = CastManager.getCurrentController()
        controller.setAvTransportUri(bean.mediaUrl, bean.title, object : callback.ActionCallback<Unit> {
            override fun onSuccess(result: Unit) = controller.play("1", ActionResultCallback(this@VideoBaseActivity))
            override fun onFailure(msg: String) {
                runOnUiThread {
                    CastManager.setMsubscription(null)
                    cTime = 0
                    castHandler.removeCallbacks(positionPoll)
                    binding.shareContent.visibility = View.GONE
                    binding.videoPlayer.onVideoResume()
                    Toast.makeText(this@VideoBaseActivity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
        castHandler.removeCallbacks(positionPoll)
        castHandler.post(positionPoll)
    }

    /** The cast bar: play/pause, seek, another TV, and leaving the TV for the phone. */
    private fun initShareBar() {
        binding.playStatus.setOnClickListener {
            val controller = CastManager.getCurrentController()
            if (playState == 1) {
                controller.pause(object : callback.ActionCallback<Unit> {
                    override fun onSuccess(result: Unit) = setPlayState(0)
                    override fun onFailure(msg: String) {}
                })
            } else {
                controller.play("1", ActionResultCallback(this))
            }
        }
        binding.shareProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                CastManager.getCurrentController().seek(castDuration * seekBar.progress / seekBar.max, null)
            }
        })
        binding.changeMachine.setOnClickListener { openScreenShare() }
        binding.shareOut.setOnClickListener {
            CastManager.getCurrentController().stop(DlnaResultCallback())
            CastManager.setMsubscription(null)
            cTime = 0
            castHandler.removeCallbacks(positionPoll)
            binding.shareContent.visibility = View.GONE
            binding.videoPlayer.onVideoResume()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        castHandler.removeCallbacks(positionPoll)
        CastManager.setMsubscription(null)
        binding.adPlayer.release()
        binding.videoPlayer.release()
        super.onDestroy()
    }

    companion object {
        const val SCREEN_SHARE_REQUEST = 0x5C
    }
}
