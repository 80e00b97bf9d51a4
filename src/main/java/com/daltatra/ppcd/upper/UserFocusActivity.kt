/*
 * Hosts a FansAndAttentionFragment that lists the users a user follows, with a title chosen by the
 * isSelf extra. On first creation the fragment receives isSelf, the userId extra and the focus
 * URL.
 */
package com.daltatra.ppcd.upper

import android.os.Bundle
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.main.find.FansAndAttentionFragment

class UserFocusActivity : NormalActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_upper_focus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("isSelf", false))
            setTitleRes(R.string.my_focus)
        else
            setTitleRes(R.string.upper_focus)
        // This runs only on first creation. After a restore the fragment manager brings back the
        // existing fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) initFragment()
    }

    private fun initFragment() {
        val fragment = FansAndAttentionFragment()
        val bundle = Bundle()
        bundle.putBoolean("isSelf", intent.getBooleanExtra("isSelf", false))
        bundle.putInt("userId", intent.getIntExtra("userId", 0))
        bundle.putString("httpUrl", ApiUrls.getFocusUrl())
        fragment.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.focusContent, fragment)
        ft.commitAllowingStateLoss()
    }
}
