/*
 * Holds a rating, its RatingBean list and a logo, read by Gson from same-named JSON keys.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

import com.google.gson.annotations.SerializedName

data class VideoRatingBean(

    @SerializedName("rating")
    var rating: String? = null,

    @SerializedName("ratingList")
    var ratingList: List<RatingBean>? = null,

    @SerializedName("ratingLogo")
    var ratingLogo: String? = null) : BaseBean()
