package com.daltatra.library.utils

import com.blankj.utilcode.util.SPUtils
import com.daltatra.library.bean.UserInfoBean
import com.google.gson.Gson

/**
 * The logged-in user, kept in SP under "userInfo" so it survives restarts, and the last location.
 */
object UserSession {
    private const val KEY_USER = "userInfo"
    private var userInfo: UserInfoBean? = null
    private var latitude = 0.0
    private var longitude = 0.0

    /** Loads the stored user, if any; called once at start. */
    fun initialize() {
        val json = SPUtils.getInstance().getString(KEY_USER)
        userInfo = if (json.isNullOrEmpty()) null else Gson().fromJson(json, UserInfoBean::class.java)
    }

    fun getUserInfo(): UserInfoBean? = userInfo

    fun isLogin(): Boolean = userInfo != null

    fun isLoggedIn(): Boolean = isLogin()

    fun getToken(): String? = userInfo?.token

    fun isVip(): Boolean = (userInfo?.vipLevel ?: 0) > 0

    /** True at this VIP level or above. */
    fun isVipLevel(level: Int): Boolean = isVip() && (userInfo?.vipLevel ?: 0) >= level

    /** Keeps the user as the server last described it, and stores it. */
    fun saveLogin(user: UserInfoBean) {
        userInfo = user
        SPUtils.getInstance().put(KEY_USER, Gson().toJson(user))
    }

    fun setLatitude(value: Double) {
        latitude = value
    }

    fun setLongitude(value: Double) {
        longitude = value
    }
}
