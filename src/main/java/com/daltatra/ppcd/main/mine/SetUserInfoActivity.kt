/*
 * Reads formType once in onCreate, and every later choice depends on it: the title, tips, length
 * limit, preloaded user field and result key. Any value other than 0 is handled as the
 * introduction. A TextWatcher keeps the counter in step with the field, and onRightClick returns
 * the trimmed text through setResult.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.ActivitySetUserInfoBinding

/**
 * Edits one text of the profile: "formType" 0 the nickname (result "nickname"), 1 the
 * introduction (result "introduce"). A nickname can't be empty; an introduction can.
 */
class SetUserInfoActivity : NormalActivity() {
    private lateinit var binding: ActivitySetUserInfoBinding
    private var formType = 0
    /**
     * This is a getter, so it follows formType; read before onCreate sets formType, it gives 16.
     */
    private val maxLength get() = if (formType == 0) 16 else 60

    override fun getLayoutRes(): Int = R.layout.activity_set_user_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetUserInfoBinding.bind(dynamicView!!)
        formType = intent.getIntExtra("formType", 0)
        setTitleRes(if (formType == 0) R.string.setNickName else R.string.setIntroduce)
        setRightTextRes(R.string.save)
        binding.textTips.text = getString(if (formType == 0) R.string.nickNameTips else R.string.introduceTips)
        // The filter is installed before setText, so a stored text longer than the limit is cut to
        // it when preloaded.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.textCount.text = getString(R.string.text_count, s?.length ?: 0, maxLength)
            }
        })
        val user = UserSession.getUserInfo()
        // This runs after the watcher is added, so the counter starts right: a nickname "Tom"
        // shows 3 of 16, and a null user gives an empty field and 0.
        binding.editText.setText(if (formType == 0) user?.nickName else user?.introduce)
    }

    override fun onRightClick(view: View) {
        val text = binding.editText.text.toString().trim()
        // The text is trimmed first, so a nickname of only spaces counts as empty; an empty
        // introduction passes and is returned as "".
        if (formType == 0 && text.isEmpty()) {
            binding.textTips.text = getString(R.string.nickNameEmpty)
            return
        }
        setResult(RESULT_OK, Intent().putExtra(if (formType == 0) "nickname" else "introduce", text))
        finish()
    }
}
