package com.daltatra.ppcd.bean.net

import com.daltatra.library.base.BaseBean
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.ppcd.bean.VideoBaseBean

/**
 * The play info of a show: its title and introduction, and its episodes. episodeType 1 groups
 * the episodes by 50, any other by the year in their titles; chargeType above 0 means VIP-only
 * downloads.
 */
class VideoIntroductionNetBean : BaseBean() {
    var mediaKey: String = ""
    var videoType: Int = 0
    var title: String = ""
    var introduce: String = ""
    var coverImgUrl: String = ""
    var episodeType: Int = 1
    var chargeType: Int = 0
    var isLandscape: Boolean = false
    var episodes: MutableList<VideoBaseBean> = ArrayList()
    /** Whether the show is among the signed-in viewer's favourites. */
    var isCollect: Boolean = false
    /** The signed-in viewer as the server knows them now; null for a guest. */
    var user: UserInfoBean? = null
}
