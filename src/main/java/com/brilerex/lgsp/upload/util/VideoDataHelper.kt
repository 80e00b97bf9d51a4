/*
 * Queries the device's external video store once and hands the listener a flat list of videos.
 * Constructing the helper starts a loader. onCreateLoader requests the projected columns sorted by
 * date taken, newest first. onLoadFinished turns each row whose file exists and is non-empty into
 * a LocalMediaBean, reports the list and then destroys the loader.
 */
package com.brilerex.lgsp.upload.util

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.brilerex.lgsp.bean.LocalMediaBean
import java.io.File

class VideoDataHelper(
    private val activity: FragmentActivity,
    private val listener: OnVideoLoadedListener
) :
    LoaderManager.LoaderCallbacks<Cursor> {
    private var loaderManager: LoaderManager
    private val loaderId = 0
    /**
     * Read by index below: 2 is the file path checked on disk, 6 the duration and 7 the date taken
     * used for sorting.
     */
    private val VIDEO_PROJECTION =
        arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_TAKEN,
        )

    /**
     * 所有视频
     */
    private val videoList: MutableList<LocalMediaBean> = ArrayList()

    init {
        loaderManager = LoaderManager.getInstance(activity)
        loaderManager.initLoader(loaderId, null, this)
    }

    /**
     * The sort clause is the date-taken column followed by DESC, so the newest videos come first.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            activity,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            VIDEO_PROJECTION,
            null,
            null,
            VIDEO_PROJECTION[7] + " DESC"
        )
    }

    private fun destroy() {
        loaderManager.destroyLoader(loaderId)
    }

    /**
     * The list is cleared first, so each delivery reflects only the current cursor.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        videoList.clear()
        if (data != null) {
            while (data.moveToNext()) {
                //获取视频的信息
                val videoId =
                    data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]))
                val videoName =
                    data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]))
                val videoPath =
                    data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[2]))

                // Rows pointing at a missing or zero-length file are skipped before the remaining
                // columns are read.
                val file = File(videoPath)
                if (!file.exists() || file.length() <= 0) {
                    continue
                }

                val videoSize =
                    data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[3]))
                val videoWidth =
                    data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[4]))
                val videoHeight =
                    data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[5]))
                val videoLength =
                    data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[6]))
                val videoTime =
                    data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[7]))

                //封装实体
                val videoItem = LocalMediaBean()
                videoItem.id = videoId
                // A null title becomes an empty string.
                videoItem.name = videoName ?: ""
                videoItem.path = videoPath
                videoItem.size = videoSize
                videoItem.width = videoWidth
                videoItem.height = videoHeight
                videoItem.duration = videoLength
                videoItem.addTime = videoTime
                videoList.add(videoItem)
            }
        }
        // Called even when the cursor is null, with an empty list; destroying the loader
        // afterwards keeps this to a single delivery.
        listener.onVideoLoaded(videoList)
        destroy()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    interface OnVideoLoadedListener {
        fun onVideoLoaded(imageList: List<LocalMediaBean>)
    }
}
