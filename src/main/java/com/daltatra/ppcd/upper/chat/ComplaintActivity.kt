/*
 * Shows a complaint form about another user and posts the chosen reason to the complaint endpoint.
 * The user's id, avatar and nickname arrive as intent extras. Each of the five reason buttons
 * stores a code from 0 to 4 in infoType, clears the other radio groups so only one reason stays
 * checked, and enables the submit button. submit then sends the target user id, that code and the
 * trimmed free text through HttpRequester, and closes the screen when a non-null response arrives.
 */
package com.daltatra.ppcd.upper.chat

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityComplaintBinding
import callback.HttpCallback
import org.json.JSONObject

class ComplaintActivity : NormalActivity() {
    /**
     * Stays -1 until a reason button is tapped; the click handlers set it to a value from 0
     * through 4.
     */
    private var infoType: Int = -1
    private lateinit var binding: ActivityComplaintBinding
    /**
     * Falls back to 0 when the caller passes no userId extra; it is sent as ToUID.
     */
    private var userId:Int = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_complaint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.complaint)
        // Binds to the view the base class holds in dynamicView; the non-null assertion throws if
        // that view does not exist yet, and every click handler below relies on this binding.
        binding = ActivityComplaintBinding.bind(dynamicView!!)
        userId = intent.getIntExtra("userId",0)
        val userImage = intent.getStringExtra("userImage")
        ImageLoader.loadAvatar(this,userImage,binding.userImage)
        binding.nickName.text = intent.getStringExtra("nickName")
        initClickListener()
    }


    private fun initClickListener(){
        // Codes sent as InfoType: politics 0, pornographic 1, malicious harassment 2, advertising
        // 3, other 4.
        binding.politics.setOnClickListener { selectType0(it) }
        binding.pornographic.setOnClickListener { selectType1(it) }
        binding.maliciousHarassment.setOnClickListener { selectType2(it) }
        binding.advertising.setOnClickListener { selectType3(it) }
        binding.other.setOnClickListener { selectType4(it) }
    }

    /**
     * The tapped button's own group is left alone; clearing radioTwo and radioThree unchecks any
     * reason picked earlier in those groups.
     */
    private fun selectType0(view: View){
        binding.radioTwo.clearCheck()
        binding.radioThree.clearCheck()
        binding.submit.isEnabled = true
        infoType = 0
    }

    private fun selectType1(view: View){
        binding.radioTwo.clearCheck()
        binding.radioThree.clearCheck()
        binding.submit.isEnabled = true
        infoType = 1
    }
    private fun selectType2(view: View){
        binding.radioOne.clearCheck()
        binding.radioThree.clearCheck()
        binding.submit.isEnabled = true
        infoType = 2
    }
    private fun selectType3(view: View){
        binding.radioOne.clearCheck()
        binding.radioThree.clearCheck()
        binding.submit.isEnabled = true
        infoType = 3
    }
    private fun selectType4(view: View){
        binding.radioTwo.clearCheck()
        binding.radioOne.clearCheck()
        binding.submit.isEnabled = true
        infoType = 4
    }

    fun submit(view: View){
        if (infoType == -1){
            ToastUtils.showShort(R.string.complaintReason)
        }
        val params = HttpParams()
        params.put("ToUID",userId)
        params.put("InfoType",infoType)
        params.put("Reason",binding.editContext.text.toString().trim())
        // The request carries the three params and passes this activity's class name as its tag
        // argument.
        HttpRequester.request(ApiUrls.getComplaintUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(code: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(response: JSONObject?) {
                // The screen closes only when the response body is non-null.
                if (response != null){
                    finish()
                }
                ToastUtils.showShort(R.string.complaintSuccess)
            }
        },params,ComplaintActivity::class.java.name)
    }
}
