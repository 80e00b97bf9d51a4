/*
 * Keeps the music part's SQLite file, music.db, and creates its play queue, recent song and song
 * sheet tables when the file is first made. One instance, built lazily on the application context,
 * backs the default getDatabase of BaseDao, so any table class keeping that default shares this
 * one helper and its writable database.
 */
package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.constant.TableNames
import com.blankj.utilcode.util.Utils

/**
 * The music part's SQLite database: the play queue, recent songs and visited song sheets.
 */
class MusicDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "create table ${TableNames.playQueueTable()} (mediaKey text, musicName text, songKey text, " +
                "singerKey text, singerImage text, singerName text, songType integer, isCollected integer, " +
                "orderId integer, addTime integer, isPlaying integer)"
        )
        // Only recent songs get an autoincrement id; the play queue and song sheet tables have no
        // key column, so nothing in the schema refuses duplicate rows.
        db.execSQL(
            "create table ${TableNames.recentSongTable()} (id integer primary key autoincrement, mediaKey text, " +
                "musicName text, songKey text, singerKey text, singerImage text, singerName text, " +
                "songType integer, isCollected integer)"
        )
        db.execSQL(
            "create table ${TableNames.songSheetTable()} (sheetKey text, name text, songImage text, addTime integer)"
        )
    }

    /**
     * The upgrade is empty, so a schema change here reaches only fresh installs unless VERSION is
     * raised and a migration is added.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private const val NAME = "music.db"
        private const val VERSION = 1

        val instance: MusicDatabase by lazy { MusicDatabase(Utils.getApp()) }
    }
}
