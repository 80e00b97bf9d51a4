/*
 * Renders a chat conversation in a RecyclerView, inflating one row layout per message direction.
 * convert fills each row: it picks the avatar, chooses the image or text path by messageType,
 * shows a service badge, and decides whether the send time is visible by comparing it with the
 * previous row. Image rows show a locally picked file while its upload state is tracked. A Glide
 * listener then swaps in a failure icon and a retry button when loading fails. Tapping an image
 * opens a picture viewer over every image message in the list, starting at the tapped one.
 */
package com.daltatra.ppcd.upper.chat

import com.daltatra.ppcd.main.PictureViewerActivity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.bean.ChatMessageBean
import com.daltatra.library.uploadPicture.UploadState
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.EmojiDataStore
import com.daltatra.ppcd.utils.EmoticonHelper
import com.daltatra.ppcd.utils.TimeFormatter
import kotlin.math.abs

class MessageAdapter(data: MutableList<ChatMessageBean>)  : BaseMultiItemQuickAdapter<ChatMessageBean, BaseViewHolder>(data) {

    companion object{
        /**
         * 1000 * 60 * 5 = 300,000 ms, i.e. five minutes between neighbouring messages before a
         * timestamp is shown again.
         */
        private const val messageTimeInterval = 1000 * 60 * 5
    }
    /**
     * Used for every message not sent by the logged-in user, and for all messages when no user is
     * logged in.
     */
    var defaultAvatar: String = ""

    init {
        // Item type 1 from the bean inflates the incoming layout and 2 the outgoing one; both
        // layouts must contain every view id that convert looks up.
        addItemType(1,R.layout.layout_chat_from)
        addItemType(2,R.layout.layout_chat_to)
    }

    private fun openUpperProfile(item: ChatMessageBean, view: View){
        val intent = Intent(context, UpperActivity::class.java)
        // Opens the profile of the message's sender, whatever side of the chat the row is on.
        intent.putExtra("upperId",item.FromUid)
        context.startActivity(intent)
    }


    private fun bindImageMessage(holder: BaseViewHolder, messageBean: ChatMessageBean){
        val imageSending = holder.getView<RelativeLayout>(R.id.imageSending)
        val messageImage = holder.getView<ImageView>(R.id.messageImg)
        val failedRefresh = holder.getView<ImageView>(R.id.failedRefresh)
        failedRefresh.setOnClickListener { retrySend(holder, it) }
        failedRefresh.visibility = View.GONE
        var imageUrl = messageBean.context
        val localPath = messageBean.localPath
        // With no local path the message came from the server, so context is the image URL and no
        // sending overlay is needed.
        if (localPath.isNullOrEmpty()){
            imageSending.visibility = View.GONE
            holder.setGone(R.id.loadingProgress,true)
            holder.setGone(R.id.sendFailed,true)
        }else{
            // A local path means an image picked on this device, so the local file is displayed
            // instead of context. FINISH hides the overlay, ERROR shows it with the failure
            // marker, and any other state shows the progress spinner.
            imageUrl = messageBean.localPath!!
            when(messageBean.pictureStatus){
                UploadState.FINISH -> {
                    imageSending.visibility = View.GONE
                    holder.setGone(R.id.loadingProgress,true)
                    holder.setGone(R.id.sendFailed,true)
                }
                UploadState.ERROR ->{
                    imageSending.visibility = View.VISIBLE
                    holder.setGone(R.id.sendFailed,false)
                    holder.setGone(R.id.loadingProgress,true)
                }
                else -> {
                    imageSending.visibility = View.VISIBLE
                    holder.setGone(R.id.loadingProgress,false)
                    holder.setGone(R.id.sendFailed,true)
                }
            }
        }
        // The listener decides the final drawable and the retry button's visibility once Glide
        // finishes.
        val listener = ImageLoadListener(messageImage,holder)
        ImageLoader.loadImage(context,imageUrl,messageImage,listener = listener)
        messageImage.setOnClickListener { openImageViewer(holder, it) }

    }

    private fun retrySend(holder: BaseViewHolder, view: View) {
        // Rebinding the row reruns convert, which retries the image load; the upload state itself
        // is not changed here.
        notifyItemChanged(holder.layoutPosition)
    }

    private fun openImageViewer(holder: BaseViewHolder, view: View) {
        showPictureViewer(holder.adapterPosition)
    }

    private fun bindTextMessage(holder: BaseViewHolder, messageBean: ChatMessageBean) {
        val textView = holder.getView<TextView>(R.id.message)
        val messageExpression = holder.getView<ImageView>(R.id.messageExpression)
        // A message that is exactly one emoticon is shown as a GIF image instead of text; one that
        // only contains emoticons gets a span-built text at size 14.
        if (EmoticonHelper.isEmoticon(messageBean.context)){
            textView.visibility = View.GONE
            messageExpression.visibility = View.VISIBLE
            ImageLoader.loadImageScaled(context,EmojiDataStore.getEmotionUrl(messageBean.context),messageExpression,ImageView.ScaleType.FIT_END, isGif = true)
        }else {
            textView.visibility = View.VISIBLE
            messageExpression.visibility = View.GONE
            if (EmoticonHelper.containsEmoticon(messageBean.context)) {
                textView.text = EmoticonHelper.buildEmoticonText(context,14f,messageBean.context)
            } else {
                // Html.fromHtml treats raw newlines as whitespace, so they become <br/> to keep
                // line breaks.
                val message = messageBean.context.replace("\n","<br/>")
                textView.text  = Html.fromHtml(message)
            }
        }

    }

    /**
     * Maps an adapter position to an index among image messages with non-empty context. Example:
     * rows [text, image, text, image (tapped, position 3), image] give three URLs and showIndex 1,
     * since one image precedes position 3.
     */
    private fun showPictureViewer(position: Int) {
        var imagePosition = 0
        var itemPosition = 0
        val imageUrls = ArrayList<String>()
        data.forEach {
            // Only context is collected, so an image that exists only at a local path is not in
            // the viewer list.
            if (it.messageType == 8 && it.context.isNotEmpty()){
                imageUrls.add(it.context)
                if (itemPosition < position){
                    imagePosition += 1
                }
            }
            itemPosition += 1
        }

        val intent = Intent(context, PictureViewerActivity::class.java)
        intent.putExtra("showIndex",imagePosition)
        intent.putExtra("showCounts",imageUrls.size)
        intent.putExtra("showUrls",imageUrls)
        context.startActivity(intent)
    }

    /**
     * Returning true from both callbacks tells Glide the listener has handled the result, so it
     * sets the image and scale type itself.
     */
    class ImageLoadListener(private val imageView: ImageView, private val holder: BaseViewHolder) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Loaded images are cropped to fill the bubble, and the retry button is hidden again.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageDrawable(resource)
            holder.setGone(R.id.failedRefresh,true)
            return true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // On failure a centered placeholder icon replaces the image, and the retry button
            // appears; tapping it rebinds the row.
            imageView.scaleType = ImageView.ScaleType.CENTER
            imageView.setImageResource(R.mipmap.icon_chat_image_load_failed)
            holder.setGone(R.id.failedRefresh,false)
            return true
        }
    }


    override fun convert(holder: BaseViewHolder, item: ChatMessageBean) {
        //设置头像
        val userInfo = UserSession.getUserInfo()
        // The user's own messages use their session avatar; anyone else's use defaultAvatar.
        val imageUrl = if (userInfo == null || item.FromUid != userInfo.id){
            defaultAvatar
        }else{
            UserSession.getUserInfo()?.avatar
        }

        ImageLoader.loadAvatar(context,imageUrl.orEmpty(),holder.getView<ImageView>(R.id.userLogo))

        holder.getView<ImageView>(R.id.userLogo).setOnClickListener { openUpperProfile(item, it) }

        // Rows are recycled, so state that bindImageMessage or the load listener may have changed
        // is reset before binding.
        holder.setGone(R.id.failedRefresh,true)
        // messageType 8 marks an image message; every other type goes through the text path.
        if (item.messageType == 8){
            holder.setGone(R.id.message, true)
            holder.setGone(R.id.messageImg, false)
            holder.setGone(R.id.messageExpression, true)
            bindImageMessage(holder, item)
        }else{
            holder.setGone(R.id.message, false)
            holder.setGone(R.id.messageImg, true)
            holder.setGone(R.id.imageSending, true)
            bindTextMessage(holder, item)
        }

        //是否官方
        val serviceTag = holder.getView<ImageView>(R.id.serviceTag)
        // Type 1 marks an official message and shows the service badge.
        if (item.Type == 1){
            serviceTag.visibility = View.VISIBLE
        }else{
            serviceTag.visibility = View.GONE
        }

        //时间
        val messageTime = holder.getView<TextView>(R.id.message_time)
        val sendTime = TimeFormatter.toDate(item.SendTime)
        messageTime.text = TimeUtils.date2String(sendTime, "yyyy-MM-dd HH:mm:ss")

        //判断是否显示消息时间
        val position = holder.adapterPosition
        // The first row always shows its time.
        if (position == 0) {
            messageTime.visibility = View.VISIBLE
        } else {
            // Both SendTime values must convert to a date, since the non-null assertions below
            // throw otherwise.
            val lastMessage = getItem(holder.adapterPosition - 1)
            val lastSendTime = TimeFormatter.toDate(lastMessage.SendTime)
            // abs makes the order irrelevant. Example: 10:00:00 then 10:04:59 is 299,000 ms, so
            // the time is hidden; 10:05:00 reaches 300,000, so it is shown.
            val interval = abs(lastSendTime!!.time - sendTime!!.time)
            if (interval >= messageTimeInterval) {
                messageTime.visibility = View.VISIBLE
            } else {
                messageTime.visibility = View.GONE
            }
        }
    }
}
