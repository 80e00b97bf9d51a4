/*
 * Saves each loaded image file through ImageLoader.saveImage and shows a finish toast when its
 * index is the list's last position.
 */
package app.download

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ImageBean
import android.content.Context
import java.io.File
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageTarget(
    private val context: Context,
    private val index: Int,
    private val list: List<ImageBean>
) : CustomTarget<File>() {
    // 文件下载完成后保存，最后一张完成时提示
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val file = resource.path
        ImageLoader.saveImage(context, file)
        // Finishing is judged by position, not by completion order: in a 3-item list only the
        // target with index 2 shows the toast, whenever its load lands.
        if (index == list.size - 1) {
            ToastUtils.showShort(R.string.download_finish)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
