package history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.database.bean.DynamicCacheBean

/**
 * The signed-in user's posts kept on the device until the server has them: those being sent
 * (status 0) and those that failed (status 1).
 */
class HistoryStore private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table $TABLE (id integer primary key autoincrement, uid integer, status integer, data text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** The current user's cached posts with this status, newest first. */
    fun getCacheList(status: Int): List<DynamicCacheBean> {
        val uid = UserSession.getUserInfo()?.id ?: 0
        val out = mutableListOf<DynamicCacheBean>()
        readableDatabase.rawQuery(
            "select id, data from $TABLE where uid = ? and status = ? order by id desc",
            arrayOf(uid.toString(), status.toString())
        ).use { c ->
            while (c.moveToNext()) {
                GsonUtils.fromJson(c.getString(1), DynamicCacheBean::class.java)?.let {
                    it.id = c.getLong(0)
                    it.status = status
                    out.add(it)
                }
            }
        }
        return out
    }

    /** Keeps the post (its id is set) or, when it has an id, stores its new state. */
    fun save(bean: DynamicCacheBean) {
        val values = ContentValues().apply {
            put("uid", bean.uid)
            put("status", bean.status)
            put("data", GsonUtils.toJson(bean))
        }
        if (bean.id == 0L) {
            bean.id = writableDatabase.insert(TABLE, null, values)
        } else {
            writableDatabase.update(TABLE, values, "id = ?", arrayOf(bean.id.toString()))
        }
    }

    fun delete(id: Long) {
        writableDatabase.delete(TABLE, "id = ?", arrayOf(id.toString()))
    }

    companion object {
        private const val NAME = "dynamic_cache.db"
        private const val VERSION = 1
        private const val TABLE = "dynamic_cache"

        private val store: HistoryStore by lazy { HistoryStore(Utils.getApp()) }

        @JvmStatic
        fun getInstance(): HistoryStore = store
    }
}
