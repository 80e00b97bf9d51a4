package cache

import android.content.Context
import java.io.File

/**
 * The app's small key-value cache: values in memory, with a copy on disk under the cache folder
 * "data" so they survive a restart. The cache cleaner empties both.
 */
class CacheManager private constructor(context: Context) {
    private val memory = HashMap<String, String>()
    private val dir = File(context.cacheDir, "data")

    @Synchronized
    fun put(key: String, value: String) {
        memory[key] = value
        dir.mkdirs()
        File(dir, key.hashCode().toString()).writeText(value)
    }

    @Synchronized
    fun get(key: String): String? =
        memory[key] ?: File(dir, key.hashCode().toString()).takeIf { it.isFile }?.readText()?.also { memory[key] = it }

    @Synchronized
    fun clear() {
        memory.clear()
        dir.deleteRecursively()
    }

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager =
            instance ?: synchronized(this) { instance ?: CacheManager(context.applicationContext).also { instance = it } }
    }
}
