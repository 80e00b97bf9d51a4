/*
 * Builds a screen around one fragment: it reads three string extras from the launching intent,
 * shows one as the title, and passes the other two as arguments to a NewsSecondFragment added to
 * the container. Back key presses go to BackKeyHandler first.
 */
package com.daltatra.ppcd.main.home

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import backhandler.BackKeyHandler
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity

class NewsSecondActivity : NormalActivity() {
    private var titleId = ""
    private var subId = ""
    private var subTitle = ""

    override fun getLayoutRes() = R.layout.activity_news_second

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        showSecondFragment()
    }

    /**
     * A missing extra becomes an empty string, so later steps never see null.
     */
    private fun readIntentExtras() {
        subTitle = intent.getStringExtra("subTitle") ?: ""
        subId = intent.getStringExtra("subId") ?: ""
        titleId = intent.getStringExtra("titleId") ?: ""
    }

    private fun showSecondFragment() {
        setTitleText(subTitle)
        // After recreation, the fragment manager restores the earlier fragment into the container,
        // so adding another here would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        val bundle = Bundle()
        bundle.putString("titleId", titleId)
        bundle.putString("subId", subId)
        val second: Fragment = NewsSecondFragment()
        second.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.container, second)
        ft.commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is swallowed when the handler has already consumed it
        if (keyCode == KeyEvent.KEYCODE_BACK && BackKeyHandler.handleBackPress(this)) {
            return true
        }
        // Other keys, and a back press that the handler does not consume, get the default activity
        // handling.
        return super.onKeyDown(keyCode, event)
    }
}
