package com.daltatra.ppcd.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import java.util.Locale

object NormalUtil {
    /** True when the device is no phone (it has no telephony), where the app does not run. */
    fun needsPhoneCheck(context: Context): Boolean =
        !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** A count for a profile: 1234 stays "1234", 12 345 becomes "12.3K". */
    fun formatCount(count: Int): String =
        if (count < 10_000) count.toString() else String.format(Locale.US, "%.1fK", count / 1_000.0)

    /** A play count as a card shows it, e.g. "12.3K plays". */
    fun formatPlayCount(count: Int): String = formatCount(count) + " plays"

    /** The selected tab's custom text view is bold, the others normal. */
    fun updateTabLayout(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            (tab.customView as? TextView)?.typeface =
                if (tab.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
