/*
 * Runs one conversation with the user named by the userId extra. loadMessages replaces the whole
 * list from the server and marks each message left or right through shown. sendText posts text and
 * adds the returned message only after the server accepts it. A picture goes another way:
 * sendPicture adds a local bubble at once and queues the file with UploadManager. onUpload then
 * finds that bubble by its local path and updates its state and, once finished, its image address.
 * A new message from this user triggers a full reload.
 */
package com.daltatra.ppcd.upper.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.ChatMessageBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.uploadPicture.UploadFile
import com.daltatra.library.uploadPicture.UploadManager
import com.daltatra.library.uploadPicture.UploadState
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityChatBinding
import com.daltatra.ppcd.upload.SelectLocalImageActivity
import com.daltatra.ppcd.utils.VipEmotionSelector
import com.daltatra.ppcd.views.emotion.MessageEmotionFragment
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chat with one user. Extras: "userId" (a String), "nickName", "userImage", "chatType" (1 the
 * official account, 3 customer service) and "sendModelMessage", a text put ready in the input.
 * Opening it reads the conversation; the title's right image reports the user. A picture is shown
 * from its local file while UploadManager uploads it and then sends its address as a message.
 */
class ChatActivity : NormalActivity() {
    private lateinit var binding: ActivityChatBinding
    /**
     * Shared with the adapter, so each change here is followed by the matching notify call.
     */
    private val messages = ArrayList<ChatMessageBean>()
    private lateinit var adapter: MessageAdapter
    /**
     * Kept as text because it is sent as ToUID and compared as a string with incoming senders;
     * empty when the extra is missing.
     */
    private var userId = ""
    private var userImage: String? = null
    private var nickName: String? = null
    /**
     * Request code for the picture picker, checked in onActivityResult.
     */
    private val pickImage = 1001

    override fun getLayoutRes() = R.layout.activity_chat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.bind(dynamicView!!)
        userId = intent.getStringExtra("userId").orEmpty()
        nickName = intent.getStringExtra("nickName")
        userImage = intent.getStringExtra("userImage")
        // Without a nickname the title falls back to customer service.
        setTitleText(nickName ?: getString(R.string.customerService))
        setRightImage(R.mipmap.icon_following_more)
        intent.getStringExtra("sendModelMessage")?.let { binding.inputMsg.setText(it) }
        adapter = MessageAdapter(messages)
        // Empty rather than null when no image was passed.
        adapter.defaultAvatar = userImage.orEmpty()
        binding.messageRecord.layoutManager = LinearLayoutManager(this)
        binding.messageRecord.adapter = adapter
        // Pull to refresh reloads the whole conversation; there is no paging.
        binding.refreshLayout.setOnRefreshListener { loadMessages() }
        binding.sendMsg.setOnClickListener { sendText() }
        binding.sendImage.setOnClickListener {
            // With no mediaType the picker falls back to photos, and maxCount 1 keeps the pick to
            // one image.
            startActivityForResult(Intent(this, SelectLocalImageActivity::class.java).putExtra("maxCount", 1), pickImage)
        }
        // Attached here and detached in onDestroy; the empty lambda adds no extra action.
        VipEmotionSelector.get().attach(binding.inputMsg) {}
        binding.emojiImg.setOnClickListener { toggleEmotionPanel() }
        loadMessages()
    }

    /** The emoji panel under the input (standard emoji only: a chat message is text). */
    private fun toggleEmotionPanel() {
        val shown = binding.emojiContentLayout.visibility == View.VISIBLE
        binding.emojiContentLayout.visibility = if (shown) View.GONE else View.VISIBLE
        // The panel fragment is created on the first opening only and afterwards just shown or
        // hidden; commitNow adds it at once, so the next tap's lookup finds it.
        if (!shown && supportFragmentManager.findFragmentById(R.id.emojiContentLayout) == null) {
            val panel = MessageEmotionFragment().apply { arguments = Bundle().apply { putBoolean("isEditVip", false) } }
            supportFragmentManager.beginTransaction().add(R.id.emojiContentLayout, panel).commitNow()
        }
    }

    override fun onDestroy() {
        // Detached before the super call, on the same input it was attached to.
        VipEmotionSelector.get().detach(binding.inputMsg)
        super.onDestroy()
    }

    override fun onRightClick(view: View) {
        val intent = Intent(this, ComplaintActivity::class.java)
        // The report screen takes an Int id, so an id that is not a number is sent as 0.
        intent.putExtra("userId", userId.toIntOrNull() ?: 0)
        intent.putExtra("nickName", nickName)
        intent.putExtra("userImage", userImage)
        startActivity(intent)
    }

    /** Reads the whole conversation; the server marks it read for this user. */
    private fun loadMessages() {
        val params = HttpParams()
        params.put("ToUID", userId)
        HttpRequester.request(ApiUrls.chatRecordUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // The refresh spinner is stopped first, so it also stops when the body has no
                // list.
                binding.refreshLayout.finishRefresh()
                val list = json?.optJSONArray("list") ?: return
                val data: List<ChatMessageBean> = GsonProvider.getGson().fromJson(
                    list.toString(), object : TypeToken<List<ChatMessageBean>>() {}.type)
                // A full replacement, not a merge: the list becomes exactly what the server
                // returned.
                messages.clear()
                data.forEach { messages.add(shown(it)) }
                adapter.notifyDataSetChanged()
                if (messages.isNotEmpty()) binding.messageRecord.scrollToPosition(messages.size - 1)
                // Set on every successful load, so the caller gets RESULT_OK once the conversation
                // has loaded here.
                setResult(RESULT_OK)
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                binding.refreshLayout.finishRefresh()
            }
        }, params, ChatActivity::class.java.name)
    }

    /** Text only: an empty (or blank) input is not sent. */
    private fun sendText() {
        val text = binding.inputMsg.text.toString().trim()
        if (text.isEmpty()) return
        val params = HttpParams()
        params.put("ToUID", userId)
        params.put("context", text)
        // 0 marks a text message here, against 8 for a picture in sendPicture.
        params.put("messageType", 0)
        HttpRequester.request(ApiUrls.sendMessageUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                json ?: return
                // The input is cleared only on success, so a failed send keeps the text for
                // another try.
                binding.inputMsg.setText("")
                messages.add(shown(GsonProvider.getGson().fromJson(json.toString(), ChatMessageBean::class.java)))
                adapter.notifyItemInserted(messages.size - 1)
                binding.messageRecord.scrollToPosition(messages.size - 1)
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                ToastUtils.showShort(errMsg)
            }
        }, params, ChatActivity::class.java.name)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != pickImage || resultCode != RESULT_OK) return
        // Each returned image becomes its own message, in the order the list gives.
        val picked = data?.getSerializableExtra("imagePathList") as? List<LocalMediaBean> ?: return
        picked.forEach { sendPicture(it.path) }
    }

    /** Shows the picture at once (type 8, from its local file) and queues its upload. */
    private fun sendPicture(path: String) {
        val message = ChatMessageBean().apply {
            // 0 when no user is signed in.
            FromUid = UserSession.getUserInfo()?.id ?: 0
            messageType = 8
            localPath = path
            pictureStatus = UploadState.WAITING
            // A local time stands as SendTime until the next reload replaces this entry with the
            // server's.
            SendTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            showType = 2
        }
        messages.add(message)
        adapter.notifyItemInserted(messages.size - 1)
        binding.messageRecord.scrollToPosition(messages.size - 1)
        val params = HttpParams()
        params.put("ToUID", userId)
        params.put("messageType", 8)
        params.put("imageKey", "context")
        // The local path is also the task tag, which onUpload uses to find this bubble again.
        UploadManager.addTask(UploadFile(path, ApiUrls.getUploadImageUrl(), path).apply {
            requestUrl = ApiUrls.sendMessageUrl()
            this.params = params
        })
    }

    /** The upload of a picture moved on: its bubble follows the state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpload(task: UploadFile) {
        // The bubble is found by path; when the same file was sent twice, the first bubble with
        // that path is the one updated.
        val index = messages.indexOfFirst { it.localPath == task.taskTag }
        // An upload with no matching bubble in this chat is ignored.
        if (index < 0) return
        messages[index].pictureStatus = task.status
        // Only a finished upload fills in the image address; other states just change the bubble's
        // status.
        if (task.status == UploadState.FINISH) messages[index].context = task.imageUrl.orEmpty()
        adapter.notifyItemChanged(index)
    }

    /** A message of the signed-in user shows on the right (2), the other user's on the left (1). */
    private fun shown(message: ChatMessageBean): ChatMessageBean {
        // When signed out the id is null, so every message shows as the other user's.
        message.showType = if (message.FromUid == UserSession.getUserInfo()?.id) 2 else 1
        return message
    }

    /** A new message from this user reloads the chat instead of showing a bubble. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewMessage(message: ChatMessageBean) {
        // Messages from other senders go on to the base handling.
        if (message.fromUid.toString() == userId) loadMessages() else super.onNewMessage(message)
    }
}
