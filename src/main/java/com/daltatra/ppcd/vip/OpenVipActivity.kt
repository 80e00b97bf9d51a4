package com.daltatra.ppcd.vip

import android.os.Bundle
import com.brilerex.ifvod.R
import app.ui.dialog.VipPayBackDialog
import app.ui.vip.VipInfoDialog
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.ActivityOpenVipBinding

/**
 * The VIP page: the user and their VIP state on top, the plans to buy (OpenVipFragment) below.
 * "pathInfo" names the screen that opened it; "targetUid" the user the VIP is bought for, if not
 * the user. The VIP info button shows a VIP their VIP; leaving asks a user without VIP first.
 */
class OpenVipActivity : BaseActivity() {
    private lateinit var binding: ActivityOpenVipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenVipBinding.bind(layoutInflater.inflate(R.layout.activity_open_vip, null))
        setContentView(binding.root)
        showUser()
        if (savedInstanceState == null) {
            val pathInfo = intent.getStringExtra("pathInfo") ?: ""
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, OpenVipFragment.create(pathInfo, intent.getStringExtra("targetUid"))).commit()
        }
        binding.vipInfoBtn.setOnClickListener { if (UserSession.isVip()) VipInfoDialog(this).show() }
    }

    /** A logged-in user without VIP is asked before leaving the purchase. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!UserSession.isLogin() || UserSession.isVip()) return super.onBackPressed()
        VipPayBackDialog(this, object : VipPayBackDialog.PayBackListener {
            override fun onConfirm() {}

            override fun onCancel() = finish()
        }).show()
    }

    override fun onLoggedIn() = showUser()

    private fun showUser() {
        val user = UserSession.getUserInfo()
        binding.userName.text = user?.nickName ?: getString(R.string.login_or_register)
        ImageLoader.loadAvatar(this, user?.avatar, binding.userPhoto)
        binding.vipCategory.text = if (UserSession.isVip()) user?.vipTypeName ?: getString(R.string.vip_member) else getString(R.string.not_vip)
        binding.vipDate.text = if (UserSession.isVip()) user?.eDate ?: "" else ""
    }
}
