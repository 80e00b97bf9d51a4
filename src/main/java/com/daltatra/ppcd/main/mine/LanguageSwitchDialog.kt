/*
 * Shows a centered dialog, 60% of the screen wide, where the user picks follow-system, simplified
 * Chinese or traditional Chinese as the app locale. onCreate sizes the window, inflates the
 * binding, wires both buttons and pre-checks the option that matches LocaleHelper.getLocale(). The
 * right button reads the checked option and applies it through LocaleHelper, and the left button
 * only closes the dialog. The handlers use the lateinit binding, so they depend on onCreate having
 * run first.
 */
package com.daltatra.ppcd.main.mine

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.brilerex.ifvod.R
import com.daltatra.library.utils.LocaleHelper
import com.daltatra.ppcd.databinding.LayoutLanguageSwitchDialogBinding
import java.util.Locale

class LanguageSwitchDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    private lateinit var binding: LayoutLanguageSwitchDialogBinding

    private fun confirmLanguageChange(view: View) {
        dismiss()
        // Any checked id other than the first two options falls into the traditional Chinese
        // branch.
        when (binding.rgLanguageOptions.checkedRadioButtonId) {
            R.id.follow_system -> {
                LocaleHelper.useSystemLocale()
            }
            R.id.simple_chinese -> {
                LocaleHelper.setLocale(Locale.CHINESE)
            }
            else -> {
                LocaleHelper.setLocale(Locale.TRADITIONAL_CHINESE)
            }
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attributes: WindowManager.LayoutParams? = this.window?.attributes
        val dm = context.resources.displayMetrics
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // For example, a screen 1080 pixels wide gives a dialog 648 pixels wide.
        attributes?.width = (dm.widthPixels * 0.60F).toInt()
        attributes?.gravity = Gravity.CENTER
        this.window?.attributes = attributes

        binding = LayoutLanguageSwitchDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.leftButton.setOnClickListener{ dismissOnClick(it) }
        binding.rightButton.setOnClickListener { confirmLanguageChange(it) }


        // Locale equality compares language, country and variant, so a locale such as zh_CN does
        // not equal Locale.CHINESE and pre-checks follow-system.
        when(LocaleHelper.getLocale()) {
            Locale.CHINESE -> {
                binding.simpleChinese.isChecked = true
            }
            Locale.TRADITIONAL_CHINESE -> {
                binding.traditionalChinese.isChecked = true
            }
            else -> {
                binding.followSystem.isChecked = true
            }
        }
    }
}
