/*
 * A key and a name read by Gson from JSON "key" and "name", with empty strings as defaults.
 */
package app.music

import com.google.gson.annotations.SerializedName
import com.daltatra.library.base.BaseBean

class KeyNamePair(
    @field:SerializedName("key") val key: String = "",
    @field:SerializedName("name") val name: String = ""
) : BaseBean()
