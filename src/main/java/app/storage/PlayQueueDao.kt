/*
 * Keeps play-queue tracks in one SQLite table through BaseDao's database, with per-row orderId,
 * addTime, collected and playing flags. getAll sorts rows by orderId, then by insertion time.
 * markPlaying clears the playing flag everywhere before setting it on one key. addSong and
 * removeByMediaKey forward to insert and removeByKey.
 */
package app.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.constant.TableNames
import app.db.BaseDao
import app.music.MusicTrack

object PlayQueueDao : BaseDao<MusicTrack> {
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
        values.put("orderId", model.orderId)
        // addTime breaks ties between rows that share an orderId in getAll; isPlaying is not
        // written here, so new rows take the column's default.
        values.put("addTime", System.currentTimeMillis())
        return getDatabase()?.insert(TableNames.playQueueTable(), null, values) != -1L
    }

    override fun getAll(): List<MusicTrack> {
        val list = mutableListOf<MusicTrack>()
        val sql = "select * from ${TableNames.playQueueTable()} order by orderId, addTime"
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
                    // Boolean flags are stored as integers and read back as true only for 1.
                    isCollected = it.getInt(it.getColumnIndexOrThrow("isCollected")) == 1
                    orderId = it.getInt(it.getColumnIndexOrThrow("orderId"))
                    isPlaying = it.getInt(it.getColumnIndexOrThrow("isPlaying")) == 1
                })
            }
        }
        return list
    }

    fun clearCollected() {
        val values = ContentValues()
        values.put("isCollected", false)
        val writable = getDatabase()
        // There is no where clause, so the collected flag is cleared on every queued row.
        writable?.update(TableNames.playQueueTable(), values, null, null)
    }

    override fun clearAll(): Boolean {
        // True when at least one row was deleted, so an already empty queue gives false.
        return getDatabase()?.delete(TableNames.playQueueTable(), null, null) != 0
    }

    fun markPlaying(mediaKey: String?): Boolean {
        val values = ContentValues()
        values.put("isPlaying", false)
        val writable = getDatabase()
        // Clearing every row first leaves the target as the only playing row; swapping the two
        // updates would wipe the mark just set.
        writable?.update(TableNames.playQueueTable(), values, null, null)
        values.put("isPlaying", true)
        // True only when exactly one row matched, so a missing or duplicated mediaKey gives false.
        return writable?.update(TableNames.playQueueTable(), values, "mediaKey=?", arrayOf(mediaKey)) == 1
    }

    override fun removeByKey(mediaKey: String?): Boolean {
        val whereArgs = arrayOf(mediaKey)
        // Deletes every row with this key but reports true only for exactly one: two duplicates
        // are both removed, yet false is returned.
        return getDatabase()?.delete(TableNames.playQueueTable(), "mediaKey=?", whereArgs) == 1
    }

    /** The names the player and screens call. */
    fun addSong(model: MusicTrack): Boolean = insert(model)

    fun removeByMediaKey(mediaKey: String?): Boolean = removeByKey(mediaKey)

    override fun getDatabase(): SQLiteDatabase? {
        return super.getDatabase()
    }
}
