package app.ad.player

import android.view.View
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.bean.AdvertPlayPointBean
import com.daltatra.ppcd.video.player.LiteVideoAdPlayer
import com.daltatra.ppcd.video.player.LiteVideoPlayer
import org.greenrobot.eventbus.EventBus
import videomanager.VideoManager

/**
 * 广告播放控制器：负责广告播放点、贴片广告播放以及上报。
 */
class AdvertPlaybackController(
    private val player: LiteVideoPlayer,
    private val adPlayer: LiteVideoAdPlayer
) {

    /**
     * Created on the first generatePlayPoints call and filled at most once until resetPlayPoints
     * clears it; each point's playTime is in seconds, and a non-null advertBean means the point is
     * served.
     */
    private var playPoints: ArrayList<AdvertPlayPointBean>? = null
    private var preAds: MutableList<AdvertBean>? = null
    private var bannerAds: MutableList<AdvertBean>? = null
    /**
     * The banner ad chosen ahead of time by pickRandomAd, so the next play point can start it at
     * once; releaseAd and resetPlayPoints clear it.
     */
    private var currentAd: AdvertBean? = null
    private var adCacheCleared = false
    /**
     * Total time, in the ad player's units, given to the ad player when a play point has no ad URL
     * to play.
     */
    private val adDuration = 20L
    /**
     * -1 means no countdown is running; 5 down to 1 are the ticks that show the start tip, and 0
     * is the tick on which the ad starts.
     */
    private var countdown = -1

    /**
     * Call once per progress tick. A point first found gets countdown 5, so ticks show 5, 4, 3, 2,
     * 1 and the sixth tick starts the ad, after which the decrement returns countdown to -1. The
     * point is then served, so findPlayPoint no longer returns it.
     */
    fun onProgress(position: Long, duration: Long, isBuffering: Boolean) {
        generatePlayPoints(duration, isBuffering)

        val playPoint = findPlayPoint(position)
        // No point is due, for example after seeking away mid-countdown, so any tip that was
        // showing is hidden and the countdown is stopped.
        if (playPoint == null) {
            if (isAdEnabled()) {
                if (countdown > 0) {
                    player.hideTip()
                }
            }
            countdown = -1
            return
        }

        if (!isAdEnabled()) {
            countdown = -1
            // An empty AdvertBean marks the point served, so VIP users see the skip tip once per
            // point and not on every tick.
            playPoint.advertBean = AdvertBean()
            showVipSkipTip()
            return
        }

        if (countdown < 0) {
            countdown = 5
        }

        if (countdown > 0) {
            val message = StringUtils.getString(R.string.ad_start_tip, countdown)
            player.showTip(message, false)
        } else if (countdown == 0) {
            onPlayPointReached(playPoint)
        }
        countdown--
    }

    /**
     * Emptying the list lets the next onProgress generate new points, for example for a new video.
     */
    fun resetPlayPoints() {
        playPoints?.clear()
        currentAd = null
        countdown = -1
    }

    /**
     * VIP sessions and null or empty input leave any earlier list in place.
     */
    fun setBannerAds(banners: List<AdvertBean>?) {
        if (!isAdEnabled()) return
        if (banners.isNullOrEmpty()) return
        if (bannerAds == null) {
            bannerAds = ArrayList()
        }
        bannerAds?.clear()
        bannerAds?.addAll(banners)
    }

    /**
     * Null or empty input keeps the previous pre-roll list.
     */
    fun setPreAds(playerAds: List<AdvertBean>?) {
        if (playerAds.isNullOrEmpty()) return
        if (preAds == null) {
            preAds = ArrayList()
        }
        preAds?.clear()
        preAds?.addAll(playerAds)
    }

    fun reportViewUrl(backUrl: String) {
        HttpRequester.requestUrl(backUrl, ViewUrlCallback())
    }

    /**
     * Picks a uniformly random pre-roll and shows it only if the player allows ads; the view URL
     * is reported only when the ad was shown.
     */
    fun playPreAd() {
        val ads = preAds
        if (ads.isNullOrEmpty()) return
        val random = ads[ads.indices.random()]
        if (random != null && player.canShowAd()) {
            player.showAdvert(random)
            val backUrl = random.viewURL
            if (backUrl != null) {
                reportViewUrl(backUrl)
            }
        }
    }

    /**
     * If the ad player is fullscreen, its window is removed, and fullscreen is requested for the
     * main player along with the ad player's saved system UI flags, so leaving fullscreen later
     * restores them. Then the ad is released, the main video restarts, and the next ad is picked
     * in advance.
     */
    fun resumeAfterFullscreen() {
        if (adPlayer.currentPlayer.isIfCurrentIsFullscreen) {
            adPlayer.removeFullWindowViewOnly()
            if (!player.currentPlayer.isIfCurrentIsFullscreen) {
                EventBus.getDefault().post(ActionHolder(VideoAction.ACTION_FULL))
                player.saveBeforeFullSystemUiVisibility = adPlayer.saveBeforeFullSystemUiVisibility
            }
        }
        releaseAd()
        player.currentPlayer.startAfterPrepared()
        ensureAdLoaded()
    }

    /**
     * Clearing currentAd makes the next play point choose a fresh ad.
     */
    fun releaseAd() {
        currentAd = null
        adPlayer.onVideoReset()
        VideoManager.instance().stop()
        VideoManager.releaseAll()
        adPlayer.visibility = View.GONE
        adPlayer.currentPlayer.visibility = View.GONE
    }

    class ViewUrlCallback internal constructor() : HttpCallback<String>() {
        override fun onSuccess(t: String?) {
            onResponse(t as String)
        }

        override fun onError(errorCode: String?, errorMsg: String?) {
        }

        fun onResponse(responseStr: String) {

        }
    }

    class ReportCallback internal constructor() : HttpCallback<String>() {
        override fun onSuccess(t: String?) {
            onResponse(t as String)
        }

        override fun onError(errCode: String?, errMsg: String?) {
        }

        fun onResponse(s: String) {}
    }
    private fun isAdEnabled(): Boolean {
        return !UserSession.isVip()
    }

    /**
     * Example: 40 min (2,400,000 ms) gives allTime 2400 s and min 40, so one point at 1200 s. 90
     * min gives points at 1800 s and 3600 s. Under 15 min gives none. Skipped while buffering,
     * when the duration is 0, or once points exist.
     */
    private fun generatePlayPoints(duration: Long, isBuffering: Boolean) {
        if (playPoints == null) {
            playPoints = ArrayList()
        }
        if (duration == 0L || playPoints?.size!! > 0 || isBuffering) return

        val allTime = duration / 1000
        val min = allTime / 60
        if (15 <= min && min < 71) {
            val playPoint = AdvertPlayPointBean()
            playPoint.setPlayTime(allTime / 2)
            playPoints?.add(playPoint)
        } else if (min > 70) {
            val playPoint = AdvertPlayPointBean()
            playPoint.setPlayTime(allTime / 3)
            playPoints?.add(playPoint)

            val playPoint2 = AdvertPlayPointBean()
            playPoint2.setPlayTime(allTime / 3 * 2)
            playPoints?.add(playPoint2)
        }

        ensureAdLoaded()
    }

    /**
     * Preselects an ad without playing it, only when some point is still unserved.
     */
    private fun ensureAdLoaded() {
        if (isAdEnabled() && playPoints != null && playPoints?.size != 0) {
            for (item in playPoints!!) {
                if (item.advertBean == null) {
                    pickRandomAd(null)
                    break
                }
            }
        }
    }

    /**
     * A point is due when it is unserved and position is at most 5 before its playTime or past it.
     * With two points, the first is offered only while position is before the second point's time,
     * so after a seek past both, only the second plays.
     */
    private fun findPlayPoint(position: Long): AdvertPlayPointBean? {
        if (playPoints == null || playPoints?.size == 0) {
            return null
        }

        if (playPoints != null && playPoints?.size == 1) {
            val playPoint = playPoints!![0]
            if (playPoint.advertBean == null && (position >= playPoint.playTime ||
                        playPoint.playTime - position <= 5)
            ) {
                return playPoint
            }
        } else if (playPoints != null && playPoints?.size == 2) {
            val playPoint = playPoints!![0]
            val playPoint2 = playPoints!![1]
            if (position < playPoint2.playTime && playPoint.advertBean == null
                && (playPoint.playTime - position <= 5 || position >= playPoint.playTime)
            ) {
                return playPoint
            }

            if (playPoint2.advertBean == null
                && (playPoint2.playTime - position <= 5 || position >= playPoint2.playTime)
            ) {
                return playPoint2
            }
        }

        return null
    }

    /**
     * Picks a uniformly random banner ad, making it currentAd, and clears its cached video. With
     * no banner ads, currentAd is left unchanged.
     */
    private fun pickRandomAd(playPoint: AdvertPlayPointBean?, playNow: Boolean = false) {
        if (bannerAds.isNullOrEmpty()) {
            return
        }
        val index = bannerAds!!.indices.random()
        currentAd = bannerAds!![index]
        clearAdCache(currentAd!!)
        if (playNow && playPoint != null) {
            playAd(currentAd!!, playPoint)
        }
    }

    private fun clearAdCache(currentAd: AdvertBean) {
        adCacheCleared = false
        val url = NormalUtil.toPlayUrl(currentAd.showURL)
        VideoManager.instance().clearCache(Utils.getApp(), null, url)
    }

    /**
     * Uses this.currentAd for the total time and the point's ad, and the parameter for the URL.
     * The callers pass currentAd, so these are the same object.
     */
    private fun playAd(currentAd: AdvertBean, playPoint: AdvertPlayPointBean) {
        if (currentAd.showURL.isEmpty()) {
            skipAdPoint(playPoint)
            return
        }

        val videoUrl = NormalUtil.toPlayUrl(currentAd.showURL)
        player.currentPlayer.onVideoPause()
        onAdStart()
        if (!adCacheCleared) {
            VideoManager.instance().clearCache(Utils.getApp(), null, videoUrl)
        }
        (adPlayer.currentPlayer as LiteVideoAdPlayer).setTotalTime(this.currentAd!!.piDuration.toLong())
        (adPlayer.currentPlayer as LiteVideoAdPlayer).setCurrentAd(currentAd)
        adPlayer.currentPlayer.setUp(videoUrl, true, null)
        // Marking the point here stops findPlayPoint from firing it again while the ad plays.
        playPoint.advertBean = this.currentAd
        EventBus.getDefault().post(ActionHolder(VideoAction.ACTION_PLAY))

        currentAd.viewURL?.let { reportViewUrl(it) }
    }

    /**
     * Still pauses the main video and shows the ad player for adDuration, so the break happens
     * even without an ad URL.
     */
    private fun skipAdPoint(playPoint: AdvertPlayPointBean) {
        if (playPoint.advertBean == null) {
            playPoint.advertBean = AdvertBean()
        }
        player.currentPlayer.onVideoPause()
        onAdStart()
        adPlayer.setTotalTime(adDuration)
        adPlayer.currentPlayer.setUp("", true, null)
        adPlayer.visibility = View.VISIBLE
        EventBus.getDefault().post(ActionHolder(VideoAction.ACTION_PLAY))
    }

    /**
     * With no preselected ad, tries to pick and play one now. If there are no banner ads at all,
     * the point is marked served and no break happens.
     */
    private fun onPlayPointReached(playPoint: AdvertPlayPointBean) {
        player.hideTip()
        if (currentAd == null) {
            pickRandomAd(playPoint, true)
            if (currentAd == null) {
                playPoint.advertBean = AdvertBean()
            }
        } else {
            playAd(currentAd!!, playPoint)
        }
    }

    fun showVipSkipTip() {
        val text = StringUtils.getString(R.string.vip_skip_ad)
        player.showColorTip(text, true, R.color.word_color_vip)
        reportAdPlay()
    }

    /**
     * Sends a report with the fixed field s=3, the user id when a user is logged in, and the
     * session token as gid, tagged with this class name.
     */
    private fun reportAdPlay() {
        val params = HttpParams()
        params.put("s", 3)
        val userInfo = UserSession.getUserInfo()
        if (userInfo != null) {
            params.put("uid", userInfo.id)
        }
        // Needs a logged-in user with a token (the session's gid). Otherwise !! throws NullPointerException.
        params.put("gid", UserSession.getUserInfo()?.token!!)

        val url = ApiUrls.adReportUrl()
        val name = AdvertPlaybackController::class.java.name
        HttpRequester.request(url, ReportCallback(), params, name)
    }

    fun onAdStart() {
    }
}
