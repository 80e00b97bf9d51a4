package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/** One entry of a video's rating list (VideoRatingBean.ratingList). */
class RatingBean : BaseBean()
