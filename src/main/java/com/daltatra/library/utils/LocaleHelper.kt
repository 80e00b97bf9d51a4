package com.daltatra.library.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

/**
 * The app's language: a locale chosen in settings (SP "appLanguage"), or the system's when none is.
 */
object LocaleHelper {
    private const val KEY_LANGUAGE = "appLanguage"

    fun getLocale(): Locale? {
        val tag = SPUtils.getInstance().getString(KEY_LANGUAGE)
        return if (tag.isNullOrEmpty()) null else Locale.forLanguageTag(tag)
    }

    /** Keeps locale as the app's language; screens opened from now on use it. */
    fun setLocale(locale: Locale) {
        SPUtils.getInstance().put(KEY_LANGUAGE, locale.toLanguageTag())
    }

    /** Drops the chosen language, so the system's applies again. */
    fun useSystemLocale() {
        SPUtils.getInstance().remove(KEY_LANGUAGE)
    }

    /** A context whose resources use the chosen locale; the same context when none is chosen. */
    fun wrap(context: Context): Context {
        val locale = getLocale() ?: return context
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** Makes the activity's resources follow the chosen locale. */
    @Suppress("DEPRECATION")
    fun applyToActivity(activity: Activity) {
        val locale = getLocale() ?: return
        val resources = activity.resources
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
