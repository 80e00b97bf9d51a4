/*
 * Declares what a player screen provides: state queries for playback, ads, orientation and
 * danmaku, calls that control the media, and hooks for ads, barrages and comments. Implementers
 * must supply loading and paused state, hasNext, getLanguage, start, pause, stop, release,
 * showControls and hideControls. Every other member has a default, so callers can use it on any
 * implementation.
 */
package com.daltatra.ppcd.video

import com.daltatra.library.bean.UserInfoBean
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.bean.BarrageBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.bean.net.VideoIntroductionNetBean

interface VideoPlayerView {

    /**
     * Among the defaulted queries, only canDownload, isDanmakuOn and isPortrait return true. The
     * rest return false, an empty string or null.
     */
    fun isLive(): Boolean {
        return false
    }

    fun isLoading(): Boolean

    fun isBuffering(): Boolean {
        return false
    }

    fun isVip(): Boolean {
        return false
    }

    fun canDownload(): Boolean {
        return true
    }

    fun isDanmakuOn(): Boolean {
        return true
    }

    fun isCollected(): Boolean {
        return false
    }

    fun isMuted(): Boolean {
        return false
    }

    fun isSeeking(): Boolean {
        return false
    }

    fun isPaused(): Boolean

    fun isAdShowing(): Boolean {
        return false
    }

    fun isFullscreen(): Boolean {
        return false
    }

    fun isPortrait(): Boolean {
        return true
    }

    fun hasNext(): Boolean

    fun getLanguage(): String

    fun getQuality(): String {
        return ""
    }

    fun getVideoTitle(): String {
        return ""
    }

    fun getRecommendList(): List<Any>? {
        return null
    }

    fun getIntroduction(): VideoIntroductionNetBean? {
        return null
    }

    fun getUserInfo(): UserInfoBean? {
        return null
    }

    fun start()

    fun pause()

    fun stop()

    fun release()

    /**
     * Defaulted actions and callbacks do nothing unless overridden.
     */
    fun hidePanel() {
    }

    fun showControls()

    fun hideControls()

    fun hideLoading() {
    }

    fun retry() {
    }

    fun reload() {
    }

    fun showPanel() {
    }

    fun skipAd() {
    }

    fun showAdvert(advertBean: AdvertBean) {
    }

    fun refresh() {
    }

    fun finish() {
    }

    fun playVideo(video: ShortVideoBean) {
    }
    fun onPrepared() {
    }
    fun onComplete() {
    }

    fun sendBarrage(data: BarrageBean) {
    }

    fun sendComment(content: String) {
    }

    fun addBarrage(data: BarrageBean) {
    }

    fun addBarrageAt(timeMs: Long, data: BarrageBean) {
    }

    fun seekBarrage(timeMs: Long, data: BarrageBean) {
    }

    fun clearBarrages() {
    }
}
