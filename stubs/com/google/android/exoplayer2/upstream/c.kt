// Stand-in for ExoPlayer's DefaultHttpDataSource under the obfuscated name the app calls: b_2 is
// its Factory; hands on to the real DefaultHttpDataSource.Factory.
package com.google.android.exoplayer2.upstream

class c private constructor() {
    class b_2 : i_2.b_2, HttpDataSource.Factory by DefaultHttpDataSource.Factory()
}
