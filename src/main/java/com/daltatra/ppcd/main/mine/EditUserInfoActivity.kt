/*
 * Shows the signed-in user's nickname, introduction, sex and avatar from UserSession, and lets
 * each one be edited in a child activity started for a result. onActivityResult uses the request
 * code to route each returned value to submitField. The avatar is first uploaded by uploadAvatar,
 * and the server path it gets back is then submitted like any other field. submitField posts the
 * whole profile and, on success, refreshes the matching view. dispatchUserInfo then copies the
 * server reply into the session and saves it base64-encoded under "userInfo". A progress dialog is
 * shown right after each request is issued and is dismissed on each failure and on success.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityEditUserinfoBinding
import com.daltatra.ppcd.upload.SelectLocalImageActivity
import callback.HttpCallback
import media.MediaType
import org.json.JSONObject
import java.io.File

class EditUserInfoActivity : NormalActivity() {

    /**
     * These codes let onActivityResult tell which child activity is returning, so each must stay
     * distinct.
     */
    private val avatarRequestCode = 1001
    private val nickNameRequestCode = 1002
    private val introduceRequestCode = 1003
    private val sexRequestCode = 1004

    /**
     * These are the form field names for the edit request, and submitField's success callback also
     * compares against them to pick the view to refresh.
     */
    private val avatarKey = "Img"
    private val nickNameKey = "NickName"
    private val introduceKey = "Introduce"
    private val sexKey = "Sex"

    private lateinit var binding: ActivityEditUserinfoBinding

    override fun getLayoutRes(): Int = R.layout.activity_edit_userinfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.mineInfoEdit)
        // The view the base class inflated for getLayoutRes; the !! throws if it has not been
        // created yet.
        val view = dynamicView!!
        binding = ActivityEditUserinfoBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        // A null or empty nickname leaves the layout's default text in place, and the introduction
        // is handled the same way below.
        if (!UserSession.getUserInfo()?.nickName.isNullOrEmpty()) {
            binding.nickName.text = UserSession.getUserInfo()?.nickName
        }
        if (!UserSession.getUserInfo()?.introduce.isNullOrEmpty()) {
            binding.userSign.text = UserSession.getUserInfo()?.introduce
        }
        // 1 shows man and 0 shows woman; anything else, including a missing session or -1, shows
        // unknown.
        binding.userSex.text = when (UserSession.getUserInfo()?.sex) {
            1 -> getString(R.string.sexMan)
            0 -> getString(R.string.sexWoman)
            else -> getString(R.string.unknown)
        }
        UserSession.getUserInfo()?.avatar?.let { url ->
            ImageLoader.loadImage(this, url, binding.userLogo)
        }

        binding.changePhoto.setOnClickListener { onAvatarClick(it) }
        binding.nickLayout.setOnClickListener { onNickNameClick(it) }
        binding.signLayout.setOnClickListener { onIntroduceClick(it) }
        binding.sexLayout.setOnClickListener { onSexClick(it) }
    }

    private fun onAvatarClick(view: View) {
        pickAvatar()
    }

    private fun onNickNameClick(view: View) {
        val intent = Intent(this, SetUserInfoActivity::class.java)
        // The same screen edits either field: formType 0 returns the "nickname" extra and formType
        // 1 returns the "introduce" extra.
        intent.putExtra("formType", 0)
        startActivityForResult(intent, nickNameRequestCode)
    }

    private fun onIntroduceClick(view: View) {
        val intent = Intent(this, SetUserInfoActivity::class.java)
        intent.putExtra("formType", 1)
        startActivityForResult(intent, introduceRequestCode)
    }

    private fun onSexClick(view: View) {
        val intent = Intent(this, SetUserSexActivity::class.java)
        val user = UserSession.getUserInfo()
        intent.putExtra("sex", user?.sex)
        startActivityForResult(intent, sexRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled child results are ignored, so no request is sent and no dialog appears.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == avatarRequestCode) {
                val filePath = data?.getStringExtra("clipPath") ?: ""
                uploadAvatar(filePath)
                showProgressDialog()
            }

            if (requestCode == nickNameRequestCode) {
                val nickname = data?.getStringExtra("nickname") ?: ""
                submitField(nickNameKey, nickname)
                showProgressDialog()
            }

            if (requestCode == introduceRequestCode) {
                val introduce = data?.getStringExtra("introduce") ?: ""
                submitField(introduceKey, introduce)
                showProgressDialog()
            }

            if (requestCode == sexRequestCode) {
                // The sex is sent as its decimal string, so 1 becomes "1", which the success
                // branch maps back to a label.
                val sex = data?.getIntExtra("sex", -1)
                submitField(sexKey, sex.toString())
                showProgressDialog()
            }
        }
    }

    private fun pickAvatar() {
        val intent = Intent(this, SelectLocalImageActivity::class.java)
        // A 1:1 proportion with isCutPhoto asks for a square crop, whose file path comes back as
        // the "clipPath" extra.
        intent.putExtra("widthProportion", 1F)
        intent.putExtra("heightProportion", 1F)
        intent.putExtra("isCutPhoto", true)
        intent.putExtra("mediaType", MediaType.PHOTO)
        startActivityForResult(intent, avatarRequestCode)
    }

    private fun uploadAvatar(filePath: String) {
        val formBody = HttpParams()
        formBody.put("file", File(filePath))
        HttpRequester.post(ApiUrls.uploadFileUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(code: String?, msg: String?) {
                dismissProgressDialog()
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(result: JSONObject?) {
                // If the reply is null, path is null and submitField reports uploadFailed instead
                // of posting.
                val path = result?.optString("filepath")
                submitField(avatarKey, path)
            }
        }, formBody, EditUserInfoActivity::class.java.name)
    }

    private fun submitField(fieldName: String, value: String?) {
        // A null value only comes from uploadAvatar, so this closes the dialog opened after the
        // upload started.
        if (value == null) {
            dismissProgressDialog()
            ToastUtils.showShort(R.string.uploadFailed)
            return
        }
        // The full profile is sent; the edited field overrides its current value
        val formBody = HttpParams()
        // Unedited fields repeat the session's current values; with no session they go as null,
        // and sex goes as -1.
        formBody.put(nickNameKey, UserSession.getUserInfo()?.nickName)
        formBody.put(introduceKey, UserSession.getUserInfo()?.introduce)
        formBody.put(sexKey, UserSession.getUserInfo()?.sex ?: -1)
        formBody.put(avatarKey, UserSession.getUserInfo()?.avatar)
        // For example, renaming to "A" sends NickName=A with the stored introduction, sex and
        // avatar.
        formBody.put(fieldName, value)
        HttpRequester.post(ApiUrls.editUserInfoUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(code: String?, msg: String?) {
                dismissProgressDialog()
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(result: JSONObject?) {
                if (fieldName == avatarKey) {
                    // The avatar shown is the response's "avatar" field, not the path that was
                    // just uploaded.
                    val avatar = result?.optString("avatar")
                    ImageLoader.loadImage(this@EditUserInfoActivity, avatar, binding.userLogo)
                } else if (fieldName == nickNameKey) {
                    binding.nickName.text = value
                } else if (fieldName == introduceKey) {
                    binding.userSign.text = value
                } else if (fieldName == sexKey) {
                    // This reverses the string form made in onActivityResult: "1" is man, "0" is
                    // woman, and anything else is unknown.
                    binding.userSex.text = when (value) {
                        "1" -> getString(R.string.sexMan)
                        "0" -> getString(R.string.sexWoman)
                        else -> getString(R.string.unknown)
                    }
                }
                // The whole reply is read as a UserInfoBean so that dispatchUserInfo can refresh
                // the session from it.
                val userInfoBean =
                    GsonProvider.getGson().fromJson(result.toString(), UserInfoBean::class.java)
                dismissProgressDialog()
                dispatchUserInfo(userInfoBean!!)
            }
        }, formBody, EditUserInfoActivity::class.java.name)
    }

    private fun dispatchUserInfo(bean: UserInfoBean) {
        // Only non-empty strings in the reply overwrite the session, so a missing field keeps its
        // old value, but sex is always taken from the reply.
        if (!bean.avatar.isNullOrEmpty()) UserSession.getUserInfo()?.avatar = bean.avatar
        if (!bean.nickName.isNullOrEmpty()) UserSession.getUserInfo()?.nickName = bean.nickName
        if (!bean.introduce.isNullOrEmpty()) UserSession.getUserInfo()?.introduce = bean.introduce
        UserSession.getUserInfo()?.sex = bean.sex

        // Persist the updated profile locally
        val json = GsonProvider.getGson().toJson(UserSession.getUserInfo())
        // The session profile is saved as base64 of its Gson JSON under "userInfo", so whatever
        // reads that key must decode it the same way.
        SPUtils.getInstance().put("userInfo", EncodeUtils.base64Encode2String(json!!.toByteArray()))
    }
}
