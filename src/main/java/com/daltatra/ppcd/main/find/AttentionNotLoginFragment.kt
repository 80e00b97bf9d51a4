/*
 * Shows the placeholder screen for logged-out users, whose button opens LoginActivity.
 */
package com.daltatra.ppcd.main.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.ppcd.databinding.LayoutFragmentNotLoginBinding
import com.daltatra.ppcd.login.LoginActivity

class AttentionNotLoginFragment : NormalFragment() {
    private lateinit var binding: LayoutFragmentNotLoginBinding

    override fun getLayoutRes(): Int {
        return R.layout.layout_fragment_not_login
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the base class's dynamicView rather than the view parameter; the !! throws if
        // it has not been set yet.
        binding = LayoutFragmentNotLoginBinding.bind(dynamicView!!)
        binding.attentionLogin.setOnClickListener { v: View? ->
            startActivity(
                Intent(context, LoginActivity::class.java)
            )
        }
    }
}
