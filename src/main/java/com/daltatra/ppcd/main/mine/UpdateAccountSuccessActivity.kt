/*
 * Shows a confirmation screen after an email or phone change, picking which from the "formId"
 * intent extra and filling the title and two texts from the session's user info; sure closes it.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.ActivityUpdateAccountSuccessBinding

/**
 * 更新个人账户（邮箱、电话）成功Activity
 */
class UpdateAccountSuccessActivity : NormalActivity() {
    private lateinit var viewBinding: ActivityUpdateAccountSuccessBinding
    /**
     * 1 selects the email texts; any other value, including the default 0 when the extra is
     * missing, selects phone.
     */
    private var formId = 0

    override fun getLayoutRes(): Int = R.layout.activity_update_account_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formId = intent.getIntExtra("formId", 0)
        // dynamicView must be non-null once super.onCreate returns, or the !! throws.
        viewBinding = ActivityUpdateAccountSuccessBinding.bind(dynamicView!!)
        if (formId == 1) {
            // 更新邮箱
            setTitleText(StringUtils.getString(R.string.updateAccountSuccessTitle, StringUtils.getString(R.string.email)))
            // A null getUserInfo result throws here.
            viewBinding.updateAccount.text = StringUtils.getString(R.string.updateEmailAccount, UserSession.getUserInfo()!!.email)
            viewBinding.updateAccountSuccess.text = StringUtils.getString(R.string.updateAccountSuccess, getString(R.string.email))
        } else {
            // 更新电话
            setTitleText(StringUtils.getString(R.string.updateAccountSuccessTitle, StringUtils.getString(R.string.phoneNumber)))
            // Area code and number are joined by one space, so "86" and "5550100" show as "86
            // 5550100".
            viewBinding.updateAccount.text = StringUtils.getString(R.string.updatePhoneAccount, UserSession.getUserInfo()!!.areacode + " " + UserSession.getUserInfo()!!.phone)
            viewBinding.updateAccountSuccess.text = StringUtils.getString(R.string.updateAccountSuccess, getString(R.string.phoneNumber))
        }
    }

    /**
     * 点击确定按钮处理
     */
    fun sure(view: View) {
        // Only closes the screen.
        finish()
    }
}
