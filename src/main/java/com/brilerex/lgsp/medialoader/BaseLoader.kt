/*
 * Supplies a MediaStore cursor query as loader callbacks. When a LoaderManager asks for a loader,
 * onCreateLoader builds a CursorLoader from the URI, projection, selection, arguments and sort
 * order that subclasses return. Subclasses fill in those parts and handle the finished cursor.
 */
package com.brilerex.lgsp.medialoader

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

abstract class BaseLoader(val context: Context) : LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        const val COLUMN_DURATION: String = "duration"

        const val COLUMN_BUCKET_ID: String = "bucket_id"
        /**
         * Subclasses read columns by position in this array (index 2 is the data path, 7 the date
         * taken), so reordering it changes what they read.
         */
        val IMAGE_PROJECTION = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_TAKEN,
            COLUMN_BUCKET_ID,
            COLUMN_DURATION,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        )
        /**
         * Starts with a space and AND, so it can be appended directly after an existing selection.
         */
        const val NOT_GIF: String = " AND (mime_type!='image/gif')"
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            context,
            getQueryUri(),
            getSelectProjection(),
            getSelections(),
            getSelectionsArgs(),
            getSortOrderSql()
        )
    }

    open fun getSelectProjection(): Array<String> = IMAGE_PROJECTION

    abstract fun getQueryUri(): Uri

    abstract fun getSortOrderSql(): String

    abstract fun getSelections(): String?

    abstract fun getSelectionsArgs(): Array<String>?
}
