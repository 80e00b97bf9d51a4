/*
 * Shows two tabs, each backed by a FansAndAttentionFragment that fetches its own URL. Switching
 * tabs hides every existing page and shows the chosen one in a single transaction. Each page is
 * created the first time its tab is shown and is tagged "page0" or "page1", so after recreation
 * onCreate finds the restored fragments instead of adding duplicates. A FollowEvent of type 1 sets
 * the result to RESULT_OK.
 */
package com.daltatra.ppcd.main.find

import android.app.Activity
import android.os.Bundle
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseActivity
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityMoreAttentionBinding
import com.google.android.material.tabs.TabLayout
import event.FollowEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Everyone the user follows, and their fans, in two tabs. Answers RESULT_OK once a follow changed
 * here.
 */
class MoreAttentionActivity : BaseActivity() {
    private lateinit var binding: ActivityMoreAttentionBinding
    /**
     * Slot i holds tab i's page. It stays null until that tab is first shown or a restored
     * fragment with its tag is found.
     */
    private val pages = arrayOfNulls<FansAndAttentionFragment>(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreAttentionBinding.bind(layoutInflater.inflate(R.layout.activity_more_attention, null))
        setContentView(binding.root)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.my_focus))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.my_fans))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only two tabs are added, so position is 0 or 1 and always indexes pages.
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // This has to run before showPage(0), because an empty slot there would add a second
        // fragment under a tag the manager already holds.
        for (i in pages.indices) pages[i] = supportFragmentManager.findFragmentByTag("page$i") as? FansAndAttentionFragment
        // The first added tab is already selected before the listener is attached, so tab 0 is
        // shown directly.
        showPage(0)
    }

    private fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEach { if (it != null) transaction.hide(it) }
        val page = pages[index] ?: FansAndAttentionFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("isSelf", true)
                // Index 0 gets the focus URL and any other index gets the fans URL.
                putString("httpUrl", if (index == 0) ApiUrls.getFocusUrl() else ApiUrls.getFansUrl())
            }
            pages[index] = it
            transaction.add(R.id.moreContainer, it, "page$index")
        }
        transaction.show(page).commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Other types leave the result unchanged, and once RESULT_OK is set nothing here clears
        // it.
        if (event.type == 1) setResult(Activity.RESULT_OK)
    }
}
