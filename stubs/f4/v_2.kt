// Stand-in for ExoPlayer's DefaultBandwidthMeter under the obfuscated name the app calls: b_2 is
// its Builder, a() build(); hands on to the real one.
package f4

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

class v_2 private constructor() {
    class b_2(private val context: Context) {
        fun a(): DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
    }
}
