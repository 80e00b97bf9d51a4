package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/** A like or dislike answer: whether the user now holds it, and the count. */
class VideoLikeBean : BaseBean() {
    var selected = false
    var count = 0
}
