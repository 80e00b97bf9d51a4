// Stand-in for ExoPlayer's DataSource under the obfuscated name the app calls: a_3 is DataSource.Factory.
package com.google.android.exoplayer2.upstream

class a_2 private constructor() {
    interface a_3 : DataSource.Factory
}
