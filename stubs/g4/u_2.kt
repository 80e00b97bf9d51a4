// Stand-in for ExoPlayer's SimpleCache under the obfuscated name the app calls; hands on to the real one.
package g4

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

class u_2 private constructor(cache: SimpleCache) : Cache by cache {
    @Suppress("DEPRECATION")
    constructor(dir: File, evictor: CacheEvictor) : this(SimpleCache(dir, evictor))

    constructor(dir: File, evictor: CacheEvictor, databaseProvider: DatabaseProvider) :
        this(SimpleCache(dir, evictor, databaseProvider))
}
