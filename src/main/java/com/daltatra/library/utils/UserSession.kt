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

    /** True while a user is signed in. */
    fun isLogin(): Boolean = userInfo != null

    fun setLatitude(value: Double) {
        latitude = value
    }

    fun setLongitude(value: Double) {
        longitude = value
    }
}
