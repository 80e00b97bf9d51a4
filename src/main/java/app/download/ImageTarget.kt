package app.download

import a1.b_2
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ImageBean
import android.content.Context
import java.io.File
import z0.c

class ImageTarget(
    private val context: Context,
    private val index: Int,
    private val list: List<ImageBean>
) : c<File>() {
    // 文件下载完成后保存，最后一张完成时提示
    override fun f(resource: File, transition: b_2<in File>?) {
        val file = resource.path
        ImageLoader.saveImage(context, file)
        // The finish toast depends only on this target's index. If the last item has no path, no
        // target is made for it and no toast appears.
        if (index == list.size - 1) {
            ToastUtils.r(R.string.download_finish)
        }
    }

    override fun j(placeholder: Drawable?) {}
}
