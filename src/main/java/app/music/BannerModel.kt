package app.music

import com.daltatra.library.base.BaseBean

/**
 * One banner of the music home: its image, title and link.
 */
class BannerModel(
    var image: String? = null,
    var title: String? = null,
    var url: String? = null,
) : BaseBean()
