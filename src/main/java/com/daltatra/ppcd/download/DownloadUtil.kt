/*
 * Requests play info for a video, picks the clarity entry whose language and resolution match the
 * bean, copies that entry's fields onto the bean and passes it to DownloadManager2.download.
 * showNoWifiDialog puts that request behind a confirmation dialog. showQualityDialog opens a
 * DownloadSelectDialog over a clarity list. The bean is changed in place, so anyone holding it
 * sees the chosen clarity's fields after a match.
 */
package com.daltatra.ppcd.download

import android.app.Dialog
import android.content.Context
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.video.bean.ClarityBean
import com.daltatra.ppcd.views.dialog.DownloadSelectDialog
import app.message.TipDialog
import org.json.JSONObject

/**
 * description：下载工具类
 */

object DownloadUtil {

    fun getPlayInfo(context: Context, videoBaseBean: VideoBaseBean) {
        val params = HttpParams()
        params.put("mediaKey", videoBaseBean.mediaKey)
        // The bean's uniqueID is sent as the videoId parameter.
        params.put("videoId", videoBaseBean.uniqueID)
        params.put("videoType", videoBaseBean.videoType)
        HttpRequester.request(ApiUrls.playInfo(),
                object : HttpCallback<JSONObject>() {
                    override fun onError(code: String?, msg: String?) {
                        ToastUtils.showShort(msg)
                    }

                    override fun onSuccess(response: JSONObject?) {
                        val array = response?.optJSONArray("list")
                        // A null response and a missing or empty "list" array lead to the same
                        // toast, because the elvis makes a missing array count as length 0.
                        if (response == null || (array?.length() ?: 0) == 0) {
                            ToastUtils.showShort(R.string.on_video_source)
                            return
                        }
                        // The array is non-null here because the length check passed; the
                        // TypeToken keeps the element type ClarityBean through Gson's parsing.
                        val listClarity: List<ClarityBean>? = Gson().fromJson<List<ClarityBean>>(array.toString(), object : TypeToken<List<ClarityBean>>() {}.type)
                        if (listClarity.isNullOrEmpty()) {
                            ToastUtils.showShort(R.string.on_video_source)
                            return
                        }
                        // Only the clarity matching the requested language and resolution is downloaded
                        listClarity.forEach {
                            // Both language and resolution must be equal; if no entry matches, the
                            // loop ends with no download and no toast.
                            if (it.lang == videoBaseBean.lang && it.resolution == videoBaseBean.resolution) {
                                videoBaseBean.mediaUrl = it.mediaUrl
                                videoBaseBean.mediaKey = it.mediaKey
                                videoBaseBean.title = it.title
                                videoBaseBean.episodeTitle = it.episodeTitle
                                videoBaseBean.episodeKey = it.episodeKey
                                videoBaseBean.episodeId = it.episodeId
                                videoBaseBean.resolution = it.resolution
                                videoBaseBean.resolutionDes = it.resolutionDes
                                videoBaseBean.isVip = it.isVip
                                videoBaseBean.opSecond = it.opSecond
                                videoBaseBean.epSecond = it.epSecond
                                // Language and resolution are set again to values that already
                                // matched, so they do not change.
                                videoBaseBean.lang = it.lang
                                videoBaseBean.videoType = it.videoType
                                DownloadManager2.download(context, videoBaseBean)
                                // Leaves onSuccess after the first match, so at most one download
                                // starts per response even if several entries match.
                                return
                            }
                        }
                    }
                }, params, DownloadUtil::class.java.name)
    }

    /**
     * 非WiFi时弹框提醒
     */

    fun showNoWifiDialog(context: Context, videoBaseBean: VideoBaseBean) {
        val dialog = TipDialog(context)
        dialog.setDialogTitle(R.string.tips)
        dialog.setMessage(R.string.no_wifi_tip)
        // The positive button is labelled cancel and only dismisses; the negative button is the
        // one that continues the download.
        dialog.setPositiveButton(R.string.cancel) { dialog.dismiss() }
        dialog.setNegativeButton(R.string.continue_download) {
            dialog.dismiss()
            // The dialog is dismissed before the request is sent.
            getPlayInfo(context, videoBaseBean)
        }
        dialog.show()
    }

    /**
     * 显示清晰度对话框弹层
     */
    fun showQualityDialog(context: Context, list: List<ClarityBean>?, videoBaseBean: VideoBaseBean): Dialog? {
        if (list.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.get_quality_failed)
            return null
        }
        // toMutableList gives the dialog a new mutable list, so the caller's list is not changed
        // through it.
        val dialog = DownloadSelectDialog(context, videoBaseBean, list.toMutableList())
        dialog.show()
        return dialog
    }

}
