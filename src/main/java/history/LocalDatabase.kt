/*
 * Keeps viewed records in one SQLite table with mediaKey as the primary key, through a single
 * helper built lazily on the application context. Saving a record again under the same mediaKey
 * replaces the old row and gives it a fresh addTime, which moves it to the top of its list.
 * getRecords reads one type, newest addTime first. Deleting works either by a list of keys or by a
 * whole type.
 */
package history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.daltatra.ppcd.database.bean.DynamicRecordBean

/**
 * The device's history of viewed posts (type 0) and albums (type 1) (SQLite); a record viewed
 * again replaces the earlier one. Lists come newest first.
 */
class LocalDatabase private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    /**
     * Because mediaKey is the primary key, each key holds at most one row, which lets insert
     * replace rather than duplicate.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "create table $TABLE (mediaKey text primary key, headImg text, upperName text, createTime text, " +
                "title text, description text, coverPath text, photoCount integer, comments integer, " +
                "likeCount integer, uid integer, bigV integer, vipLevel integer, type integer, addTime integer)"
        )
    }

    /**
     * Nothing happens on upgrade, and with VERSION at 1 this is never called.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insert(record: DynamicRecordBean) {
        val values = ContentValues().apply {
            put("mediaKey", record.mediaKey)
            put("headImg", record.headImg)
            put("upperName", record.upperName)
            put("createTime", record.createTime)
            put("title", record.title)
            put("description", record.description)
            put("coverPath", record.coverPath)
            put("photoCount", record.photoCount)
            put("comments", record.comments)
            put("likeCount", record.likeCount)
            put("uid", record.uid)
            // SQLite has no boolean column, so bigV is stored as 1 or 0 and read back as equal to
            // 1.
            put("bigV", if (record.bigV) 1 else 0)
            put("vipLevel", record.vipLevel)
            put("type", record.type)
            // addTime is when the record was saved on this device, not the post's createTime, and
            // it alone decides the order of the list.
            put("addTime", System.currentTimeMillis())
        }
        // CONFLICT_REPLACE deletes the earlier row with the same mediaKey and inserts this one.
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getRecords(type: Int): List<DynamicRecordBean> {
        val list = ArrayList<DynamicRecordBean>()
        // When two saves fall in the same millisecond, rowid breaks the tie, because the later
        // insert normally has the larger rowid.
        readableDatabase.query(TABLE, null, "type = ?", arrayOf(type.toString()), null, null, "addTime desc, rowid desc").use {
            while (it.moveToNext()) {
                list.add(DynamicRecordBean().apply {
                    mediaKey = it.getString(it.getColumnIndexOrThrow("mediaKey"))
                    // Empty text columns become "", but mediaKey and createTime are left as read
                    // and may be null.
                    headImg = it.getString(it.getColumnIndexOrThrow("headImg")) ?: ""
                    upperName = it.getString(it.getColumnIndexOrThrow("upperName")) ?: ""
                    createTime = it.getString(it.getColumnIndexOrThrow("createTime"))
                    title = it.getString(it.getColumnIndexOrThrow("title")) ?: ""
                    description = it.getString(it.getColumnIndexOrThrow("description")) ?: ""
                    coverPath = it.getString(it.getColumnIndexOrThrow("coverPath")) ?: ""
                    photoCount = it.getInt(it.getColumnIndexOrThrow("photoCount"))
                    comments = it.getInt(it.getColumnIndexOrThrow("comments"))
                    likeCount = it.getInt(it.getColumnIndexOrThrow("likeCount"))
                    uid = it.getInt(it.getColumnIndexOrThrow("uid"))
                    bigV = it.getInt(it.getColumnIndexOrThrow("bigV")) == 1
                    vipLevel = it.getInt(it.getColumnIndexOrThrow("vipLevel"))
                    // type is not read from the column; the value queried is set instead, which
                    // matches because the where clause filters on it. addTime is not read back at
                    // all.
                    this.type = type
                })
            }
        }
        return list
    }

    fun deleteRecords(mediaKeys: List<String>) {
        // Each key is deleted in a separate statement, and a key that is missing or repeated just
        // deletes nothing.
        mediaKeys.forEach { writableDatabase.delete(TABLE, "mediaKey = ?", arrayOf(it)) }
    }

    /**
     * Only records of this type are removed; the other type stays as it is.
     */
    fun clearRecordsByType(type: Int) {
        writableDatabase.delete(TABLE, "type = ?", arrayOf(type.toString()))
    }

    companion object {
        private const val NAME = "history.db"
        private const val VERSION = 1
        private const val TABLE = "dynamic_record"

        /**
         * Built on the application context the first time it is used, so every caller shares one
         * helper and no activity is held.
         */
        private val database: LocalDatabase by lazy { LocalDatabase(Utils.getApp()) }

        @JvmStatic
        fun getInstance(): LocalDatabase = database
    }
}
