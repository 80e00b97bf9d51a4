// Stand-in for ExoPlayer's HttpDataSource under the obfuscated name the app calls: b_2 is HttpDataSource.Factory.
package com.google.android.exoplayer2.upstream

class i_2 private constructor() {
    interface b_2 : HttpDataSource.Factory
}
