/*
 * Builds two single-choice tag groups from string arrays, which record the choice in type and
 * area. submit checks the name, posts all fields, and disables the tapped view while the request
 * runs. A failure enables the view again; success closes the screen with a result.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callback.HttpCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.views.FlowLayout
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityVideoWantedBinding
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * "Wanted videos": the user names a video the app lacks (with its actor, director, year, type and
 * region) and sends the request. Once it is sent the screen closes with the result "index" 0, and
 * MainActivity shows the home tab.
 */
class VideoWantedActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoWantedBinding
    /**
     * An empty value means nothing is chosen, and it is sent as "".
     */
    private var type = ""
    private var area = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoWantedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // Each group writes the tag's text, or "" when cleared, into its own field.
        addChoices(binding.videoType, StringUtils.getStringArray(R.array.wanted_video_types)) { type = it }
        addChoices(binding.videoArea, StringUtils.getStringArray(R.array.wanted_video_areas)) { area = it }
    }

    /** One tag per choice; tapping one selects it alone, tapping it again clears it. */
    private fun addChoices(layout: FlowLayout, choices: Array<String>, onChosen: (String) -> Unit) {
        for (choice in choices) {
            val tag = TextView(this)
            tag.text = choice
            tag.setBackgroundResource(R.drawable.wanted_tag_bg)
            tag.setPadding(SizeUtils.dp2px(12f), SizeUtils.dp2px(6f), SizeUtils.dp2px(12f), SizeUtils.dp2px(6f))
            tag.setOnClickListener {
                // The new state is read before the loop clears every tag. Tapping the selected tag
                // gives false, so all tags end up cleared and onChosen gets "".
                val select = !tag.isSelected
                // Only this group's children are cleared, so the other group keeps its choice.
                for (i in 0 until layout.childCount) layout.getChildAt(i).isSelected = false
                tag.isSelected = select
                onChosen(if (select) choice else "")
            }
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height.
            val params = ViewGroup.MarginLayoutParams(-2, -2)
            params.rightMargin = SizeUtils.dp2px(10f)
            params.topMargin = SizeUtils.dp2px(10f)
            layout.addView(tag, params)
        }
    }

    /**
     * Receives the tapped view so it can be disabled while the request runs.
     */
    fun submit(view: View) {
        val name = binding.videoName.text.toString().trim()
        // Only the name is required; actor, director, year, type and area may be empty.
        if (name.isEmpty()) {
            ToastUtils.showShort(R.string.wanted_name_tip)
            return
        }
        val params = HttpParams()
        params.put("name", name)
        params.put("actor", binding.videoActor.text.toString().trim())
        params.put("director", binding.videoDirector.text.toString().trim())
        params.put("year", binding.videoYear.text.toString().trim())
        params.put("type", type)
        params.put("area", area)
        view.isEnabled = false
        HttpRequester.post(ApiUrls.videoWantedUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(errId: String?, errMsg: String?) {
                // The view is enabled again only on failure so the user can retry; on success the
                // screen closes instead.
                view.isEnabled = true
                ToastUtils.showShort(errMsg)
            }

            override fun onSuccess(json: JSONObject?) {
                ToastUtils.showShort(R.string.wanted_sent)
                setResult(Activity.RESULT_OK, Intent().putExtra("index", 0))
                finish()
            }
        }, params, VideoWantedActivity::class.java.name)
    }
}
