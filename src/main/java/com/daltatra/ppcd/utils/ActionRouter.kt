package com.daltatra.ppcd.utils

import android.app.Activity
import android.content.Intent
import com.daltatra.ppcd.main.mine.EditUserInfoActivity
import com.daltatra.ppcd.main.mine.FeedBackActivity
import com.daltatra.ppcd.main.mine.PoliteInvitationActivity

/**
 * Leads the user to where a task is done. Watching and listening happen on a main tab: the task
 * screen closes with RESULT_OK and the tab "index" (home 0, music 3), which MainActivity shows.
 */
object ActionRouter {
    const val WATCH_VIDEO = 1
    const val LISTEN_MUSIC = 2
    const val EDIT_PROFILE = 3
    const val INVITE = 4
    const val FEEDBACK = 5

    fun handleAction(activity: Activity, actionType: Int) {
        when (actionType) {
            WATCH_VIDEO -> backToTab(activity, 0)
            LISTEN_MUSIC -> backToTab(activity, 3)
            EDIT_PROFILE -> activity.startActivity(Intent(activity, EditUserInfoActivity::class.java))
            INVITE -> activity.startActivity(Intent(activity, PoliteInvitationActivity::class.java))
            FEEDBACK -> activity.startActivity(Intent(activity, FeedBackActivity::class.java))
        }
    }

    private fun backToTab(activity: Activity, index: Int) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("index", index))
        activity.finish()
    }
}
