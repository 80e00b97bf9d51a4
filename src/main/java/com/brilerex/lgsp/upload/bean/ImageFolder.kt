/*
 * Describes one image folder by name, path and images; folders are equal when path and name match
 * ignoring case.
 */
package com.brilerex.lgsp.upload.bean

import com.brilerex.lgsp.bean.LocalMediaBean
import com.brilerex.library.base.BaseBean

class ImageFolder : BaseBean() {
    //当前文件夹的名字
    var name: String? = null

    //当前文件夹的路径
    var path: String? = null

    //当前文件包含的所有图片集合
    var images: MutableList<LocalMediaBean>? = null

    /**
     * An argument of another type is caught here and compared by the inherited equals instead.
     */
    override fun equals(other: Any?): Boolean {
        try {
            val other = other as ImageFolder?
            return (path.equals(other!!.path, ignoreCase = true)
                    && name.equals(other.name, ignoreCase = true))
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        return super.equals(other)
    }
}
