/*
 * Queries external MediaStore files for photos, videos or both, newest first by date taken, and
 * groups the results into folders. The selection is assembled from the LoaderConfig: a media type
 * test, an optional mime-type list, GIF exclusion, duration bounds and size bounds, with matching
 * '?' arguments from getSelectionsArgs. load() starts the loader. When the cursor arrives,
 * onLoadFinished turns rows into LocalMediaBean items and buckets them by folder. It then prepends
 * a folder of all items, reports to the listener and destroys the loader.
 */
package com.brilerex.lgsp.medialoader

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.blankj.utilcode.util.StringUtils
import com.brilerex.lgsp.R
import com.brilerex.lgsp.bean.LocalMediaBean
import com.brilerex.lgsp.upload.bean.MediaFolder
import java.io.File
import java.util.Locale
import kotlin.math.max

class MediaLoader : BaseLoader {

    private val loaderManager: LoaderManager

    /**
     * Never reassigned, so every load() call uses id 0.
     */
    private var loaderId: Int = 0

    private var config: LoaderConfig


    /**
     * Removing the loader after delivery means the next initLoader call with this id creates a new
     * query instead of reusing the old loader.
     */
    private fun destroy() {
        loaderManager.destroyLoader(loaderId)
    }

    override fun getQueryUri(): Uri {
        return MediaStore.Files.getContentUri("external")
    }

    constructor(fragment: Fragment, config: LoaderConfig) : super(fragment.requireContext()) {
        this.config = config
        loaderManager = LoaderManager.getInstance(fragment)
    }

    constructor(activity: FragmentActivity, config: LoaderConfig) : super(activity) {
        this.config = config
        loaderManager = LoaderManager.getInstance(activity)
    }

    override fun getSortOrderSql(): String {
        // Index 7 of the projection is DATE_TAKEN, so the newest items come first.
        return IMAGE_PROJECTION[7] + " DESC"
    }

    private fun getDurationCondition(): String {
        // Example: with min 1 and max 0 this gives "1000 <= duration and duration <=
        // 9223372036854775807", since duration is in milliseconds. A negative minimum is raised to 0.
        val maxS = if (config.videoMaxSecond == 0L) Long.MAX_VALUE else config.videoMaxSecond * 1000
        return String.format(
            Locale.CHINA,
            "%d <%s duration and duration <= %d",
            max(0L, config.videoMinSecond) * 1000,
            "=",
            maxS
        )
    }

    private fun getFileSizeCondition(): String {
        // Example: min 0 and max 0 give "0 <= _size and _size <= 9223372036854775807", while a max
        // of 5000 caps it at 5000. The %s is filled with "=" to form "<=".
        val maxS = if (config.filterMaxFileSize == 0L) Long.MAX_VALUE else config.filterMaxFileSize
        return String.format(
            Locale.CHINA,
            "%d <%s _size and _size <= %d",
            max(0L, config.filterMinFileSize),
            "=",
            maxS
        )
    }


    /**
     * 不同格式判断
     */
    private fun getQueryMimeCondition(): String {
        val mimeTypeList = config.queryMimeTypeList
        val selection = StringBuilder()
        // The HashSet drops duplicate types but has no fixed order. The first type that is kept is
        // prefixed with " AND (" and every later one with " OR ", and the group is then closed.
        val mine = HashSet(mimeTypeList)
        val iterator: Iterator<String> = mine.iterator()
        var i = -1
        while (iterator.hasNext()) {
            val value: String = iterator.next()
            if (TextUtils.isEmpty(value)) {
                continue
            }

            // Image types are dropped for a video query and video types for a photo query; for ALL
            // or a null type every non-empty type is kept.
            if (config.mediaType == MediaType.VIDEO) {
                if (value.startsWith("image")) {
                    continue
                }
            } else if (config.mediaType == MediaType.PHOTO) {
                if (value.startsWith("video")) {
                    continue
                }
            }
            selection.append(if (++i == 0) " AND (" else " OR ")
            selection.append(MediaStore.MediaColumns.MIME_TYPE)
            selection.append("='").append(value).append("'")
        }
        // i is still -1 when no type was kept, so no group is opened or closed and the condition
        // may be empty.
        if (i >= 0) {
            selection.append(")")
        }
        // GIFs are excluded in every mode except VIDEO unless supportGif is set, even when no mime
        // list was given.
        if (config.mediaType != MediaType.VIDEO) {
            if (!config.supportGif) {
                selection.append(NOT_GIF)
            }
        }
        return selection.toString()
    }


    override fun getSelections(): String? {
        // Any other mediaType, including null, gives no selection, matching the null arguments
        // from getSelectionsArgs, so the query is then unfiltered.
        return when (config.mediaType) {
            MediaType.ALL -> {
                getSelectionArgsForAll(
                    getDurationCondition(),
                    getFileSizeCondition(),
                    getQueryMimeCondition()
                )
            }

            MediaType.PHOTO -> {
                getSelectionArgsForImage(
                    getFileSizeCondition(),
                    getQueryMimeCondition()
                )
            }

            MediaType.VIDEO -> {
                getSelectionArgsForVideo(
                    getDurationCondition(),
                    getQueryMimeCondition()
                )
            }

            else -> null
        }
    }

    private fun getSelectionArgsForVideo(
        durationCondition: String,
        queryMimeCondition: String
    ): String {
        // Video queries get the duration bounds but no file-size bounds; the single '?' is filled
        // with MEDIA_TYPE_VIDEO.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + queryMimeCondition + " AND " + durationCondition
    }


    private fun getSelectionArgsForAll(
        durationCondition: String,
        fileSizeCondition: String,
        queryMimeCondition: String,
    ): String {
        // SQL AND binds tighter than OR, so the mime and GIF conditions apply only to the first
        // media_type test and the duration condition only to the second. The size condition
        // applies to both after the parentheses. The two '?' take the image and then the video
        // type, in the order getSelectionsArgs returns them.
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + queryMimeCondition +
                " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + durationCondition +
                ") AND " + fileSizeCondition
    }

    private fun getSelectionArgsForImage(
        fileSizeCondition: String,
        queryMimeCondition: String
    ): String {
        // Photo queries get size bounds but no duration test.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + queryMimeCondition + " AND " + fileSizeCondition
    }

    override fun getSelectionsArgs(): Array<String>? {
        return when (config.mediaType) {
            // Argument order must match the '?' order in the selections built above.
            MediaType.ALL -> arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
            )

            MediaType.PHOTO -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            MediaType.VIDEO -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            else -> null
        }
    }

    /**
     * The cursor is not kept anywhere, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The folder list is built from scratch on each call; a null cursor still reports an empty
        // list.
        val folders = ArrayList<MediaFolder>()
        if (data != null) {
            val allMedia = ArrayList<LocalMediaBean>()
            while (data.moveToNext()) {
                // The path is read first, so missing or empty files are skipped before the other
                // columns are read.
                val path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]))
                val mimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]))

                // Skip entries whose file is missing or empty
                val file = File(path)
                if (!file.exists() || file.length() <= 0) {
                    continue
                }

                val id = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]))
                val name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]))
                val size = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]))
                val width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]))
                val height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]))
                val addTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[7]))
                val bucketId = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[8]))
                val duration = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[9]))
                val bucketDisplayName =
                    data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[10]))

                val localMediaBean = LocalMediaBean().apply {
                    this.id = id
                    // A null display name becomes an empty string; the other values are stored as
                    // the cursor returns them.
                    this.name = name ?: ""
                    this.path = path
                    this.size = size
                    this.width = width
                    this.height = height
                    this.addTime = addTime
                    this.duration = duration
                    this.bucketId = bucketId
                    this.mimeType = mimeType
                }
                allMedia.add(localMediaBean)

                // Camera and screenshot buckets get localized folder names
                var folderName = bucketDisplayName
                // These compare ignoring case; a null bucket name matches none of them and is kept
                // as the folder name.
                if (bucketDisplayName.equals("camera", true)
                    || bucketDisplayName.equals("cameras", true)
                ) {
                    folderName = StringUtils.getString(R.string.phoneAlbum)
                } else if (bucketDisplayName.equals("screenshots", true)
                    || bucketDisplayName.equals("screenshot", true)
                ) {
                    folderName = StringUtils.getString(R.string.screenCapture)
                }

                val folder = MediaFolder(bucketId, folderName)
                // Grouping relies on MediaFolder equality: the first row of a folder creates it
                // with a new list, and later rows whose folder compares equal are added to that
                // list.
                if (!folders.contains(folder)) {
                    val images: MutableList<LocalMediaBean> = ArrayList()
                    images.add(localMediaBean)
                    folder.images = images
                    folders.add(folder)
                } else {
                    val f = folders[folders.indexOf(folder)]
                    val images = f.images
                    images!!.add(localMediaBean)
                }
            }

            // The combined folder with id -1 holds every kept item and is put first; it is added
            // only when at least one file passed the checks.
            if (data.count > 0 && allMedia.size > 0) {
                folders.add(
                    0, MediaFolder(
                        -1,
                        StringUtils.getString(R.string.recent_project),
                        allMedia
                    )
                )
            }
        }

        // The listener is called even when nothing was found; with no listener set, the folders
        // are dropped.
        listener?.onMediaLoaded(folders)

        // Runs after the listener returns, so the listener has the folders before the loader is
        // removed.
        destroy()
    }

    fun load(): Int {
        // initLoader calls onCreateLoader only when no loader exists for this id; otherwise the
        // existing loader is reused.
        loaderManager.initLoader(loaderId, null, this)
        return loaderId
    }

    interface OnMediaLoadedListener {
        fun onMediaLoaded(mediaFolder: List<MediaFolder>)
    }

    /**
     * Read only when the cursor is delivered, so it must be set by then for the result to be
     * reported.
     */
    private var listener: OnMediaLoadedListener? = null

    fun setOnMediaLoaderListener(listener: OnMediaLoadedListener) {
        this.listener = listener
    }
}
