package app.db

import android.database.sqlite.SQLiteDatabase

/**
 * A table of the music database holding items of type T.
 */
interface BaseDao<T> {
    fun insert(model: T): Boolean

    fun getAll(): List<T>

    fun clearAll(): Boolean

    fun removeByKey(key: String?): Boolean

    fun getDatabase(): SQLiteDatabase? = MusicDatabase.instance.writableDatabase
}
