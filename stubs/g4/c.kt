// Stand-in for ExoPlayer's CacheDataSource under the obfuscated name the app calls: c_2 is its
// Factory (h setCache, k setFlags, i setCacheKeyFactory, l setUpstreamDataSourceFactory); hands on
// to the real CacheDataSource.Factory.
package g4

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory

class c private constructor() {
    class c_2 : DataSource.Factory {
        private val factory = CacheDataSource.Factory()

        fun h(cache: Cache): c_2 = apply { factory.setCache(cache) }

        fun k(flags: Int): c_2 = apply { factory.setFlags(flags) }

        fun i(keyFactory: CacheKeyFactory): c_2 = apply { factory.setCacheKeyFactory(keyFactory) }

        fun l(upstream: DataSource.Factory?): c_2 = apply { factory.setUpstreamDataSourceFactory(upstream) }

        override fun createDataSource(): DataSource = factory.createDataSource()
    }
}
