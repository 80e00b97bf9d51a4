/*
 * Shows one message's content as HTML from the Serializable bean in the intent.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.text.Html
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.bean.MessageListBean
import com.daltatra.ppcd.databinding.ActivitySystemMessageDetailsBinding

/** One system message in full: SystemMessageActivity passes the whole bean as "content". */
class SystemDetailsActivity : NormalActivity() {
    override fun getLayoutRes() = R.layout.activity_system_message_details

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.systemMessage)
        val binding = ActivitySystemMessageDetailsBinding.bind(dynamicView!!)
        // The safe cast together with orEmpty makes a missing or wrong extra show blank text
        // instead of throwing.
        val message = intent.getSerializableExtra("content") as? MessageListBean
        binding.contentText.text = Html.fromHtml(message?.content.orEmpty())
    }
}
