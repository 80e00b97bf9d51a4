/*
 * Shows one picture album: reads the album key and title from the launching intent, fetches the
 * album from the server and passes the parsed result to a list fragment and the comment container.
 * A second request reports a view of the same key, and its response is ignored. After a successful
 * fetch it can store a local history record and saves one label with the album's uid. Failed or
 * unparseable fetches show a retry action that repeats the whole fetch.
 */
package com.daltatra.ppcd.upper.pictures

import android.os.Bundle
import callback.HttpCallback
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.database.bean.DynamicRecordBean
import com.daltatra.ppcd.databinding.ActivityPictureListBinding
import com.daltatra.ppcd.utils.LabelHistory
import history.LocalDatabase
import org.json.JSONObject

class PictureListActivity : NormalActivity() {

    private lateinit var binding: ActivityPictureListBinding

    override fun getLayoutRes(): Int = R.layout.activity_picture_list

    override fun onViewsBound() {
        val pid = intent.getStringExtra("picturesPid")
        val title = intent.getStringExtra("picturesTitle")
        setTitleText(title ?: "")
        loadAlbum(pid)
        recordPictureView(pid)
        binding = ActivityPictureListBinding.bind(dynamicView!!)
    }

    override fun onLoggedIn() {
        binding.commentContainer.checkLikeStatus()
    }

    private fun loadAlbum(pid: String?) {
        // A null or empty key returns before the loading state is shown, so nothing is requested.
        if (pid.isNullOrEmpty()) return
        showLoading()
        val params = HttpParams()
        params.put("mediaKey", pid)
        HttpRequester.request(
            ApiUrls.getAlbumUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(json: JSONObject?) {
                    handleAlbum(json)
                }

                override fun onFailure(msg: String?, code: String?) {
                    // Retrying reuses the captured pid, so each attempt asks for the same album.
                    showFailed { loadAlbum(pid) }
                }

                private fun handleAlbum(json: JSONObject?) {
                    val bean =
                        GsonUtils.fromJson<PicturesBean>(
                            json.toString(),
                            object : TypeToken<PicturesBean>() {}.type
                        )
                    // Clearing the status before the null check means both outcomes remove the
                    // loading view.
                    dismissStatus()
                    if (bean == null) {
                        showFailed { loadAlbum(pid) }
                        return
                    }

                    // The fragment reads the album from its arguments under this key, so the key
                    // must match on both sides.
                    val bundle = Bundle().apply { putSerializable("picturesItem", bean) }
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, PicturesListFragment::class.java, bundle)
                        .commitAllowingStateLoss()
                    binding.commentContainer.setPictures(bean)
                    if (!UserSession.isRecordDisabled()) saveDynamicRecord(bean)
                    // Only the last comma-separated part is saved, e.g. "a,b,c" gives "c"; a null
                    // label gives "".
                    val label = bean.label?.split(",")?.lastOrNull() ?: ""
                    LabelHistory.saveLabels(label, bean.uid)
                }
            },
            params
        )
    }

    /**
     * Nullable text fields fall back to "" before insertion; the type is always 1 for records made
     * here.
     */
    private fun saveDynamicRecord(bean: PicturesBean) {
        val record = DynamicRecordBean().apply {
            mediaKey = bean.mediaKey
            headImg = bean.headImg ?: ""
            upperName = bean.upperName ?: ""
            createTime = bean.createTime
            title = bean.title
            description = bean.description ?: ""
            coverPath = bean.coverPath ?: ""
            photoCount = bean.photoCount
            comments = bean.comments
            likeCount = bean.likeCount
            uid = bean.uid
            this.bigV = bean.bigV
            this.vipLevel = bean.vipLevel
            type = 1
        }
        LocalDatabase.getInstance().insert(record)
    }

    private fun recordPictureView(mediaKey: String?) {
        if (mediaKey.isNullOrEmpty()) return
        val params = HttpParams()
        params.put("mediaKey", mediaKey)
        // The view report does not wait for or depend on the album fetch.
        HttpRequester.request(ApiUrls.getPictureViewUrl(), JsonCallback(), params)
    }

    /**
     * Both callbacks are empty, so the view report's response and any error are dropped.
     */
    class JsonCallback : HttpCallback<JSONObject>() {
        override fun onSuccess(json: JSONObject?) {
            handleJson(json)
        }

        override fun onFailure(msg: String?, code: String?) {
        }

        private fun handleJson(json: JSONObject?) {
        }
    }
}
