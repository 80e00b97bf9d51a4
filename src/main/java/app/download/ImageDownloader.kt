/*
 * Shows one downloading toast, then starts a load for each item with a non-empty imgPath, handing
 * each load its own ImageTarget.
 */
package app.download

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ImageBean

object ImageDownloader {
    fun download(context: Context, items: List<ImageBean>) {
        downloadAll(context, items)
    }

    private fun downloadAll(context: Context, items: List<ImageBean>) {
        ToastUtils.showShort(R.string.downloading)
        for (idx in items.indices) {
            val item = items[idx]
            if (!item.imgPath.isNullOrEmpty()) {
                // The index lets the target recognise the final list position.
                ImageLoader.load(context, item.imgPath!!, ImageTarget(context, idx, items))
            }
        }
    }
}
