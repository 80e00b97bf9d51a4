/*
 * Fetches one album by its "albumId" extra, sent as mediaKey, and parses the whole response into a
 * PicturesBean. The bean is handed to a PicturesListFragment in fragmentContainer, and the title
 * shows the album's title. The inherited loading, failed and dismissStatus views cover the states,
 * and the failed view's retry calls loadAlbum again with the same id.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import callback.HttpCallback
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.upper.pictures.PicturesBean
import com.daltatra.ppcd.upper.pictures.PicturesListFragment
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * One of the user's albums (extra "albumId"): its title over its pictures.
 */
class AlbumDetailsActivity : NormalActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_album_details

    override fun onViewsBound() {
        // A missing extra becomes an empty id, which is sent as is.
        loadAlbum(intent.getStringExtra("albumId") ?: "")
    }

    private fun loadAlbum(albumId: String) {
        showLoading()
        HttpRequester.request(ApiUrls.getAlbumUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // A response that arrives after the activity is gone is dropped.
                if (!isAlive()) return
                val bean = GsonUtils.fromJson(json.toString(), PicturesBean::class.java)
                // If parsing yields no bean, the failed view offers a retry instead of leaving the
                // page blank.
                if (bean == null) {
                    showFailed { loadAlbum(albumId) }
                    return
                }
                dismissStatus()
                setTitleText(bean.title)
                val args = Bundle().apply { putSerializable("picturesItem", bean) }
                // replace keeps a single list fragment in the container, even after repeated
                // loads.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, PicturesListFragment::class.java, args)
                    .commitAllowingStateLoss()
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                showFailed { loadAlbum(albumId) }
            }
        }, HttpParams().apply { put("mediaKey", albumId) })
    }
}
