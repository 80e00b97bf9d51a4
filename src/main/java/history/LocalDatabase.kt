package history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.database.bean.DynamicRecordBean

/**
 * The posts (type 0) and albums (type 1) of the history on the device, one record each, newest
 * first.
 */
class LocalDatabase private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table $TABLE (mediaKey text primary key, type integer, time integer, record text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Puts the record at the top, replacing an earlier one of the same mediaKey. */
    fun insert(record: DynamicRecordBean) {
        val values = ContentValues()
        values.put("mediaKey", record.mediaKey)
        values.put("type", record.type)
        values.put("time", System.nanoTime())
        values.put("record", GsonProvider.getGson().toJson(record))
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getRecords(type: Int): List<DynamicRecordBean> {
        val list = ArrayList<DynamicRecordBean>()
        readableDatabase.query(TABLE, arrayOf("record"), "type = ?", arrayOf(type.toString()), null, null, "time desc").use {
            while (it.moveToNext()) list.add(GsonProvider.getGson().fromJson(it.getString(0), DynamicRecordBean::class.java))
        }
        return list
    }

    fun deleteRecords(mediaKeys: List<String>) {
        mediaKeys.forEach { writableDatabase.delete(TABLE, "mediaKey = ?", arrayOf(it)) }
    }

    fun clearRecordsByType(type: Int) {
        writableDatabase.delete(TABLE, "type = ?", arrayOf(type.toString()))
    }

    companion object {
        private const val NAME = "local_record.db"
        private const val TABLE = "dynamic_record"
        private var instance: LocalDatabase? = null
        private var context: Context? = null

        /** The database of the running app (a new app, as in each test, opens its own). */
        @JvmStatic
        @Synchronized
        fun getInstance(): LocalDatabase {
            val app = Utils.getApp()
            if (instance == null || context !== app) {
                instance = LocalDatabase(app)
                context = app
            }
            return instance!!
        }
    }
}
