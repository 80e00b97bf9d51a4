// Stand-in for ExoPlayer's DefaultDataSource under the obfuscated name the app calls: a_2 is its
// Factory (b sets the transfer listener); hands on to the real DefaultDataSource.Factory.
package com.google.android.exoplayer2.upstream

import android.content.Context

class b_2 private constructor() {
    class a_2(context: Context, upstream: DataSource.Factory) : com.google.android.exoplayer2.upstream.a_2.a_3 {
        private val factory = DefaultDataSource.Factory(context, upstream)

        fun b(listener: TransferListener?): a_2 {
            factory.setTransferListener(listener)
            return this
        }

        override fun createDataSource(): DataSource = factory.createDataSource()
    }
}
