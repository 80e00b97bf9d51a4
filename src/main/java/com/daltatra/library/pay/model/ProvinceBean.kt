/*
 * Read-only province record on a BaseBean; every constructor parameter has a default.
 */
package com.daltatra.library.pay.model

import com.daltatra.library.base.BaseBean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each Gson JSON key, so renaming a property keeps parsing unchanged.
 */
class ProvinceBean(
    @SerializedName("countryCode")
    val countryCode: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("stateCode")
    val stateCode: String = "",
    @SerializedName("stateName")
    val stateName: String = ""
) : BaseBean()
