// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor under the obfuscated name the app calls; hands on to the real one.
package g4

import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor

class s_2(maxBytes: Long) : CacheEvictor by LeastRecentlyUsedCacheEvictor(maxBytes)
