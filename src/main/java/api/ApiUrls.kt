package api

import com.daltatra.library.network.BaseUrls

/**
 * The music part's endpoints on the stored API base URL.
 */
object ApiUrls {
    private fun url(path: String) = BaseUrls.getBaseUrl() + path

    // home
    val GET_BANNER: String get() = url("music/banner")
    val GET_PERSONALIZED: String get() = url("music/personalized")
    val GET_RECOMMEND_SONGS: String get() = url("music/recommend/songs")
    val GET_RECOMMEND_RESOURCE: String get() = url("music/recommend/sheets")

    // rankings
    fun rankList() = url("music/rank/list")
    fun rankSongs() = url("music/rank/songs")

    // sheets
    fun songSheets() = url("music/sheet/sections")
    fun account() = url("music/sheet/list")
    fun removeSongSheet() = url("music/sheet/remove")
    fun sheetInfo() = url("music/sheet/info")
    fun sheetSongs() = url("music/sheet/songs")

    // singers and user
    fun singer() = url("music/singer")
    fun singerSongs() = url("music/singer/songs")
    fun user() = url("music/user")

    // search
    fun hotKeywords() = url("music/search/hot")
    fun search() = url("music/search/suggest")
    fun searchResult() = url("music/search")

    // songs
    fun playable() = url("music/song/playable")
    fun syncLocalSongs() = url("music/song/sync")
    fun mediaExtra() = url("music/song/collect")
    fun playUrl() = url("music/song/url")
    fun likeSong() = url("music/recent/add")
    fun refreshLikes() = url("music/recent/remove")

    // collect, recent plays and MVs
    fun collectList() = url("music/collect/list")
    fun collectSearchUrl() = url("music/collect/search")
    fun recentPlayList() = url("music/recent/list")
    fun recentSheetList() = url("music/recent/sheets")
    fun mvList() = url("music/mv/list")

    // music VIP
    fun musicVipType() = url("music/vip/types")
    fun vipPayType() = url("music/vip/paytypes")
    // a VIP order for a plan and a way to pay (video or music VIP), and its state
    fun vipOrder() = url("vip/pay/order")
    fun vipOrderStatus() = url("vip/pay/order/status")
}
