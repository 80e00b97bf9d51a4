/*
 * Marks the current sex as the selected image and returns a result on the first tap, with no save
 * step.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.databinding.ActivitySetUserSexBinding

/**
 * Picks the sex of the profile: extra "sex" the current one (1 man, 0 woman), result "sex" the
 * one tapped.
 */
class SetUserSexActivity : NormalActivity() {
    private lateinit var binding: ActivitySetUserSexBinding

    override fun getLayoutRes(): Int = R.layout.activity_set_user_sex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.setSex)
        binding = ActivitySetUserSexBinding.bind(dynamicView!!)
        // The default -1 selects neither image when the caller passes no "sex".
        val sex = intent.getIntExtra("sex", -1)
        binding.manImage.isSelected = sex == 1
        binding.womanImage.isSelected = sex == 0
        binding.manImage.setOnClickListener { pick(1) }
        binding.womanImage.setOnClickListener { pick(0) }
    }

    private fun pick(sex: Int) {
        // Tapping the already selected image still returns it, so the caller has to tell whether
        // anything changed.
        setResult(RESULT_OK, Intent().putExtra("sex", sex))
        finish()
    }
}
