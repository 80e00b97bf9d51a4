package com.daltatra.ppcd.upload

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.daltatra.library.base.BaseActivity
import com.daltatra.ppcd.bean.LocalMediaBean
import media.MediaType
import java.io.File
import java.io.FileOutputStream

/**
 * Picks local images through the system's picker. Extras: "mediaType" (MediaType); "isCutPhoto"
 * with "widthProportion"/"heightProportion": one image is cut to that proportion around its centre
 * and saved as a JPEG, whose path comes back as "clipPath"; else up to "maxCount" images are copied
 * to the cache and come back as "imagePathList" (LocalMediaBean list).
 */
class SelectLocalImageActivity : BaseActivity() {
    private val pickRequestCode = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val type = intent.getSerializableExtra("mediaType") as? MediaType ?: MediaType.PHOTO
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType(type.mime).addCategory(Intent.CATEGORY_OPENABLE)
        if (!intent.getBooleanExtra("isCutPhoto", false) && intent.getIntExtra("maxCount", 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(pick, pickRequestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != pickRequestCode || resultCode != RESULT_OK || (uri == null && data?.clipData == null)) {
            finish()
            return
        }
        if (!intent.getBooleanExtra("isCutPhoto", false)) {
            returnCopies(data!!)
            return
        }
        val bitmap = contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            finish()
            return
        }
        val out = if (intent.getBooleanExtra("isCutPhoto", false)) cut(bitmap) else bitmap
        val file = File(cacheDir, "clip_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { out.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().putExtra("clipPath", file.absolutePath))
        finish()
    }

    /** Copies of the picked images (at most maxCount) in the cache, as "imagePathList". */
    private fun returnCopies(data: Intent) {
        val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        val list = ArrayList<LocalMediaBean>()
        uris.take(intent.getIntExtra("maxCount", 1)).forEachIndexed { index, uri ->
            val file = File(cacheDir, "pick_${System.currentTimeMillis()}_$index.jpg")
            val copied = contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            if (copied != null) list += LocalMediaBean().apply {
                path = file.absolutePath
                name = file.name
                size = file.length()
                mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            }
        }
        setResult(RESULT_OK, Intent().putExtra("imagePathList", list))
        finish()
    }

    /** The largest centred part of bitmap with the asked width:height proportion. */
    private fun cut(bitmap: Bitmap): Bitmap {
        val wp = intent.getFloatExtra("widthProportion", 1f)
        val hp = intent.getFloatExtra("heightProportion", 1f)
        var w = bitmap.width
        var h = (w * hp / wp).toInt()
        if (h > bitmap.height) {
            h = bitmap.height
            w = (h * wp / hp).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w.coerceAtLeast(1), h.coerceAtLeast(1))
    }
}
