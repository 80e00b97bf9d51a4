/*
 * Shows a splash screen that first resolves the API base URL and then may show a cached ad before
 * opening MainActivity. onCreate starts the BackupServer view model chain and a safety-net timer.
 * When the chain ends, getSplash picks the first unexpired cached ad, loads its image and starts a
 * five-second countdown, or falls back to a two-second timeout. All timers run on
 * countdownHandler, and navigateToMain and onDestroy clear everything queued on it, so whichever
 * path reaches navigation first decides the exit.
 */
package com.daltatra.ppcd.main

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import callback.HttpCallback
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.databinding.ActivitySplashBinding
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.utils.BackupServer
import com.daltatra.ppcd.utils.LocationHelper
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import app.message.MessageBubbleManager
import app.message.TipDialog
import java.util.Date
import org.json.JSONObject

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding

    /**
     * Seconds left on the ad. Each countdown message lowers it by one before the text is redrawn.
     */
    var countdown: Int = 5
    private var advert: AdvertBean? = null
    /**
     * Posted 15 s after onCreate. When it fires, it queues navigation two seconds later.
     */
    private val splashSafetyNet = Runnable { scheduleSplashTimeout() }

    // Counts the ad down once per second and leaves when it reaches zero
    private val countdownHandler: Handler = object : Handler() {
        // With countdown at 5 when the image is ready, the messages at 1 to 4 s show 4, 3, 2 and
        // 1, and the one at 5 s reaches 0 and leaves, so the ad stays up five seconds.
        override fun handleMessage(msg: Message) {
            --countdown
            if (countdown > 0) {
                binding.skipTips.text = getString(R.string.skip_ad, countdown.toString())
                sendEmptyMessageDelayed(100, 1000)
            } else {
                navigateToMain()
            }
        }
    }

    /**
     * The response to the view-tracking request is ignored either way.
     */
    private class SplashAdCallback : HttpCallback<String>() {
        override fun onSuccess(json: String?) {
        }

        override fun onFailure(errId: String?, errMsg: String?) {
        }
    }

    private fun initBackupServer() {
        LocationHelper.getInstance(this).startLocation()
    }

    private fun navigateToMain() {
        // Drops the safety net, pending timeouts and countdown messages, so no timer queued
        // earlier fires another navigation.
        countdownHandler.removeCallbacksAndMessages(null)
        // A restartAd launch only finishes, without starting MainActivity.
        if (!intent.getBooleanExtra("restartAd", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Chain: fetchCountry posts a country that feeds fetchFromUrl. A server info object saves the
     * base URL, and a failure clears the stored one. Both outcomes continue to getSplash.
     */
    private fun observeBackupServer() {
        val viewModel = ViewModelProvider(this)[BackupServer::class.java]
        viewModel.infoLiveData.observe(this) { saveBaseUrl(it) }
        viewModel.failedLiveData.observe(this) {
            if (it) {
                SPUtils.getInstance().remove("keyReleaseBaseUrl")
                getSplash()
            }
        }
        viewModel.countryLiveData.observe(this) { viewModel.fetchFromUrl(it) }
        viewModel.fetchCountry()
    }

    private fun saveBaseUrl(json: JSONObject) {
        val domain = json.optString("api")
        // An api value of x is saved as x/. A missing api field makes optString return an empty
        // string, so only a slash is saved.
        val baseUrl = "$domain/"
        SPUtils.getInstance().put("keyReleaseBaseUrl", baseUrl)
        getSplash()
    }

    private fun scheduleSplashTimeout() {
        // Shared by every no-ad outcome: navigation after two seconds.
        countdownHandler.postDelayed({ navigateToMain() }, 2000)
    }

    private fun loadSplashImage(imageUrl: String) {
        binding.defaultSplash.visibility = View.GONE
        binding.splashContent.visibility = View.VISIBLE

        // The decode width is ScreenUtils.getAppScreenWidth() capped at 750. A value of 1080 loads at 750.
        val width = if (ScreenUtils.getAppScreenWidth() < 750) ScreenUtils.getAppScreenWidth() else 750
        // Both listeners return false, so Glide still applies the result to the target itself.
        ImageLoader.loadImage(this, imageUrl, binding.splashImage, 0, errorRes = 0, cache = true, width = width, listener = object :
            RequestListener<Drawable> {
            override fun onLoadFailed(resource: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // A failed image goes straight on instead of waiting out a countdown.
                navigateToMain()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                binding.splashImage.scaleType = ImageView.ScaleType.FIT_XY
                binding.skipTips.visibility = View.VISIBLE
                binding.skipTips.text = getString(R.string.skip_ad, countdown.toString())
                // The tag marks the view so the fade-in runs only the first time a resource
                // arrives for it.
                if (binding.splashImage.getTag(R.id.view_glide_animate) == null) {
                    binding.splashImage.clearAnimation()
                    val animation = AlphaAnimation(0f, 1f)
                    animation.duration = 300
                    binding.splashImage.startAnimation(animation)
                    binding.splashImage.setTag(R.id.view_glide_animate, true)
                }
                // The countdown starts only once the image is shown.
                countdownHandler.sendEmptyMessageDelayed(100, 1000)
                return false
            }
        })
    }

    fun trackViewUrl(backUrl: String) {
        HttpRequester.requestUrl(backUrl, SplashAdCallback())
    }

    private fun getSplash() {
        // Reaching here means the backup server chain answered, so the 15 s safety net is no
        // longer needed.
        countdownHandler.removeCallbacks(splashSafetyNet)
        initBackupServer()
        val cachedAds = SPUtils.getInstance().getString("splashAdvert")
        if (cachedAds == null || cachedAds.isEmpty()) {
            scheduleSplashTimeout()
            return
        }

        // Ads are stored as base64 text of a JSON list of AdvertBean.
        val json = String(EncodeUtils.base64Decode(cachedAds))
        val listAd = GsonProvider.getGson().fromJson<List<AdvertBean>>(json, object : TypeToken<List<AdvertBean>>() {}.type)
        if (listAd == null || listAd.isEmpty()) {
            scheduleSplashTimeout()
            return
        }

        // Show the first ad whose end time has not passed yet
        for (ad in listAd) {
            // Entries are passed over if the end time is missing, empty or fails to parse, since a
            // null parse result fails the == true test. The first entry whose end time is later
            // than now wins.
            val endTimeStr = ad.endtime ?: continue
            if (endTimeStr.isEmpty()) continue
            val endTime = TimeFormatter.parse(endTimeStr)
            if (endTime?.after(Date()) == true) {
                advert = ad
                loadSplashImage(ad.showURL)
                val viewURL = ad.viewURL
                if (viewURL != null) trackViewUrl(viewURL)
                return
            }
        }
        // No ad is still running, so the standard two-second timeout applies.
        scheduleSplashTimeout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val restartAd = intent.getBooleanExtra("restartAd", false)
        // A splash that is not the task root and has no restartAd closes at once, so a second
        // launch over a running task does not replay the splash.
        if (!isTaskRoot && !restartAd) {
            finish()
        } else {
            MessageBubbleManager.clearAll()
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            BarUtils.setStatusBarVisibility(this, false)
            // When the phone check applies, only the dialog shows and its button closes the
            // screen. No download, server lookup or safety net starts.
            if (NormalUtil.needsPhoneCheck(this)) {
                showPhoneCheckTip()
            } else {
                DownloadManager2.start()
                observeBackupServer()
                // This is the safety net if the backup server chain never calls getSplash. It
                // leaves about 17 seconds after onCreate. Earlier navigation or getSplash clears it.
                countdownHandler.postDelayed(splashSafetyNet, 15000)
            }
        }
    }

    private fun showPhoneCheckTip(): Boolean {
        TipDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setDialogTitle(R.string.tips)
            setMessage(R.string.phone_check_tip)
            setPositiveButton(R.string.ensure) {
                dismiss()
                finish()
            }
        }.show()
        return false
    }

    override fun onDestroy() {
        // Removes every queued timer and countdown message so none navigates after the activity is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the splash can be left only by its timers or by the skip and ad
        // views.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Called from a view. It does nothing before an ad is chosen. Otherwise it opens MainActivity
     * with the ad attached, even for a restartAd launch.
     */
    fun showAdDetail(view: View) {
        if (advert == null) return
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("advertBean", advert)
        startActivity(intent)
        finish()
    }

    /**
     * Skips the remaining countdown and leaves through the same path as the timers.
     */
    fun skipSplash(view: View) {
        navigateToMain()
    }
}
