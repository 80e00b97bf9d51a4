/*
 * Shows a VIP purchase screen that slides up from the bottom. When it first becomes visible, it
 * embeds the open-VIP fragment as a child, wires up the close and login areas, and fills the user
 * header from the current session. The view binding is assigned in onViewCreated2 and must exist
 * before onFirstVisible or a login event touches it. A login elsewhere refreshes the header
 * through the main-thread event handler.
 */
package com.daltatra.ppcd.video.fragment

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.LayoutVipPayBinding
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.vip.OpenVipFragment
import event.LoginEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPayFragment : NormalFragment() {
    private lateinit var binding: LayoutVipPayBinding

    override fun getLayoutRes(): Int = R.layout.layout_vip_pay
    override fun onFirstVisible() {
        super.onFirstVisible()

        // A missing argument becomes an empty path, so the child is always created with a non-null
        // string.
        val pathInfo = arguments?.getString("pathInfo") ?: ""

        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val fragment = OpenVipFragment.create(pathInfo = pathInfo)
        transaction.replace(R.id.fragment_container, fragment)
        // Lets the child reach RESUMED; a lower cap here would keep it in an earlier lifecycle
        // state.
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        transaction.commit()

        binding.close.setOnClickListener {
            dismissFragment()
        }

        binding.loginLayout.setOnClickListener {
            openLoginIfNeeded()
        }

        // The header is filled only when a user is already stored; otherwise it stays unchanged
        // until onLogin runs.
        UserSession.getUserInfo()?.let {
            showUserInfo(it)
        }
    }

    override fun onViewCreated2(view: View) {
        super.onViewCreated2(view)

        // Fails with a null-pointer error if dynamicView has not been set yet.
        binding = LayoutVipPayBinding.bind(this.dynamicView!!)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Uses bottom_in when entering and bottom_out when leaving, ignoring transit and nextAnim.
        return if (enter) {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.bottom_in)
        } else {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.bottom_out)
        }
    }

    private fun dismissFragment() {
        // Removes this fragment synchronously and allows state loss, so closing still works after
        // the host has saved its instance state.
        parentFragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss()
    }

    private fun openLoginIfNeeded() {
        // Tapping the header does nothing for a user who is already logged in.
        if (!UserSession.isLogin()) {
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Delivered on the main thread, so the binding's views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        UserSession.getUserInfo()?.let {
            showUserInfo(it)
        }
    }

    private fun showUserInfo(bean: UserInfoBean) {
        val url = bean.avatar
        ImageLoader.load(requireContext(), url, binding.userImage)

        val nickName = bean.nickName
        binding.nickName.text = nickName
    }

}
