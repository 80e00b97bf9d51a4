/*
 * Adds a 50dp feedback button below the content of the base WebViewActivity and opens
 * FeedBackActivity when the button is tapped.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.WebViewActivity

class HelpCenterActivity: WebViewActivity() {

    /**
     * Takes the activity explicitly so that the click lambda can pass it in; the clicked view is
     * not used.
     */
    private fun onFeedbackClick(thisActivity: HelpCenterActivity, view: View) {
        thisActivity.startActivity(Intent(thisActivity, FeedBackActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent, so its size comes only from the layout params given to
        // addView.
        val feedbackButton = LayoutInflater.from(this).inflate(R.layout.layout_bottom_help_center, null)
        feedbackButton.setOnClickListener { view -> onFeedbackClick(this@HelpCenterActivity, view) }
        // Full width, with a fixed height of SizeUtils.dp2px(50f). It is appended after the existing
        // children of the root layout.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        getRootLayout().addView(feedbackButton, layoutParams)
    }
}
