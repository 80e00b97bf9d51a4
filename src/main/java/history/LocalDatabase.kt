package history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.daltatra.ppcd.database.bean.DynamicRecordBean

/**
 * The device's history of viewed posts and albums (SQLite); a record viewed again replaces the
 * earlier one.
 */
class LocalDatabase private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "create table $TABLE (mediaKey text primary key, headImg text, upperName text, createTime text, " +
                "title text, description text, coverPath text, photoCount integer, comments integer, " +
                "likeCount integer, uid integer, bigV integer, vipLevel integer, type integer, addTime integer)"
        )
    }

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
            put("bigV", if (record.bigV) 1 else 0)
            put("vipLevel", record.vipLevel)
            put("type", record.type)
            put("addTime", System.currentTimeMillis())
        }
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        private const val NAME = "history.db"
        private const val VERSION = 1
        private const val TABLE = "dynamic_record"

        private val database: LocalDatabase by lazy { LocalDatabase(Utils.getApp()) }

        @JvmStatic
        fun getInstance(): LocalDatabase = database
    }
}
