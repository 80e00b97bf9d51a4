package debug

import android.util.Log

/**
 * Debug output of values the music code inspects.
 */
object Debug {
    private const val TAG = "Debug"

    fun log(value: Any?) {
        Log.d(TAG, value.toString())
    }

    fun dump(value: Any?) {
        Log.d(TAG, com.google.gson.Gson().toJson(value))
    }
}
