/*
 * Keeps a recently played list in SQLite. insert deletes any older row for the same mediaKey
 * before adding it, so replaying a song moves it to the newest position. getAll returns rows
 * newest first by id, capped at 1000.
 */
package app.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.constant.TableNames
import app.db.BaseDao
import app.music.MusicTrack

object RecentSongDao : BaseDao<MusicTrack> {
    override fun insert(model: MusicTrack): Boolean {
        val values = ContentValues()
        values.put("mediaKey", model.mediaKey)
        values.put("musicName", model.musicName)
        values.put("songKey", model.songKey)
        values.put("singerKey", model.singerKey)
        values.put("singerImage", model.singerImage)
        values.put("singerName", model.singerName)
        values.put("songType", model.songType)
        values.put("isCollected", model.isCollected)
        // The removal must come before the insert; done afterwards, it would delete the row just
        // written.
        removeSong(model)
        return getDatabase()?.insert(TableNames.recentSongTable(), null, values) != -1L
    }

    override fun getAll(): List<MusicTrack> {
        val list = mutableListOf<MusicTrack>()
        // Sorting by descending id assumes later inserts get larger ids; rows beyond the newest
        // 1000 stay stored but are not returned.
        val sql = "select * from ${TableNames.recentSongTable()} order by id desc limit 1000"
        val cursor = getDatabase()?.rawQuery(sql, null)
        cursor?.use {
            while (it.moveToNext()) {
                list.add(MusicTrack().apply {
                    mediaKey = it.getString(it.getColumnIndexOrThrow("mediaKey"))
                    musicName = it.getString(it.getColumnIndexOrThrow("musicName"))
                    songKey = it.getString(it.getColumnIndexOrThrow("songKey"))
                    singerKey = it.getString(it.getColumnIndexOrThrow("singerKey"))
                    singerImage = it.getString(it.getColumnIndexOrThrow("singerImage"))
                    singerName = it.getString(it.getColumnIndexOrThrow("singerName"))
                    songType = it.getInt(it.getColumnIndexOrThrow("songType"))
                    isCollected = it.getInt(it.getColumnIndexOrThrow("isCollected")) == 1
                })
            }
        }
        return list
    }

    override fun clearAll(): Boolean {
        // True when at least one row was deleted; an empty history gives false.
        return getDatabase()?.delete(TableNames.recentSongTable(), null, null) != 0
    }

    fun removeSong(model: MusicTrack): Boolean {
        return removeByKey(model.mediaKey)
    }

    override fun removeByKey(mediaKey: String?): Boolean {
        val whereArgs = arrayOf(mediaKey)
        // True only when exactly one row was deleted, so insert's pre-delete of a brand-new song
        // returns false, which insert ignores.
        return getDatabase()?.delete(TableNames.recentSongTable(), "mediaKey=?", whereArgs) == 1
    }

    /** The names the player and screens call. */
    fun addSong(model: MusicTrack): Boolean = insert(model)

    fun removeByMediaKey(mediaKey: String?): Boolean = removeByKey(mediaKey)

    /**
     * Alias for clearAll under the name callers use.
     */
    fun clear(): Boolean = clearAll()

    override fun getDatabase(): SQLiteDatabase? {
        return super.getDatabase()
    }
}
