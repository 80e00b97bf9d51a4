/*
 * Holds one tag's id, parent label and optional sub-labels, keyed for Gson.
 */
package com.daltatra.ppcd.bean

import com.google.gson.annotations.SerializedName as JsonKey

data class DynamicTagBean(
    @field:JsonKey("id")
    var id: String? = null,
    @field:JsonKey("parentLabel")
    var parentLabel: String? = null,
    @field:JsonKey("subLabels")
    var subLabels: List<String>? = null
)
