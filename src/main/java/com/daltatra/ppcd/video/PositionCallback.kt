/*
 * Handles DLNA position results for the video activity, but only while activity.cTime is positive.
 * It stores the elapsed track seconds as the current bean's watching progress, which needs
 * currentBean to be non-null. The elapsed-time text and progress bar are then updated on the UI
 * thread.
 */
package com.daltatra.ppcd.video

import callback.ActionCallback
import com.daltatra.ppcd.bean.VideoBaseBean
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import org.fourthline.cling.support.model.PositionInfo

class PositionCallback(private val activity: VideoBaseActivity) : ActionCallback<PositionInfo> {

    companion object {

        /**
         * 更新播放时间和进度
         */
        private fun updateTimeDisplay(activity: VideoBaseActivity, info: PositionInfo) {
            // Seconds are scaled to milliseconds for stringForTime, so 90 elapsed seconds pass
            // 90000.
            activity.binding.shareCurrent.text =
                CommonUtil.stringForTime(info.trackElapsedSeconds * 1000)
            activity.binding.shareProgress.setProgress(info.elapsedPercent)
        }
    }

    override fun onSuccess(result: PositionInfo) {
        if (activity.cTime > 0) {
            val bean: VideoBaseBean = activity.currentBean!!
            bean.setWatchingProgress(
                (result.trackElapsedSeconds)
            )
            activity.runOnUiThread {
                updateTimeDisplay(activity, result)
            }
        }
    }

    override fun onFailure(msg: String) {
    }
}
