package com.daltatra.ppcd.main.vip

import android.os.Bundle
import com.daltatra.library.base.BaseActivity
import com.daltatra.ppcd.databinding.ActivityVipIntroBinding

/**
 * The VIP page (VIPFragment) as a screen of its own, without the main screen's status-bar spacer.
 */
class VIPIntroActivity : BaseActivity() {
    private lateinit var binding: ActivityVipIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.root.id, VIPFragment()).commit()
        }
    }
}
