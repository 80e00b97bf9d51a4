/*
 * Shows the user's invite code, the list of people they invited and the invite rules, each loaded
 * through an HttpRequester post tagged with this class's name. onViewsBound binds the layout,
 * styles the empty-state text and builds the list, which starts the one-time fetch of invite
 * results. onResume then rechecks the phone binding and the invite code each time the screen comes
 * back. The invite-code TextView also holds state: its text decides whether the code still has to
 * be fetched, and its tag carries the isInvited flag that is passed to WriteInviteCodeActivity.
 */
package com.daltatra.ppcd.main.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.InviteResultBean
import com.daltatra.ppcd.databinding.ActivityInvitePoliteBinding
import com.daltatra.ppcd.views.dialog.InviteCodeDialog

import app.message.TipDialog

import callback.HttpCallback

import org.json.JSONObject

class PoliteInvitationActivity : NormalActivity() {

    private lateinit var binding: ActivityInvitePoliteBinding
    /**
     * Stays null until initRecyclerView runs. It is backed by inviteList, so adding to that list
     * and notifying the adapter is what makes rows appear.
     */
    private var adapter: BaseQuickAdapter<InviteResultBean, BaseViewHolder>? = null
    private val inviteList: MutableList<InviteResultBean> = ArrayList()
    /**
     * The same value is passed to startActivityForResult in onRightClick and checked in
     * onActivityResult.
     */
    private val requestCode: Int = 1001
    /**
     * Shown when no phone is bound. loadInviteCode also compares against it to decide whether a
     * real code still needs fetching.
     */
    private val maskedPhonePlaceholder: String = "******"

    /**
     * Passes whatever the code view currently shows. That is the placeholder when no phone is
     * bound, or empty text before the fetch returns.
     */
    fun btnInvite(view: View) {
        val code = binding.inviteCode.text.toString()
        val url = UserSession.inviteUrl()
        InviteCodeDialog(this, code, url).show()
    }

    // 复制邀请码
    fun copyText(view: View) {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("LABEL", binding.inviteCode.text.toString())
        cm.setPrimaryClip(mClipData)
        ToastUtils.showShort(R.string.copySuccess)
    }

    fun goBack(view: View) {
        finish()
    }

    override fun getLayoutRes(): Int = R.layout.activity_invite_polite

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen only when the request made in onRightClick comes back with RESULT_OK.
        // Any other result leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from AccountSettingActivity after binding a phone
        // loads the code without reopening this screen.
        loadInviteCode()
    }

    override fun onRightClick(view: View) {
        val intent = Intent(this, WriteInviteCodeActivity::class.java)
        // The tag is set only after a successful code fetch. Before that, the extra is left out.
        if (binding.inviteCode.tag is Boolean) {
            intent.putExtra("isInvited", binding.inviteCode.tag as Boolean)
        }
        startActivityForResult(intent, requestCode)
    }

    // 点击规则
    fun rulesClick(view: View) {
        showProgressDialog()
        val url = ApiUrls.inviteRulesUrl()
        HttpRequester.post(
            url, object : HttpCallback<JSONObject>() {
                override fun onFailure(e: String?, error: String?) {
                    ToastUtils.showShort(error)
                    dismissProgressDialog()
                }

                override fun onSuccess(data: JSONObject?) {
                    dismissProgressDialog()
                    // The progress dialog is dismissed before this check, so a null response does
                    // not leave it showing.
                    if (data == null) return
                    val content = data.optString("activityContent")
                    showRulesDialog(content)
                }

            },
            tag = PoliteInvitationActivity::class.java.name
        )
    }

    override fun showEmpty() {
        binding.recyclerView.visibility = View.GONE
        binding.resultEmpty.visibility = View.VISIBLE
    }

    override fun onViewsBound() {
        setTitleRes(R.string.invite_title)
        setRightTextRes(R.string.write_invite)
        // dynamicView must already be set when views are bound, or the non-null assertion throws.
        val mRoot = dynamicView!!
        binding = ActivityInvitePoliteBinding.bind(mRoot)
        val resultEmpty = SpannableString(getString(R.string.noInviteResult))
        // Doubles the size of the single character at index 5. The string resource must have at
        // least six characters, or setSpan throws.
        resultEmpty.setSpan(RelativeSizeSpan(2f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.resultEmpty.text = resultEmpty
        initRecyclerView()
    }

    // 加载邀請碼
    private fun loadInviteCode() {
        val userInfo = UserSession.getUserInfo()
        // A missing user info object and an empty phone both count as having no phone bound.
        if (userInfo?.phone.isNullOrEmpty()) {
            binding.inviteCode.text = maskedPhonePlaceholder
            binding.copyText.visibility = View.GONE
            showBindPhoneDialog()
        } else {
            binding.copyText.visibility = View.VISIBLE
            // Fetches only while the view is empty or shows the placeholder. Once a real code is
            // displayed, later resumes send no request.
            if (binding.inviteCode.text.isNullOrEmpty() || maskedPhonePlaceholder == binding.inviteCode.text) {
                HttpRequester.post(
                    ApiUrls.inviteCodeUrl(), object : HttpCallback<JSONObject>() {
                        override fun onFailure(e: String?, error: String?) {
                            ToastUtils.showShort(error ?: StringUtils.getString(R.string.get_invite_code_error))
                        }

                        override fun onSuccess(data: JSONObject?) {
                            binding.inviteCode.text = data?.optString("inviteCode") ?: ""
                            // Stores a Boolean that onRightClick reads back through the type
                            // check.
                            binding.inviteCode.tag = data?.optBoolean("isInvited", false) ?: false
                        }

                    },
                    tag = PoliteInvitationActivity::class.java.name
                )
            }
        }
    }

    private fun showBindPhoneDialog() {
        val tipDialog = TipDialog(this@PoliteInvitationActivity)
        // Cannot be dismissed by tapping outside, so the user has to choose. The cancel button
        // closes this screen, and the bind button opens account settings, whose return triggers
        // onResume and this check again.
        tipDialog.setCancelable(false)
        tipDialog.setMessage(R.string.invite_bind_phone)
        tipDialog.setPositiveButton(R.string.cancel) {
            tipDialog.dismiss()
            finish()
        }
        tipDialog.setNegativeButton(R.string.go_to_bind) {
            tipDialog.dismiss()
            val i = Intent(this@PoliteInvitationActivity, AccountSettingActivity::class.java)
            i.putExtra("formId", 0)
            startActivity(i)
        }
        tipDialog.show()
    }

    private fun initRecyclerView() {
        adapter = object : BaseQuickAdapter<InviteResultBean, BaseViewHolder>(R.layout.item_invite_result, inviteList) {
            override fun convert(holder: BaseViewHolder, item: InviteResultBean) {
                holder.setText(R.id.nickName, item.nickName)
                holder.setText(R.id.phoneNumb, maskAccountName(item.accountName))
                holder.setText(R.id.reward, item.context)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The invite results load only here, once per view binding, and not on resume.
        loadInviteResults()
    }

    private fun loadInviteResults() {
        HttpRequester.post(
            ApiUrls.inviteListUrl(), object : HttpCallback<JSONObject>() {
                override fun onFailure(e: String?, error: String?) {
                    showEmpty()
                }

                override fun onSuccess(data: JSONObject?) {
                    val array = data?.optJSONArray("list")
                    // A null response, a missing "list" key or an empty array shows the empty
                    // state, just as a request failure does.
                    if (array == null || array.length() == 0) {
                        showEmpty()
                    } else {
                        val list =
                            GsonProvider.getGson().fromJson<List<InviteResultBean>>(
                                array.toString(),
                                object : TypeToken<List<InviteResultBean?>?>() {}.type
                            )

                        inviteList.addAll(list)
                        // The list starts empty and is filled only once, so notifying from
                        // position 0 with the full size covers exactly the rows just added.
                        adapter?.notifyItemRangeInserted(0, inviteList.size)
                    }
                }
            },
            tag = PoliteInvitationActivity::class.java.name
        )
    }

    private fun maskAccountName(accountName: String): String {
        // Strings shorter than 8 characters are returned unchanged. Longer ones keep the first 5
        // and last 3 characters; for example "abcdefghijk" (11 characters) becomes "abcde" + "***"
        // + "ijk" = "abcde***ijk".
        return if (accountName.length < 8 || accountName.isEmpty()) {
            accountName
        } else {
            accountName.substring(0, 5) + "***" + accountName.substring(accountName.length - 3, accountName.length)
        }
    }

    private fun showRulesDialog(content: String) {
        val tipDialog = TipDialog(this@PoliteInvitationActivity)
        tipDialog.setDialogTitle(R.string.inviteRules)
        tipDialog.setGravity(Gravity.START)
        // The rules arrive as HTML. Html.fromHtml parses them, and toString keeps only the plain
        // text, dropping any styling.
        tipDialog.setMessage(Html.fromHtml(content).toString())
        tipDialog.setNegativeButton(R.string.known) {
            tipDialog.dismiss()
        }
        tipDialog.show()
    }
}
