/*
 * Creates an album from the entered title and description. When the isMove extra is set, it
 * returns the new album to the caller; otherwise it announces the album and opens its details.
 * onViewsBound sets up binding and isMove, and createAlbum relies on both. The HttpCallback result
 * closes the progress dialog, parses the JSON into a PicturesBean and finishes the screen.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityCreateAlbumBinding
import com.daltatra.ppcd.upper.pictures.PicturesBean
import callback.HttpCallback
import event.AlbumCreatedEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 新建、移动相册
 */
class CreateAlbumActivity : NormalActivity() {

    private lateinit var binding: ActivityCreateAlbumBinding

    fun createAlbum(view: View) {
        // The title is trimmed first, so a title of only spaces becomes empty and is rejected
        // below.
        val title = binding.editTitle.getText().toString().trim()
        if (title.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.albumNameTips)
            return
        }

        // Both onFailure and onSuccess dismiss this dialog.
        showProgressDialog()
        val params = HttpParams()
        params.put("title", title)
        params.put("description", binding.editInfo.getText().toString().trim())
        HttpRequester.request(
            ApiUrls.createAlbumUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onFailure(code: String?, message: String?) {
                    ToastUtils.showShort(message)
                    dismissProgressDialog()
                }

                override fun onSuccess(response: JSONObject?) {
                    dismissProgressDialog()
                    // With a null response the dialog closes but the screen stays open.
                    if (response != null) {
                        val bean = GsonProvider.getGson().fromJson<PicturesBean>(
                            response.toString(),
                            object : TypeToken<PicturesBean>() {}.type
                        )

                        // In move mode the new album goes back to the caller as a picturesBean
                        // extra with RESULT_OK. Otherwise an AlbumCreatedEvent is posted on the
                        // default EventBus and the details screen opens with the album's mediaKey.
                        if (isMove) {
                            setResult(RESULT_OK, Intent().putExtra("picturesBean", bean))
                        } else {
                            EventBus.getDefault().post(AlbumCreatedEvent())
                            startActivity(
                                Intent(this@CreateAlbumActivity, AlbumDetailsActivity::class.java)
                                    .putExtra("albumId", bean.mediaKey)
                            )
                        }

                        // Both branches finish this screen once the album exists.
                        finish()
                    }
                }
            }, params, CreateAlbumActivity::class.java.name
        )
    }

    /**
     * Only this class can change it; onViewsBound sets it from the intent.
     */
    var isMove: Boolean = false
        private set

    override fun getLayoutRes() = R.layout.activity_create_album

    override fun onViewsBound() {
        super.onViewsBound()

        // dynamicView must be present here; the non-null assertion throws otherwise.
        binding = ActivityCreateAlbumBinding.bind(dynamicView!!)
        setTitleRes(R.string.newAlbum)

        // Defaults to false, so a plain launch creates the album and opens its details.
        isMove = intent.getBooleanExtra("isMove", false)
        if (isMove) {
            binding.sureCreate.setText(StringUtils.getString(R.string.sureCreateMove))
        }
    }
}
