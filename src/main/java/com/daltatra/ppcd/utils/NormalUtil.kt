package com.daltatra.ppcd.utils

import android.content.Context
import android.content.pm.PackageManager

object NormalUtil {
    /** True when the device is no phone (it has no telephony), where the app does not run. */
    fun needsPhoneCheck(context: Context): Boolean =
        !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
}
