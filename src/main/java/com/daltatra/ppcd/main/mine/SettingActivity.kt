/*
 * onCreate wires every row, and onResume refreshes the rows that can change while the screen is
 * away: language, cache size, region and the rows that need a login. The push switches write
 * straight to SPUtils and default to true. The update check compares the config's appDownload
 * version with the installed one once, in onCreate. The cache size is the total of three
 * directories and is recomputed after a CacheCleanTask finishes.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.LocaleHelper
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.ConfigRepository
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.databinding.ActivitySettingBinding
import com.daltatra.ppcd.views.dialog.UpdateDialog
import org.json.JSONObject
import com.daltatra.ppcd.main.CacheCleanTask
import java.io.File
import java.util.Locale

/**
 * The settings list: region, cache, play and download, language, push switches, version with
 * the update check, and logging out (shown only while someone is logged in).
 */
class SettingActivity : NormalActivity() {
    private lateinit var binding: ActivitySettingBinding

    override fun getLayoutRes(): Int = R.layout.activity_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.setting)
        binding = ActivitySettingBinding.bind(dynamicView!!)
        binding.versionName.text = getString(R.string.version_name, AppUtils.getAppVersionName())
        binding.pushMessageState.isChecked = SPUtils.getInstance().getBoolean("pushMessage", true)
        // The listener is attached after isChecked is set, so loading the stored state does not
        // write it back.
        binding.pushMessageState.setOnCheckedChangeListener { _, checked -> SPUtils.getInstance().put("pushMessage", checked) }
        binding.followMessageState.isChecked = SPUtils.getInstance().getBoolean("followMessage", true)
        binding.followMessageState.setOnCheckedChangeListener { _, checked -> SPUtils.getInstance().put("followMessage", checked) }
        binding.showData.setOnClickListener { startActivity(Intent(this, PlayAndDownloadSetting::class.java)) }
        binding.simpleToTraditional.setOnClickListener {
            // The language label is refreshed on dismiss because the dialog may have changed the
            // locale.
            LanguageSwitchDialog(this).apply { setOnDismissListener { showLanguage() } }.show()
        }
        binding.loginOut.setOnClickListener { logout() }
        binding.accountItem.setOnClickListener { startActivity(Intent(this, AccountSettingActivity::class.java)) }
        binding.areaContent.setOnClickListener { startActivity(Intent(this, PlaceSetActivity::class.java)) }
        binding.voteManager.setOnClickListener { startActivity(Intent(this, MineVoteActivity::class.java)) }
        binding.clearContent.setOnClickListener { clearCache() }
        binding.blackListText.setOnClickListener { startActivity(Intent(this, BlackListManager::class.java)) }
        // The version row checks for an update: the config's newer version opens the update dialog.
        val update = ConfigRepository.configLiveData.value?.appDownload
        // If the config has not loaded yet, newer stays false until the activity is created again.
        val newer = update != null && isNewer(update.version, AppUtils.getAppVersionName())
        binding.updateTag.visibility = if (newer) View.VISIBLE else View.GONE
        (binding.versionName.parent as View).setOnClickListener {
            // The bean is serialized with Gson and parsed into a JSONObject because setUpdate
            // takes JSON.
            if (newer) UpdateDialog(this).apply { setUpdate(JSONObject(GsonProvider.getGson().toJson(update))) }.show()
            else ToastUtils.showShort(R.string.isNewestVersion)
        }
    }

    /** True when version (e.g. "1.10.2") is above current, compared number by number. */
    private fun isNewer(version: String, current: String): Boolean {
        // Any part that is not a number counts as 0, so "1.2-beta" gives [1, 0].
        val a = version.split('.').map { it.toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros, and the first non-zero difference decides. For
        // "1.10.2" against "1.9" the lists are [1,10,2] and [1,9,0], the differences are 0,1,2, so
        // the result is 1 and the version is newer. "1.0" against "1" gives no non-zero
        // difference, so the result is false.
        val diff = (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 } - b.getOrElse(it) { 0 } }.firstOrNull { it != 0 }
        return (diff ?: 0) > 0
    }

    override fun onResume() {
        super.onResume()
        showLanguage()
        showCacheSize()
        // Stored by the region list as "code,name".
        binding.placeName.text = SPUtils.getInstance().getString("areaCode").substringAfter(",", "")
        val loggedIn = UserSession.isLoggedIn()
        // These five rows share the same login check; logout finishes the screen, so they are not
        // updated in place.
        binding.loginOut.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.accountItem.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.accountLine.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.followMessageLayout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.followMessageLine.visibility = if (loggedIn) View.VISIBLE else View.GONE
    }

    private fun showLanguage() {
        binding.currentLanguage.text = when (LocaleHelper.getLocale()) {
            // Locales are compared by equality, so any other locale shows "follow system".
            Locale.CHINESE -> getString(R.string.simple_chinese)
            Locale.TRADITIONAL_CHINESE -> getString(R.string.traditional_chinese)
            else -> getString(R.string.follow_system)
        }
    }

    /**
     * listOfNotNull drops externalCacheDir when it is null; the UserSession path is always
     * included.
     */
    private fun cacheDirs() = listOfNotNull(cacheDir, externalCacheDir, File(UserSession.cachePath()))

    private fun showCacheSize() {
        // Only regular files are summed, across all three trees, and the total is formatted in
        // short units.
        binding.cacheSize.text = Formatter.formatShortFileSize(this, cacheDirs().sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } })
    }

    @Suppress("DEPRECATION")
    private fun clearCache() {
        // A clean already running returns at once, so a second task is never started.
        if (CacheCleanTask.isCleaning) return
        object : CacheCleanTask() {
            override fun onPostExecute(result: Boolean) {
                super.onPostExecute(result)
                // The size is only redrawn while the screen is not finishing.
                if (!isFinishing) showCacheSize()
            }
        }.execute(this)
    }

    private fun logout() {
        // The session is cleared before the screen closes.
        UserSession.logout()
        finish()
    }
}
