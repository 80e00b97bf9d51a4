/*
 * Shows a full-width dialog anchored to the bottom of the screen, with the current user's avatar
 * and nickname above an embedded OpenVipFragment. onCreate sets a frameless style, then
 * onCreateView sizes the window, binds the user info and adds the child fragment.
 */
package com.daltatra.ppcd.upper.chat

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.OpenVipDialogBinding
import com.daltatra.ppcd.vip.OpenVipFragment
import com.daltatra.ppcd.vip.VipCallbackRegistry
import com.daltatra.ppcd.vip.VipEventListener

class OpenVipDialog : DialogFragment() {
    /**
     * Closes the wrapped Dialog directly instead of calling the fragment's dismiss().
     */
    private fun dismissDialog(dialog: OpenVipDialog, view: View) {
        dialog.dialog?.dismiss()
    }

    private fun addVipFragment() {
        val fragment = OpenVipFragment()
        // The child fragment receives this dialog's own arguments Bundle.
        fragment.arguments = arguments
        val transaction = childFragmentManager.beginTransaction()
        // The commit is allowed even after state has been saved.
        transaction.replace(R.id.openVip, fragment).commitAllowingStateLoss()
        VipCallbackRegistry.setVipEventListener(this,object : VipEventListener{
            override fun onRefreshState(schemeChanged: Boolean) {
            }

            override fun onPayResult(success: Int) {
            }

            override fun onClassifySelected(vipClassifyBean: VipClassifyBean) {
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.dialog_style)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // DialogFragment creates its Dialog before onCreateView, so the dialog and its window
        // exist here.
        val window = dialog!!.window
        val contentView = window!!.findViewById<ViewGroup>(android.R.id.content)
        // The content view is passed only so layout params resolve, and DialogFragment attaches
        // the returned root itself.
        val viewBinding = OpenVipDialogBinding.inflate(inflater, contentView, false)
        val attributes = window.attributes
        window.setWindowAnimations(R.style.bottom_dialog_anim)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Leave a 200dp gap above the dialog
        attributes.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(200.0f)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = attributes
        dialog?.setCanceledOnTouchOutside(true)
        viewBinding.vipCloseImage.setOnClickListener {
            dismissDialog(this, it)
        }
        // Requires a logged-in session, because `!!` throws if there is no user info. The avatar
        // is loaded only when it is non-null.
        UserSession.getUserInfo()!!.avatar?.let {
            ImageLoader.loadImage(requireContext(),it,viewBinding.vipUserPhoto)
        }
        viewBinding.vipUserName.text = UserSession.getUserInfo()!!.nickName
        // The transaction runs after this root is returned, so R.id.openVip exists by the time it
        // runs.
        addVipFragment()
        return viewBinding.root
    }


}
