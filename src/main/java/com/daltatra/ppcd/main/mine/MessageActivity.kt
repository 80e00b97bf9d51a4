/*
 * Shows the message centre's rows with their counts. onCreate binds the layout and wires each row
 * to its list screen. Every onResume fetches the counts and the latest private and system message
 * again, so coming back from a list shows fresh values. showCount keeps each badge's space whether
 * it is shown or not.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityMessageBinding
import com.daltatra.ppcd.utils.TimeFormatter
import org.json.JSONObject

/**
 * The message centre: private messages and system messages with their last line, and the counts
 * of new comments and replies, likes and fans; each opens its list.
 */
class MessageActivity : NormalActivity() {
    private lateinit var binding: ActivityMessageBinding

    override fun getLayoutRes() = R.layout.activity_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.messageCenter)
        // The layout is bound after super.onCreate rather than inflated here.
        binding = ActivityMessageBinding.bind(dynamicView!!)
        binding.privateLayout.setOnClickListener { open(PrivateMessageActivity::class.java) }
        // The next three rows are reached through the parents of their count views, so those views
        // must stay direct children of their rows.
        binding.systemLayout.setOnClickListener { open(SystemMessageActivity::class.java) }
        (binding.commentCount.parent as View).setOnClickListener { open(CommentAndReplyActivity::class.java) }
        (binding.fabulousCount.parent as View).setOnClickListener { open(ReceivedFabulousActivity::class.java) }
        (binding.fansCount.parent as View).setOnClickListener { open(MineFansActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only on creation.
        loadCounts()
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
    }

    private fun loadCounts() {
        HttpRequester.request(ApiUrls.messageCountUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                // A null reply keeps the counts already shown. A missing key reads as 0, which
                // hides that badge.
                response ?: return
                showCount(binding.privateCount, response.optInt("private"))
                showCount(binding.systemCount, response.optInt("system"))
                showCount(binding.commentCount, response.optInt("comment"))
                showCount(binding.fabulousCount, response.optInt("like"))
                showCount(binding.fansCount, response.optInt("fans"))
                // Without a lastPrivate object the row keeps whatever text it had.
                response.optJSONObject("lastPrivate")?.let {
                    binding.privateTxt.text = it.optString("content")
                    binding.privateTime.text = TimeFormatter.formatTime(it.optString("updateTime"))
                }
                response.optJSONObject("lastSystem")?.let {
                    binding.messageTxt.text = it.optString("content")
                    binding.messageTime.text = TimeFormatter.formatTime(it.optString("updateTime"))
                }
            }

            // Failures change nothing, so the last counts shown stay.
            override fun onFailure(code: String?, msg: String?) {}
        }, null, MessageActivity::class.java.name)
    }

    /** A count shows only when there is something new; above 99 it reads "99+". */
    private fun showCount(view: TextView, count: Int) {
        // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift. For
        // example, 0 hides the badge, 5 shows "5" and 150 shows "99+".
        view.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        view.text = if (count > 99) "99+" else count.toString()
    }
}
