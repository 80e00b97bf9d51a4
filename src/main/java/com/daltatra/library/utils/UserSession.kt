package com.daltatra.library.utils

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.daltatra.library.bean.UserInfoBean
import com.google.gson.Gson
import event.LoginEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The logged-in user, kept in SP under "userInfo" (Base64 of its JSON, as the profile editor
 * writes it) so it survives restarts, and the last location. The several names callers use for
 * "is someone logged in" meet in isLoggedIn().
 */
object UserSession {
    private const val KEY_USER = "userInfo"
    private var userInfo: UserInfoBean? = null
    private var latitude = 0.0
    private var longitude = 0.0

    /** Loads the stored user, if any; called once at start. */
    fun initialize() {
        val stored = SPUtils.getInstance().getString(KEY_USER)
        userInfo = if (stored.isNullOrEmpty()) null else try {
            Gson().fromJson(String(EncodeUtils.base64Decode(stored)), UserInfoBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getUserInfo(): UserInfoBean? = userInfo

    fun isLoggedIn(): Boolean = userInfo != null

    fun isLogin(): Boolean = isLoggedIn()

    /** The token the server issued at login, sent back with every request; null when logged out. */
    fun getToken(): String? = userInfo?.token

    fun isVip(): Boolean = (userInfo?.vipLevel ?: 0) > 0

    /** True at this VIP level or above. */
    fun isVipLevel(level: Int): Boolean = isVip() && (userInfo?.vipLevel ?: 0) >= level

    fun isBigV(): Boolean = userInfo?.bigV == true

    fun getRaffleInfo(): String? = userInfo?.raffleInfo

    fun inviteUrl(): String = userInfo?.inviteUrl ?: ""

    /** Keeps the user the server returned at login, stores it and tells every screen. */
    fun saveLogin(user: UserInfoBean) {
        userInfo = user
        save()
        EventBus.getDefault().post(LoginEvent(true))
    }

    /** Stores the current user as it is now (after a profile edit). */
    fun save() {
        val user = userInfo ?: return
        SPUtils.getInstance().put(KEY_USER, EncodeUtils.base64Encode2String(Gson().toJson(user).toByteArray()))
    }

    fun logout() {
        userInfo = null
        SPUtils.getInstance().remove(KEY_USER)
        EventBus.getDefault().post(LoginEvent(false))
    }

    fun setLatitude(value: Double) {
        latitude = value
    }

    fun setLongitude(value: Double) {
        longitude = value
    }

    // The app's folders under its external (else internal) files dir; the cache cleaner empties them.
    private fun dir(name: String): String {
        val base = Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir
        return File(base, name).absolutePath
    }

    fun getCachePath(): String = dir("cache")

    fun cachePath(): String = getCachePath()

    fun configPath(): String = dir("config")

    fun crashPath(): String = dir("crash")

    fun downloadPath(): String = dir("download")

    fun imagePath(): String = dir("image")

    fun logPath(): String = dir("log")

    fun videoPath(): String = dir("video")

    /** Opens the login screen (the music screens' "sign in" buttons). */
    fun login() {
        val app = Utils.getApp()
        app.startActivity(android.content.Intent().setClassName(app, "com.daltatra.ppcd.login.LoginActivity")
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** True when signed in; otherwise opens the login screen and gives false. */
    fun checkLogin(): Boolean {
        if (!isLoggedIn()) login()
        return isLoggedIn()
    }

    /** Where the music player keeps downloaded lyrics files (with a trailing separator). */
    fun getLrcDir(): String = dir("lrc") + File.separator

    /** The signed-in user's id as the owner of a download record; "" when signed out. */
    fun owner(): String = userInfo?.id?.toString() ?: ""

    /** The device keeps a guest's viewing history; a signed-in user's is the server's. */
    fun isRecordDisabled(): Boolean = isLoggedIn()
}
