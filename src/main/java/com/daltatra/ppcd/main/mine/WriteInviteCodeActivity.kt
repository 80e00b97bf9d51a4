/*
 * Lets the user submit an invite code. onCreate shows either the entry form or the already-invited
 * notice, depending on the "isInvited" extra. The confirm button runs submit, which posts the
 * trimmed code; on success the screen closes, and on error it stays open with the server's message
 * so the user can try again.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.View
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityWriteInviteCodeBinding
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * Enters the code of the friend who invited the user (once: "isInvited" true shows that it is
 * done). RESULT_OK once the server took it.
 */
class WriteInviteCodeActivity : NormalActivity() {
    private lateinit var binding: ActivityWriteInviteCodeBinding

    override fun getLayoutRes(): Int = R.layout.activity_write_invite_code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.write_invite)
        // Binds to the base class's dynamicView, which must already hold
        // activity_write_invite_code by now; the !! throws if it is null.
        binding = ActivityWriteInviteCodeBinding.bind(dynamicView!!)
        val invited = intent.getBooleanExtra("isInvited", false)
        binding.writeLayout.visibility = if (invited) View.GONE else View.VISIBLE
        binding.noWriteLayout.visibility = if (invited) View.VISIBLE else View.GONE
        binding.sureClick.setOnClickListener { submit() }
    }

    private fun submit() {
        // Trimmed so that a code made only of spaces counts as empty and is never sent.
        val code = binding.inviteCode.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtils.showShort(R.string.inviteCodeEmpty)
            return
        }
        val params = HttpParams()
        params.put("InviteCode", code)
        // Both callbacks below dismiss this dialog before they do anything else.
        showProgressDialog()
        HttpRequester.post(ApiUrls.writeInviteCodeUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                dismissProgressDialog()
                ToastUtils.showShort(R.string.inviteCodeDone)
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(code: String?, msg: String?) {
                dismissProgressDialog()
                ToastUtils.showShort(msg)
            }
        }, params, WriteInviteCodeActivity::class.java.name)
    }
}
