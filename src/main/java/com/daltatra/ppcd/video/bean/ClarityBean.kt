package com.daltatra.ppcd.video.bean

import com.daltatra.library.base.BaseBean

/**
 * One quality of an episode: its name (e.g. 720P), its resolution and where to play it.
 */
class ClarityBean : BaseBean() {
    var resolution: Int = 0
    var description: String = ""
    var mediaUrl: String = ""
    var isVip: Boolean = false
}
