package history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.daltatra.ppcd.GsonProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One watched video of a guest's history on the device: the show, the episode and how far it got. */
class WatchRecord {
    var mediaKey: String = ""
    var videoType: Int = 0
    var mediaUrl: String = ""
    var coverImgUrl: String = ""
    var title: String = ""
    var episodeId: Int = 0
    var uniqueID: Int = 0
    var episodeKey: String = ""
    var episodeTitle: String? = null
    var upperName: String? = null
    /** Seconds watched. */
    var watchTime: Int = 0
    var duration: String = ""
    /** When it was watched ("yyyy-MM-dd HH:mm:ss"). */
    var recordTime: String = ""
    var cidMapper: String? = null
    var regional: String? = null
    var lang: String = ""
}

/**
 * A guest's watch history (episodes and short videos) on the device, one record a show, newest
 * first. videoType 3 is a short video; a videoType of 0 in the calls below means every kind.
 */
class WatchRecordHelper private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table $TABLE (mediaKey text primary key, videoType integer, time integer, record text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Puts the record at the top of the history, replacing the show's earlier one. */
    fun saveRecord(record: WatchRecord) {
        record.recordTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        val values = ContentValues()
        values.put("mediaKey", record.mediaKey)
        values.put("videoType", record.videoType)
        values.put("time", System.currentTimeMillis() * 1_000_000L)
        values.put("record", GsonProvider.getGson().toJson(record))
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getRecords(videoType: Int): List<WatchRecord> {
        val list = ArrayList<WatchRecord>()
        readableDatabase.query(
            TABLE, arrayOf("record"), if (videoType == 0) null else "videoType = ?",
            if (videoType == 0) null else arrayOf(videoType.toString()), null, null, "time desc"
        ).use {
            while (it.moveToNext()) list.add(GsonProvider.getGson().fromJson(it.getString(0), WatchRecord::class.java))
        }
        return list
    }

    fun deleteRecords(mediaKeys: List<String>, videoType: Int) {
        mediaKeys.forEach {
            if (videoType == 0) writableDatabase.delete(TABLE, "mediaKey = ?", arrayOf(it))
            else writableDatabase.delete(TABLE, "mediaKey = ? and videoType = ?", arrayOf(it, videoType.toString()))
        }
    }

    fun clearRecordsByType(videoType: Int) {
        writableDatabase.delete(TABLE, if (videoType == 0) null else "videoType = ?", if (videoType == 0) null else arrayOf(videoType.toString()))
    }

    /** Every record but the short videos. */
    fun clearEpisodeRecords() {
        writableDatabase.delete(TABLE, "videoType != ?", arrayOf(SHORT_VIDEO.toString()))
    }

    companion object {
        private const val NAME = "watch_record.db"
        private const val TABLE = "watch_record"
        const val SHORT_VIDEO = 3
        private var instance: WatchRecordHelper? = null
        private var context: Context? = null

        /** The helper of the running app (a new app, as in each test, opens its own). */
        @JvmStatic
        @Synchronized
        fun getInstance(): WatchRecordHelper {
            val app = Utils.getApp()
            if (instance == null || context !== app) {
                instance = WatchRecordHelper(app)
                context = app
            }
            return instance!!
        }
    }
}
