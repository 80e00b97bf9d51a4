/*
 * Turns each endpoint name into a full request URL by appending a fixed relative path to
 * BaseUrls.getBaseUrl(). The base is read on every call rather than kept, so a base URL changed
 * while the app runs applies to the next URL built. @JvmStatic lets Java callers write
 * ApiUrls.loginUrl() without INSTANCE. A few functions share a path or delegate to another, so
 * editing one path can move several callers at once.
 */
package com.daltatra.ppcd.base

import com.daltatra.library.network.BaseUrls

/**
 * The app's API endpoints on the stored base URL.
 */
object ApiUrls {
    /**
     * Plain string concatenation with no slash added: the paths carry no leading slash, so the
     * stored base must end in one; a base "B/" gives "B/config/global", while "B" would give
     * "Bconfig/global".
     */
    private fun url(path: String) = BaseUrls.getBaseUrl() + path

    /**
     * The global config, one part of which is the activity switch list that ActivitySwitchBean
     * entries model.
     */
    @JvmStatic
    fun globalConfigUrl() = url("config/global")

    @JvmStatic
    fun splashAdvertUrl() = url("advert/splash")

    @JvmStatic
    fun regionUrl() = url("region")

    // account, profile, tasks and help
    @JvmStatic
    fun loginUrl() = url("user/login")

    @JvmStatic
    fun getUserInfoUrl() = url("user/info")

    @JvmStatic
    fun editUserInfoUrl() = url("user/edit")

    /**
     * Three upload endpoints exist: this one under user/, getUploadImageUrl under upload/image and
     * uploadDynamicFileUrl under dynamic/upload; they are distinct paths.
     */
    @JvmStatic
    fun uploadFileUrl() = url("user/upload")

    @JvmStatic
    fun retrievePasswordUrl() = url("account/retrieve")

    /**
     * sendVerifyCodeUrl, validateCodeUrl and resetPasswordUrl are three separate account/ paths,
     * so each step of that flow is its own request.
     */
    @JvmStatic
    fun sendVerifyCodeUrl() = url("account/sendCode")

    @JvmStatic
    fun validateCodeUrl() = url("account/validateCode")

    @JvmStatic
    fun resetPasswordUrl() = url("account/resetPassword")

    @JvmStatic
    fun checkPasswordUrl() = url("user/checkPassword")

    @JvmStatic
    fun updateAccountUrl() = url("account/update")

    @JvmStatic
    fun countryAreaUrl() = url("account/area")

    @JvmStatic
    fun locationUrl() = url("account/location")

    @JvmStatic
    fun getTaskListUrl() = url("task/list")

    /**
     * Builds the same "task/list" URL as getTaskListUrl, so changing the path in one leaves the
     * other as it was.
     */
    @JvmStatic
    fun getAllTaskUrl() = url("task/list")

    @JvmStatic
    fun getCoinListUrl() = url("coin/list")

    @JvmStatic
    fun getUploadImageUrl() = url("upload/image")

    @JvmStatic
    fun getFeedbackUrl() = url("feedback")

    @JvmStatic
    fun inviteCodeUrl() = url("invite/code")

    @JvmStatic
    fun inviteListUrl() = url("invite/list")

    @JvmStatic
    fun inviteRulesUrl() = url("invite/rules")

    @JvmStatic
    fun writeInviteCodeUrl() = url("invite/write")

    @JvmStatic
    fun getAuthUrl() = url("auth/verify")

    @JvmStatic
    fun getServiceListUrl() = url("service/list")

    @JvmStatic
    fun homeNavigationUrl() = url("home/navigation")

    @JvmStatic
    fun hotNavigationUrl() = url("hot/navigation")

    @JvmStatic
    fun hotListUrl() = url("hot/list")

    @JvmStatic
    fun homeRecommendUrl() = url("home/recommend")

    @JvmStatic
    fun homeSectionUrl() = url("home/section")

    @JvmStatic
    fun movieListUrl() = url("home/movie/list")

    @JvmStatic
    fun newsListUrl() = url("home/news/list")

    @JvmStatic
    fun newsSubListUrl() = url("home/news/sub")

    @JvmStatic
    fun followingUrl() = url("home/following")

    // the video player, its danmaku and adverts
    @JvmStatic
    fun playInfo() = url("video/play")

    /**
     * The danmaku endpoints all sit under barrage/, with word/ and user/ subpaths for adding and
     * removing blocked words and for blocking or unblocking senders.
     */
    @JvmStatic
    fun barrageListUrl() = url("barrage/list")

    @JvmStatic
    fun sendBarrageUrl() = url("barrage/send")

    @JvmStatic
    fun reportBarrage() = url("barrage/report")

    @JvmStatic
    fun blockedListUrl() = url("barrage/blocked")

    @JvmStatic
    fun addWordUrl() = url("barrage/word/add")

    @JvmStatic
    fun deleteWordUrl() = url("barrage/word/delete")

    @JvmStatic
    fun getBlockUserUrl() = url("barrage/user/block")

    @JvmStatic
    fun unbanUser() = url("barrage/user/unblock")

    /**
     * The prefix setting is read from barrage/prefix and written through barrage/prefix/update.
     */
    @JvmStatic
    fun getWellefenPrefixUrl() = url("barrage/prefix")

    @JvmStatic
    fun getUpdateWellefenPrefixUrl() = url("barrage/prefix/update")

    @JvmStatic
    fun videoAdvertUrl() = url("video/advert")

    /**
     * Nested under the video advert path, so moving video/advert means editing both this and
     * videoAdvertUrl.
     */
    @JvmStatic
    fun adReportUrl() = url("video/advert/report")

    // VIP: the categories of plans with their ways to pay, the user's orders, redeem
    // codes, paying for a friend, the filtered-advert count of a VIP
    @JvmStatic
    fun vipCategoriesUrl() = url("vip/categories")

    @JvmStatic
    fun vipOrderListUrl() = url("vip/orders")

    @JvmStatic
    fun getExchangeUrl() = url("vip/exchange")

    /**
     * Paying for a friend uses two paths: vip/help-friend here and vip/friend in
     * helpFriendUserUrl.
     */
    @JvmStatic
    fun getHelpFriendOpenVipUrl() = url("vip/help-friend")

    @JvmStatic
    fun helpFriendUserUrl() = url("vip/friend")

    @JvmStatic
    fun getFilterAdCountUrl() = url("vip/filter-ad-count")

    // posts, albums and pictures, uploaded short videos
    @JvmStatic
    fun dynamicDetailUrl() = url("dynamic/detail")

    @JvmStatic
    fun likeDynamicUrl() = url("dynamic/like")

    @JvmStatic
    fun getAlbumUrl() = url("album/detail")

    @JvmStatic
    fun getPictureViewUrl() = url("album/view")

    @JvmStatic
    fun likeAlbumUrl() = url("album/like")

    @JvmStatic
    fun picturesUrl() = url("album/pictures")

    // follows, user pages, fans and follows, the blacklist
    @JvmStatic
    fun upperInfoUrl() = url("upper/info")

    @JvmStatic
    fun followUrl() = url("upper/follow")

    /**
     * Delegates to followUrl, so both always return the same URL.
     */
    @JvmStatic
    fun getFollowUrl() = followUrl()

    @JvmStatic
    fun getRecommendUserUrl() = url("upper/recommend")

    @JvmStatic
    fun getFansUrl() = url("upper/fans")

    /**
     * A separate path from attentionListUrl's upper/attention/list.
     */
    @JvmStatic
    fun getFocusUrl() = url("upper/focus")

    @JvmStatic
    fun attentionListUrl() = url("upper/attention/list")

    @JvmStatic
    fun getAllResourceUrl() = url("upper/resource")

    @JvmStatic
    fun getUpperEpisodeUrl() = url("upper/episode")

    @JvmStatic
    fun getUpperShortUrl() = url("upper/short")

    @JvmStatic
    fun likeUrl() = url("upper/like")

    @JvmStatic
    fun blackListUrl() = url("blacklist/list")

    @JvmStatic
    fun unblockUrl() = url("blacklist/remove")

    /**
     * Delegates to unblockUrl; both build blacklist/remove.
     */
    @JvmStatic
    fun removeBlacklistUrl() = unblockUrl()

    // the category guide, its filters and the short-video filter
    @JvmStatic
    fun getCategoryUrl() = url("category/list")

    @JvmStatic
    fun categoryFilterUrl() = url("category/filter")

    @JvmStatic
    fun categoryFilterListUrl() = url("category/filter/list")

    @JvmStatic
    fun shortVideoFilterUrl() = url("short/filter")

    // the video search: hot words, suggestions, the result tabs
    @JvmStatic
    fun getHotSearchUrl() = url("search/hot")

    /**
     * Points at search/suggest, the suggestion endpoint, not at a list path.
     */
    @JvmStatic
    fun getSearchListUrl() = url("search/suggest")

    @JvmStatic
    fun searchVideoUrl() = url("search/video")

    @JvmStatic
    fun searchShortVideoUrl() = url("search/short")

    @JvmStatic
    fun searchUserUrl() = url("search/user")

    @JvmStatic
    fun searchDynamicUrl() = url("search/dynamic")

    @JvmStatic
    fun searchAlbumUrl() = url("search/album")

    // the mine menu's wanted videos
    @JvmStatic
    fun videoWantedUrl() = url("video/wanted")

    // watch history and favourites
    @JvmStatic
    fun recordListUrl() = url("record/list")

    /**
     * Same record/list path as recordListUrl, so the URL alone does not tell the two lists apart.
     */
    @JvmStatic
    fun getShortVideoRecordUrl() = url("record/list")

    @JvmStatic
    fun addRecordUrl() = url("record/add")

    @JvmStatic
    fun checkRecordUrl() = url("record/check")

    @JvmStatic
    fun deleteRecordUrl() = url("record/delete")

    @JvmStatic
    fun clearRecordUrl() = url("record/clear")

    @JvmStatic
    fun collectListUrl() = url("collect/list")

    /**
     * Unlike the record lists, favourites of short videos have their own path, collect/list/short.
     */
    @JvmStatic
    fun shortVideoCollectUrl() = url("collect/list/short")

    @JvmStatic
    fun collectUrl() = url("collect/toggle")

    // a scanned web login approved by the logged-in user
    @JvmStatic
    fun scanLoginUrl() = url("scan/login")
    // the download queue: the server is told of the episodes whose download was deleted
    @JvmStatic
    fun mediaDeleteUrl() = url("video/media/delete")
    /**
     * Posts: listing, uploading a file, releasing, editing and deleting, all under dynamic/.
     */
    @JvmStatic
    fun dynamicListUrl() = url("dynamic/list")

    @JvmStatic
    fun uploadDynamicFileUrl() = url("dynamic/upload")

    @JvmStatic
    fun releaseDynamicUrl() = url("dynamic/release")

    @JvmStatic
    fun editDynamicUrl() = url("dynamic/edit")

    @JvmStatic
    fun deleteDynamicUrl() = url("dynamic/delete")

    /**
     * Uploaded videos: list, delete, set hot, edit and add all sit under upload/video/, while
     * uploadCenterUrl is one level up.
     */
    @JvmStatic
    fun uploadedVideoListUrl() = url("upload/video/list")

    @JvmStatic
    fun deleteVideoUrl() = url("upload/video/delete")

    @JvmStatic
    fun setHotUrl() = url("upload/video/hot")

    @JvmStatic
    fun editUploadedVideoUrl() = url("upload/video/edit")

    @JvmStatic
    fun uploadVideoUrl() = url("upload/video/add")

    @JvmStatic
    fun uploadCenterUrl() = url("upload/center")
    // comments, votes and likes
    @JvmStatic
    fun commentListUrl() = url("comment/list")

    @JvmStatic
    fun sendCommentUrl() = url("comment/send")

    @JvmStatic
    fun commentLikeUrl() = url("comment/like")

    @JvmStatic
    fun deleteReplyUrl() = url("comment/delete")

    @JvmStatic
    fun reportCommentUrl() = url("comment/report")

    /**
     * The comment poll itself lives under comment/vote, while partakeVoteUrl and mineVoteUrl use
     * the separate vote/ root.
     */
    @JvmStatic
    fun voteUrl() = url("comment/vote")

    @JvmStatic
    fun partakeVoteUrl() = url("vote/partake")

    @JvmStatic
    fun mineVoteUrl() = url("vote/mine")

    @JvmStatic
    fun videoLikesUrl() = url("video/likes")

    @JvmStatic
    fun videoLikeUrl() = url("video/like")
    // messages, chat, comments and likes received, fans, complaints
    @JvmStatic
    fun messageCountUrl() = url("message/count")

    @JvmStatic
    fun messageListUrl() = url("message/list")

    @JvmStatic
    fun getSystemMessageUrl() = url("message/system")

    @JvmStatic
    fun deleteMessageUrl() = url("message/delete")

    @JvmStatic
    fun commentReplyListUrl() = url("message/comments")

    @JvmStatic
    fun chatRecordUrl() = url("chat/list")

    @JvmStatic
    fun sendMessageUrl() = url("chat/send")

    /**
     * Complaints are filed under the chat/ root, next to the chat record and send paths.
     */
    @JvmStatic
    fun getComplaintUrl() = url("chat/complaint")

    // the user's albums: create, list, edit, delete, their pictures, move and delete pictures
    @JvmStatic
    fun createAlbumUrl() = url("album/create")

    /**
     * The album management paths mix album/ for albums and album/media/ for their pictures;
     * getAlbumUrl, getPictureViewUrl and picturesUrl reuse the same album/ root.
     */
    @JvmStatic
    fun getAlbumListUrl() = url("album/list")

    @JvmStatic
    fun saveAlbumUrl() = url("album/save")

    @JvmStatic
    fun deleteAlbumUrl() = url("album/delete")

    @JvmStatic
    fun mediaListUrl() = url("album/media/list")

    @JvmStatic
    fun deleteMediaUrl() = url("album/media/delete")

    @JvmStatic
    fun getTransferAlbumUrl() = url("album/media/transfer")

    /** Where an album's upload task sends the uploaded picture's path (imageKey "imgPath") to add it to the album. */
    @JvmStatic
    fun saveAlbumImageUrl() = url("album/media/add")
}
