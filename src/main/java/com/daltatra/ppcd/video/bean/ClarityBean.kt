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
    // the episode at this quality, as the download of it is queued (DownloadUtil)
    var lang: String = ""
    var resolutionDes: String? = null
    var mediaKey: String = ""
    var title: String = ""
    var episodeTitle: String? = null
    var episodeKey: String = ""
    var episodeId: Int = 0
    var opSecond: Int = 0
    var epSecond: Int = 0
    var videoType: Int = 0
}
