/*
 * Gson model of one content section: its layout values, title data, tags and a list of rows, with
 * defaults for every field that JSON leaves out.
 */
package app.music

import com.google.gson.annotations.SerializedName
import com.daltatra.library.base.BaseBean

class SectionBlock(
    @field:SerializedName("coordinate") val coordinate: Int = 2,
    @field:SerializedName("rows") val rows: MutableList<Any>? = null,
    @field:SerializedName("showNumber") val showNumber: Int? = 0,
    @field:SerializedName("showTitle") val showTitle: Boolean = false,
    @field:SerializedName("isBanner") val isBanner: Boolean = false,
    @field:SerializedName("title") val title: String = "",
    @field:SerializedName("titleId") val titleId: String = "",
    @field:SerializedName("titleImage") val titleImage: String = "",
    @field:SerializedName("tags") val tags: String = "",
) : BaseBean()
