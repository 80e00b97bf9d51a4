/*
 * Keeps search keywords in a one-table SQLite database, with one row per keyword because keyword
 * is the primary key. getInstance hands out one helper per process, built lazily from the app
 * context. insert overwrites a repeated keyword, and queryAll reads every row back with the newest
 * time first.
 */
package history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.daltatra.ppcd.database.bean.SearchKeywordBean

/**
 * The video search history kept on the device: one row per keyword, newest first. Searching a
 * keyword again moves it to the front.
 */
class SearchHistoryRepository private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table $TABLE (keyword text primary key, time text, uid text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insert(bean: SearchKeywordBean) {
        val values = ContentValues()
        values.put("keyword", bean.keyword)
        values.put("time", bean.time)
        values.put("uid", bean.uid)
        // CONFLICT_REPLACE deletes the row with the same keyword before inserting, so a repeated
        // search takes its new time and uid instead of failing.
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun queryAll(): MutableList<SearchKeywordBean> {
        val list = mutableListOf<SearchKeywordBean>()
        // time is stored as text, so it is cast to integer to order numerically: "10" sorts above
        // "9", which text order would reverse. Text with no leading digits casts to 0, below any
        // positive time.
        readableDatabase.query(TABLE, null, null, null, null, null, "cast(time as integer) desc").use { cursor ->
            while (cursor.moveToNext()) {
                val bean = SearchKeywordBean()
                bean.keyword = cursor.getString(cursor.getColumnIndexOrThrow("keyword"))
                // Null time or uid columns come back as empty strings.
                bean.time = cursor.getString(cursor.getColumnIndexOrThrow("time")) ?: ""
                bean.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid")) ?: ""
                list.add(bean)
            }
        }
        return list
    }

    fun deleteAll() {
        writableDatabase.delete(TABLE, null, null)
    }

    companion object {
        private const val NAME = "search_history.db"
        private const val VERSION = 1
        private const val TABLE = "search_keyword"

        private val repository: SearchHistoryRepository by lazy { SearchHistoryRepository(Utils.getApp()) }

        fun getInstance(): SearchHistoryRepository = repository
    }
}
