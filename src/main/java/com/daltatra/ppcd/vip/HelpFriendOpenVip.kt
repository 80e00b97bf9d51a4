package com.daltatra.ppcd.vip

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import callback.HttpCallback
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.AreaBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.area.AreaSelectActivity
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityHelpFriendsOpenVipBinding
import com.daltatra.ppcd.databinding.ActivityHelpFriendsOpenVipSelectBinding
import com.daltatra.ppcd.utils.NormalUtil
import com.google.android.material.tabs.TabLayout
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * Pays VIP for a friend: the friend's account (phone number with its dialing code, or email) is
 * looked up first; then the VIP plans are shown, and an order placed there is for that friend.
 */
class HelpFriendOpenVip : NormalActivity() {
    private lateinit var binding: ActivityHelpFriendsOpenVipBinding

    /** 2 phone, 1 email: the RegType the server reads, as in the login. */
    private var regType = 2
    private val areaRequestCode = 1001

    override fun getLayoutRes(): Int = R.layout.activity_help_friends_open_vip

    override fun onViewsBound() {
        binding = ActivityHelpFriendsOpenVipBinding.bind(dynamicView!!)
        setTitleRes(R.string.help_friend_open_vip)
        setRightTextRes(R.string.next_step)
        binding.typeLayout.addTab(binding.typeLayout.newTab().setText(R.string.phoneNumber))
        binding.typeLayout.addTab(binding.typeLayout.newTab().setText(R.string.email))
        binding.typeLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = selectMode(if (tab.position == 0) 2 else 1)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.loginAreaNumb.setOnClickListener {
            startActivityForResult(Intent(this, AreaSelectActivity::class.java), areaRequestCode)
        }
        // the dialing code of the country the server placed this device in (stored at login)
        val current = SPUtils.getInstance().getString("countryAreaInfo").takeIf { it.isNotEmpty() }
            ?.let { JSONObject(it).optString("current") }
        NormalUtil.getAreaList()?.firstOrNull { it.code == current }?.let { setArea(it) }
        selectMode(2)
    }

    private fun selectMode(type: Int) {
        regType = type
        binding.phoneEditLayout.visibility = if (type == 2) View.VISIBLE else View.GONE
        binding.emailEditLayout.visibility = if (type == 2) View.GONE else View.VISIBLE
    }

    private fun setArea(area: AreaBean) {
        binding.loginAreaNumb.text = "+" + area.code_Tel
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == areaRequestCode) {
            (data?.getSerializableExtra("selectedArea") as? AreaBean)?.let { setArea(it) }
        }
    }

    /** Next: the friend's account is looked up; a friend found gets the plans. */
    override fun onRightClick(view: View) {
        val account = (if (regType == 2) binding.phoneNumbEdit.text else binding.emailEdit.text).toString().trim()
        if (account.isEmpty()) {
            ToastUtils.showShort(if (regType == 2) R.string.phoneTips else R.string.emailTips)
            return
        }
        val params = HttpParams()
        params.put("regType", regType)
        params.put("areaCode", binding.loginAreaNumb.text.toString())
        params.put("account", account)
        HttpRequester.get(ApiUrls.helpFriendUserUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                if (json != null && isAlive()) showPlans(json.optInt("id").toString(), json.optString("nickName"))
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }
        }, params, HelpFriendOpenVip::class.java.name)
    }

    private fun showPlans(friendId: String, friendName: String) {
        val select = ActivityHelpFriendsOpenVipSelectBinding.inflate(layoutInflater)
        binding.root.visibility = View.GONE
        (binding.root.parent as ViewGroup).addView(select.root, 0)
        setTitleText(getString(R.string.vip_for_friend, friendName))
        setRightTextVisibility(View.GONE)
        supportFragmentManager.beginTransaction()
            .replace(select.root.id, OpenVipFragment.create(HelpFriendOpenVip::class.java.simpleName, friendId))
            .commit()
    }
}
