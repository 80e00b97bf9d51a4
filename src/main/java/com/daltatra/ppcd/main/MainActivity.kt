package com.daltatra.ppcd.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.ppcd.ConfigRepository
import com.daltatra.ppcd.GlobalConfigBean
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.databinding.ActivityMainBinding
import com.daltatra.ppcd.main.mine.MineFragment
import com.daltatra.ppcd.main.home.HomeFragment
import com.daltatra.ppcd.main.hot.HotFragment
import com.daltatra.ppcd.main.vip.VIPFragment
import com.daltatra.ppcd.views.dialog.NoticeDialog
import com.daltatra.ppcd.views.dialog.NotificationTipDialog
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.SPUtils
import com.daltatra.ppcd.views.dialog.UpdateDialog
import com.blankj.utilcode.util.AppUtils
import com.daltatra.ppcd.GsonProvider
import org.json.JSONObject
import events.TabClickEvent
import org.greenrobot.eventbus.EventBus

/**
 * The main screen: the bottom tabs (home, hot, find, music, mine, by index 0-4) over the fragment
 * of the chosen one, and the VIP button (its page is index 5). Extras: "position", the tab to
 * open; "advertBean", the splash advert the user tapped, opened here.
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private val tabs by lazy {
        listOf(binding.buttonHome, binding.buttonHot, binding.buttonFind, binding.buttonMusic, binding.buttonMine)
    }
    private val fragments = arrayOfNulls<Fragment>(6)
    private var currentTab = -1

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tabs.forEachIndexed { index, button ->
            // CustomRadioButton swallows touches without clicking, so a lift is turned into a click.
            button.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) view.performClick()
                true
            }
            button.setOnClickListener { onTabClicked(index) }
        }
        binding.buttonVip.setOnClickListener { onTabClicked(VIP_PAGE) }
        switchTab(intent.getIntExtra("position", 0))
        (intent.getSerializableExtra("advertBean") as AdvertBean?)?.let { openAdvert(it) }
        // Only the config this open loads shows its dialogs, not one cached by an earlier screen.
        val cached = ConfigRepository.configLiveData.value
        ConfigRepository.configLiveData.observe(this) { if (it !== cached) showConfigDialogs(it) }
        ConfigRepository.load()
        // Asks for notifications while they are off, until the user says not to ask again.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            !SPUtils.getInstance().getBoolean("key_open_notification")
        ) {
            NotificationTipDialog(this).show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("position")) switchTab(intent.getIntExtra("position", 0))
    }

    private fun onTabClicked(index: Int) {
        if (index == currentTab) {
            EventBus.getDefault().post(TabClickEvent(tabs.getOrElse(index) { binding.buttonVip }.id))
        } else {
            switchTab(index)
        }
    }

    /** Shows tab index (0-4, or 5 for the VIP page; anything else opens home). */
    fun switchTab(index: Int) {
        val tab = if (index in fragments.indices) index else 0
        if (tab == VIP_PAGE) binding.buttonGroup.clearCheck() else tabs[tab].isChecked = true
        currentTab = tab
        val transaction = supportFragmentManager.beginTransaction()
        fragments.indices.forEach { i ->
            if (fragments[i] == null) fragments[i] = supportFragmentManager.findFragmentByTag("tab$i")
        }
        fragments.forEach { if (it != null) transaction.hide(it) }
        val fragment = fragments[tab] ?: createFragment(tab)?.also {
            fragments[tab] = it
            transaction.add(binding.fragmentContainer.id, it, "tab$tab")
        }
        if (fragment != null) transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    /** The fragment of each tab. */
    private fun createFragment(index: Int): Fragment? = when (index) {
        0 -> HomeFragment()
        1 -> HotFragment()
        2 -> com.daltatra.ppcd.main.find.FindFragment()
        3 -> com.daltatra.music.ui.main.MusicHomeFragment()
        4 -> MineFragment()
        VIP_PAGE -> VIPFragment()
        else -> null
    }

    /**
     * What the global config asks to show when the main screen opens: the server's notice, and the
     * update dialog when it names a newer version than this app's.
     */
    private fun showConfigDialogs(config: GlobalConfigBean) {
        val notice = config.notice
        if (notice != null && notice.content.isNotEmpty()) {
            NoticeDialog(this).apply { setTitleAndContent(notice.title, notice.content) }.show()
        }
        val update = config.appDownload
        if (update != null && isNewer(update.version, AppUtils.getAppVersionName())) {
            UpdateDialog(this).apply { setUpdate(JSONObject(GsonProvider.getGson().toJson(update))) }.show()
        }
    }

    /** True when version (e.g. "1.10.2") is above current, compared number by number. */
    private fun isNewer(version: String, current: String): Boolean {
        val a = version.split('.').map { it.toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }

    /** The tapped splash advert: its app link, or else its web page. */
    private fun openAdvert(advert: AdvertBean) {
        if (!advert.appParam.isNullOrEmpty()) {
            AppJumpUtils.jump(this, advert.appParam)
        } else if (!advert.linkURL.isNullOrEmpty()) {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", advert.linkURL))
        }
    }

    companion object {
        /** The page the VIP button shows, after the five tabs. */
        const val VIP_PAGE = 5
    }
}
