/*
 * Stores recently used song sheets keyed by sheetKey. insert drops any row with the same key and
 * re-adds it stamped with the current time, and getAll lists the 20 latest by that time. Times are
 * stored as epoch milliseconds and turned into strings only when read.
 */
package app.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.constant.TableNames
import app.db.BaseDao
import app.music.SongSheet
import com.blankj.utilcode.util.TimeUtils
import java.util.Date

object SongSheetDao : BaseDao<SongSheet> {
    override fun insert(model: SongSheet): Boolean {
        val values = ContentValues()
        values.put("sheetKey", model.key)
        values.put("name", model.name)
        values.put("songImage", model.songImage)
        values.put("addTime", System.currentTimeMillis())
        // Removing first refreshes an existing sheet's addTime instead of leaving two rows for one
        // key.
        removeSheet(model)
        return getDatabase()?.insert(TableNames.songSheetTable(), null, values) != -1L
    }

    override fun getAll(): List<SongSheet> {
        val list = mutableListOf<SongSheet>()
        val sql = "select * from ${TableNames.songSheetTable()} order by addTime desc limit 20"
        val cursor = getDatabase()?.rawQuery(sql, null)
        cursor?.use {
            while (it.moveToNext()) {
                list.add(SongSheet().apply {
                    key = it.getString(it.getColumnIndexOrThrow("sheetKey"))
                    name = it.getString(it.getColumnIndexOrThrow("name"))
                    songImage = it.getString(it.getColumnIndexOrThrow("songImage"))
                    // Formats the stored milliseconds with TimeUtils in this pattern; the quoted T
                    // and Z appear as literal characters in the result.
                    addTime =
                        TimeUtils.date2String(Date(it.getLong(it.getColumnIndexOrThrow("addTime"))), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                })
            }
        }
        return list
    }

    override fun clearAll(): Boolean {
        return getDatabase()?.delete(TableNames.songSheetTable(), null, null) != 0
    }

    fun removeSheet(model: SongSheet): Boolean {
        return removeByKey(model.key)
    }

    override fun removeByKey(key: String?): Boolean {
        return getDatabase()?.delete(TableNames.songSheetTable(), "sheetKey=?", arrayOf(key)) == 1
    }

    fun removeByKeys(vararg keys: String): Boolean {
        // 每个key对应一个占位符
        val placeholders = keys.joinToString(",") { "?" }
        // True only when the count of deleted rows equals the count of keys; for example, 3 keys
        // with one unknown gives false.
        return getDatabase()?.delete(TableNames.songSheetTable(), "sheetKey in ($placeholders)", keys) == keys.size
    }

    /** The name the sheet screens call. */
    fun addSheet(model: SongSheet): Boolean = insert(model)

    override fun getDatabase(): SQLiteDatabase? {
        return super.getDatabase()
    }
}
