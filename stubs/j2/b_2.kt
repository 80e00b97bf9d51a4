// Stand-in for ExoPlayer's DatabaseProvider under the obfuscated name the app calls.
package j2

import com.google.android.exoplayer2.database.DatabaseProvider

interface b_2 : DatabaseProvider
