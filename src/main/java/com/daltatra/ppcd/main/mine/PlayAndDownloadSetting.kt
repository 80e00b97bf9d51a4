/*
 * Settings screen with five switches for skipping, playing the next item, and playing, downloading
 * and uploading over mobile data. Each switch maps to one boolean key in shared preferences.
 * onCreate sets each switch from its stored value, then attaches the shared click listener, and
 * onClick writes the switch's new state back under its key.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.databinding.ActivityPlayAndDownloadBinding

class PlayAndDownloadSetting : NormalActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPlayAndDownloadBinding

    override fun getLayoutRes() = R.layout.activity_play_and_download

    /**
     * A checkable button toggles itself before its click listener runs, so isChecked here is
     * already the new state. Each id writes only its own key, and ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switchAutoSkip -> {
                SPUtils.getInstance().put("autoSkip", binding.switchAutoSkip.isChecked)
            }

            R.id.switchAutoPlayNext -> {
                SPUtils.getInstance().put("autoPlayNext", binding.switchAutoPlayNext.isChecked)
            }

            R.id.autoPlayNoWifi -> {
                SPUtils.getInstance().put("autoPlayMobileNet", binding.autoPlayNoWifi.isChecked)
            }

            R.id.autoDownloadNoWifi -> {
                SPUtils.getInstance().put("autoDownloadMobileNet", binding.autoDownloadNoWifi.isChecked)
            }

            R.id.autoUploadNoWifi -> {
                SPUtils.getInstance().put("autoUploadMobileNet", binding.autoUploadNoWifi.isChecked)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.play_download_setting)
        binding = ActivityPlayAndDownloadBinding.bind(dynamicView!!)

        // These defaults set the shown state when nothing is stored yet: skipping is on, and
        // auto-play next and mobile-network play, download and upload are off.
        binding.switchAutoSkip.isChecked = SPUtils.getInstance().getBoolean("autoSkip", true)
        binding.switchAutoPlayNext.isChecked = SPUtils.getInstance().getBoolean("autoPlayNext", false)
        binding.autoPlayNoWifi.isChecked = SPUtils.getInstance().getBoolean("autoPlayMobileNet", false)
        binding.autoDownloadNoWifi.isChecked = SPUtils.getInstance().getBoolean("autoDownloadMobileNet", false)
        binding.autoUploadNoWifi.isChecked = SPUtils.getInstance().getBoolean("autoUploadMobileNet", false)

        // Listeners are attached after the initial states are set, and only clicks write values,
        // so loading the stored values never writes them back.
        binding.switchAutoSkip.setOnClickListener(this)
        binding.switchAutoPlayNext.setOnClickListener(this)
        binding.autoPlayNoWifi.setOnClickListener(this)
        binding.autoDownloadNoWifi.setOnClickListener(this)
        binding.autoUploadNoWifi.setOnClickListener(this)
    }
}
