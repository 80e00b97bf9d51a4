/*
 * User account data parsed by Gson, with an empty or zero default for each field. Unlike the other
 * models here, it does not extend BaseBean. Only endDate and vipLevel are public. The other
 * properties are private and are filled only by Gson. Several JSON keys differ from the property
 * names: "eDate" maps to endDate, "sDate" to startDate and "id" to userId.
 */
package app.music

import com.google.gson.annotations.SerializedName

class UserProfile(
    @field:SerializedName("areacode") private val areacode: String = "",
    @field:SerializedName("avatar") private val avatar: String = "",
    @field:SerializedName("eDate") val endDate: String = "",
    @field:SerializedName("id") private val userId: Int = 0,
    @field:SerializedName("nickName") private val nickName: String = "",
    @field:SerializedName("phone") private val phone: String = "",
    @field:SerializedName("sDate") private val startDate: String = "",
    @field:SerializedName("userKey") private val userKey: String = "",
    @field:SerializedName("userNameRaw") private val userNameRaw: String = "",
    @field:SerializedName("vipCategoryId") private val vipCategoryId: Int = 0,
    @field:SerializedName("vipCategoryName") private val vipCategoryName: String = "",
    @field:SerializedName("vipLevel") val vipLevel: Int = 0,
    @field:SerializedName("vipTypeName") private val vipTypeName: String = "",
)
