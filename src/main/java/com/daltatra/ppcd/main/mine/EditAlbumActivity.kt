/*
 * Lets the user change an album's title, description and cover, or delete the album, through
 * server requests. onCreate copies the album's current values from the launching intent into
 * fields and the form. The cover dialog starts one of two pickers, whose results come back in
 * onActivityResult. A locally picked image is uploaded first and the returned server path replaces
 * facePath, while a picture chosen from the album is used by its path as given. Saving sends the
 * trimmed form values with facePath, then hands them back to the caller with isDelete false;
 * deleting hands back isDelete true.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import callback.HttpCallback
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.uploadPicture.UploadManager
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.databinding.ActivityEditAlbumBinding
import com.daltatra.ppcd.databinding.LayoutEditAlbumFaceDialogBinding
import com.daltatra.ppcd.upload.SelectLocalImageActivity
import app.message.AppBaseDialog
import app.message.TipDialog
import event.RefreshEvent
import media.MediaType
import org.json.JSONObject
import java.io.File
import org.greenrobot.eventbus.EventBus

class EditAlbumActivity : NormalActivity() {
    /**
     * Identifies the album in the delete and save requests and is passed on to the album picker;
     * stays null when the launching intent has no mediaKey extra.
     */
    private var mediaKey: String? = null

    /**
     * Number of pictures in the album as reported by the caller; zero greys out the album-pick
     * option and makes it do nothing.
     */
    private var pictureCount = 0

    private var title = ""
    private var description = ""
    /**
     * Cover path sent as coverPath on save; replaced by an upload result or an album pick, so a
     * new cover only reaches the server once the user saves.
     */
    private var facePath = ""

    private lateinit var binding: ActivityEditAlbumBinding
    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_album
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.editAlbum)
        mediaKey = intent.getStringExtra("mediaKey")
        pictureCount = intent.getIntExtra("pictureCount", 0)
        title = intent.getStringExtra("title") ?: ""
        description = intent.getStringExtra("description") ?: ""
        facePath = intent.getStringExtra("face") ?: ""
        // The layout from getLayoutRes is bound through dynamicView, which must be non-null by now
        // or the !! throws.
        binding = ActivityEditAlbumBinding.bind(dynamicView!!)
        binding.editTitle.setText(title)
        // Puts the cursor after the prefilled text so typing appends instead of inserting at the
        // start.
        binding.editTitle.setSelection(binding.editTitle.text.length)
        binding.editInfo.setText(description)
        binding.editInfo.setSelection(binding.editInfo.text.length)
        ImageLoader.load(this, facePath, binding.faceImage, scaleType = ImageView.ScaleType.CENTER, cornerRadius = 0)
        binding.updateFaceLayout.setOnClickListener { showFaceDialog() }
    }

    fun deleteClick(view: View) {
        val tipsDialog = TipDialog(this)
        tipsDialog.setDialogTitle(R.string.tips)
        tipsDialog.setMessage(R.string.deleteAlbumTips)
        // The positive button is labelled cancel and only closes the dialog; the negative button
        // labelled delete sends the request.
        tipsDialog.setPositiveButton(R.string.cancel) { _: View? -> tipsDialog.dismiss() }
        tipsDialog.setNegativeButton(R.string.delete) { _: View? ->
            val params = HttpParams()
            params.put("mediaKey", mediaKey)
            HttpRequester.post(ApiUrls.deleteAlbumUrl(), DeleteAlbumCallback(this), params, EditAlbumActivity::class.java.name)
            // The dialog closes right after the request is sent, without waiting for the reply.
            tipsDialog.dismiss()
        }
        tipsDialog.show()
    }

    /**
     * On success it shows a toast, posts a RefreshEvent for any subscribers, returns isDelete true
     * and finishes; on error it only shows the message and the screen stays open.
     */
    private class DeleteAlbumCallback(private val activity: EditAlbumActivity) : HttpCallback<JSONObject>() {
        override fun onSuccess(result: JSONObject?) {
            ToastUtils.showShort(R.string.deleteSuccess)
            EventBus.getDefault().post(RefreshEvent())
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("isDelete", true))
            activity.finish()
        }

        override fun onError(code: String?, msg: String?) {
            ToastUtils.showShort(msg)
        }
    }

    fun saveClick(view: View) {
        saveAlbum()
    }

    private fun saveAlbum() {
        // Trimming happens before the empty check, so a title of only spaces is rejected and no
        // request is sent.
        title = binding.editTitle.text.toString().trim()
        if (title.isEmpty()) {
            ToastUtils.showShort(R.string.title_tip)
            return
        }
        // Shown only after validation passes; both callback branches dismiss it.
        showProgressDialog()
        description = binding.editInfo.text.toString().trim()
        val params = HttpParams()
        params.put("mediaKey", mediaKey)
        params.put("title", title)
        params.put("description", description)
        params.put("coverPath", facePath)
        HttpRequester.post(
            ApiUrls.saveAlbumUrl(), object : HttpCallback<JSONObject>() {
                override fun onSuccess(result: JSONObject?) {
                    dismissProgressDialog()
                    EventBus.getDefault().post(RefreshEvent())
                    // The result carries the saved values so the caller can show them without
                    // another request.
                    val intent = Intent()
                    intent.putExtra("isDelete", false)
                    intent.putExtra("title", title)
                    intent.putExtra("description", description)
                    intent.putExtra("face", facePath)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun onError(code: String?, msg: String?) {
                    dismissProgressDialog()
                    ToastUtils.showShort(msg)
                }
            }, params, EditAlbumActivity::class.java.name
        )
    }

    private fun showFaceDialog() {
        val dialog = object : AppBaseDialog(this) {}
        val binding = LayoutEditAlbumFaceDialogBinding.inflate(layoutInflater)
        if (pictureCount == 0) binding.albumSelect.setTextColor(ColorUtils.getColor(R.color.grey))
        binding.localUpload.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, SelectLocalImageActivity::class.java)
            intent.putExtra("widthProportion", 1.0f)
            intent.putExtra("heightProportion", 1.0f)
            intent.putExtra("isCutPhoto", false)
            intent.putExtra("mediaType", MediaType.PHOTO)
            // Request code 1000 marks a local pick and 1001 an album pick; onActivityResult
            // dispatches on these numbers, so they must stay in step. Both proportions are 1.0
            // with cropping off.
            startActivityForResult(intent, 1000)
        }
        binding.albumSelect.setOnClickListener {
            // Picking from the album is disabled while it has no pictures
            if (pictureCount == 0) return@setOnClickListener
            dialog.dismiss()
            val intent = Intent(this, SelectAlbumImageActivity::class.java)
            intent.putExtra("mediaKey", mediaKey)
            intent.putExtra("pictureCount", pictureCount)
            intent.putExtra("isManager", false)
            startActivityForResult(intent, 1001)
        }
        binding.cancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only the first entry of imagePathList is used; if resolveLocalPath gives null, no
            // upload starts and the cover stays unchanged.
            if (requestCode == 1000 && data?.getSerializableExtra("imagePathList") != null) {
                val localMedia = (data.getSerializableExtra("imagePathList") as MutableList<LocalMediaBean>)
                val path = UploadManager.resolveLocalPath(localMedia[0].path)
                if (path != null) {
                    uploadCover(path)
                }
            }

            if (requestCode == 1001) {
                // A missing imagePath extra sets facePath to an empty string, which save would
                // then send as the cover.
                facePath = data?.getStringExtra("imagePath") ?: ""
                ImageLoader.load(this, facePath, binding.faceImage, scaleType = ImageView.ScaleType.CENTER, cornerRadius = 0)
            }
        }
    }

    private fun uploadCover(path: String) {
        showProgressDialog()
        val url = ApiUrls.getUploadImageUrl() + "?type=0"
        // A WebP image is converted to JPEG before upload; any other type is sent from its
        // original path.
        val finalPath = if (ImageUtils.getImageType(path) == ImageUtils.ImageType.TYPE_WEBP) ImageLoader.convertFormat(path, Bitmap.CompressFormat.JPEG) else path
        val params = HttpParams()
        params.put("file", File(finalPath))
        HttpRequester.post(
            url, object : HttpCallback<JSONObject>() {
                override fun onSuccess(result: JSONObject?) {
                    // The server's filepath becomes the shown cover at once, and the progress
                    // dialog is dismissed only after the load call.
                    facePath = "${result?.optString("filepath")}"
                    ImageLoader.load(this@EditAlbumActivity, facePath, binding.faceImage, scaleType = ImageView.ScaleType.CENTER, cornerRadius = 0)
                    dismissProgressDialog()
                }

                override fun onError(code: String?, msg: String?) {
                    dismissProgressDialog()
                    ToastUtils.showShort(msg)
                }
            }, params, EditAlbumActivity::class.java.name
        )
    }
}
