/*
 * Queries the device's external image store once and builds folders of images for a listener.
 * Creating the helper starts a loader through the activity's LoaderManager. onCreateLoader asks
 * MediaStore for the projected columns, newest first. onLoadFinished walks the cursor, skips
 * missing, empty or (unless allowed) GIF files, wraps each row as a LocalMediaBean and groups it
 * under its parent directory. An all-images folder is put first, the list goes to the listener,
 * and then the loader is destroyed.
 */
package com.brilerex.lgsp.upload.util

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.blankj.utilcode.util.StringUtils
import com.brilerex.lgsp.R
import com.brilerex.lgsp.bean.LocalMediaBean
import com.brilerex.lgsp.upload.bean.ImageFolder
import java.io.File

class ImageDataHelper(
    private val activity: FragmentActivity,
    private val listener: OnImagesLoadedListener,
    private val isBackGif: Boolean
) : LoaderManager.LoaderCallbacks<Cursor> {
    private var loaderManager: LoaderManager
    private val loaderId = 0

    /**
     * Column order matters, because later code reads columns by index: 2 is the file path, 6 the
     * MIME type and 7 the date taken used for sorting.
     */
    private val IMAGE_PROJECTION =
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_TAKEN
        )
    /**
     * Cleared at the start of each finished load, and this same list object is handed to the
     * listener.
     */
    private val imageFolders: MutableList<ImageFolder> = ArrayList()

    init {
        loaderManager = LoaderManager.getInstance(activity)
        loaderManager.initLoader(loaderId, null, this)
    }

    private fun destroy() {
        loaderManager.destroyLoader(loaderId)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            activity,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            IMAGE_PROJECTION,
            null,
            null,
            IMAGE_PROJECTION[7] + " DESC"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        imageFolders.clear()
        if (data != null) {
            val allImages: MutableList<LocalMediaBean> = ArrayList() //所有图片的集合,不分文件夹
            while (data.moveToNext()) {
                val imagePath =
                    data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]))
                val imageType =
                    data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]))

                val file = File(imagePath)
                // Rows whose file is gone or zero bytes are dropped, so stale MediaStore entries
                // never reach a folder.
                if (!file.exists() || file.length() <= 0) {
                    continue
                }

                // When isBackGif is false, rows with MIME type image/gif are skipped.
                if (!isBackGif) {
                    if (imageType == "image/gif") {
                        continue
                    }
                }

                val imageId =
                    data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]))
                val imageName =
                    data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]))
                val imageSize =
                    data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]))
                val imageWidth =
                    data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]))
                val imageHeight =
                    data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]))
                val imageTime =
                    data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[7]))
                //封装实体
                val imageItem = LocalMediaBean()
                imageItem.id = imageId
                imageItem.name = imageName ?: ""
                imageItem.path = imagePath
                imageItem.size = imageSize
                imageItem.width = imageWidth
                imageItem.height = imageHeight
                imageItem.addTime = imageTime
                // Keeps the part of the MIME type after "image/", e.g. image/jpeg becomes .jpeg; a
                // null type becomes an empty string.
                imageItem.type = (imageType ?: "").replace("image/", ".")
                allImages.add(imageItem)
                //根据父路径分类存放图片
                val imageParentFile = File(imagePath).parentFile
                val imageFolder = ImageFolder()
                // Camera and screenshot directories get localized display names, so a folder's
                // name may differ from its directory name while its path still identifies it.
                if (StringUtils.equalsIgnoreCase(imageParentFile.name, "camera")
                    || StringUtils.equalsIgnoreCase(imageParentFile.name, "cameras")) {
                    imageFolder.name = StringUtils.getString(R.string.phoneAlbum)
                } else if (StringUtils.equalsIgnoreCase(imageParentFile.name, "screenshots")
                    || StringUtils.equalsIgnoreCase(imageParentFile.name, "screenshot")) {
                    imageFolder.name = StringUtils.getString(R.string.screenCapture)
                } else {
                    imageFolder.name = imageParentFile.name
                }
                imageFolder.path = imageParentFile.absolutePath
                // contains and indexOf use ImageFolder.equals, so a new folder matches an earlier
                // one with the same path and name ignoring case, and the image joins that earlier
                // folder's list.
                if (!imageFolders.contains(imageFolder)) {
                    val images: MutableList<LocalMediaBean> = ArrayList()
                    images.add(imageItem)
                    imageFolder.images = images
                    imageFolders.add(imageFolder)
                } else {   // 更新
                    val folder = imageFolders[imageFolders.indexOf(imageFolder)]
                    folder.images!!.add(imageItem)
                }
            }
            // Added only when at least one image survived the filters, and inserted at index 0 so
            // it is always first.
            if (data.count > 0 && allImages.size > 0) {
                //构造所有图片的集合
                val allImagesFolder = ImageFolder()
                allImagesFolder.name = StringUtils.getString(R.string.allPhoto)
                allImagesFolder.path = "/"
                allImagesFolder.images = allImages
                imageFolders.add(0, allImagesFolder) //确保第一条是所有图片
            }
        }
        // Called even for a null cursor, which yields an empty list; destroying the loader
        // afterwards keeps this to a single delivery.
        listener.onImagesLoaded(imageFolders)
        destroy()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    interface OnImagesLoadedListener {
        fun onImagesLoaded(imageFolder: List<ImageFolder>?)
    }
}
