/*
 * Keeps one floating bubble that announces incoming chat messages. addMessage keeps at most one
 * pending entry per sender and bumps that entry's messageCount for repeats. showPopup then either
 * redraws the existing popup's content or inflates the layout and builds a new d_2 with its click
 * handlers. renderBubble reads the shared pending stack to draw the avatar, the "+N" count and the
 * badge total. Tapping the bubble opens a chat or the message list and clears everything. Tapping
 * cancel empties the queue and sets cancelled, so later messages other than type 1 are dropped
 * until clearAll runs.
 */
package app.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.R
import com.daltatra.library.bean.ChatMessageBean
import com.daltatra.library.databinding.LayoutNewMessageBinding
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.main.mine.PrivateMessageActivity
import com.daltatra.ppcd.upper.chat.ChatActivity
import java.util.Stack
import w6.d_2

object MessageBubbleManager {
    // 待处理队列（使用栈结构）
    private val pending = Stack<ChatMessageBean>()

    // 是否取消全部消息通知
    private var cancelled = false

    // 气泡弹窗实例
    private var popup: d_2? = null

    /**
     * Rebound on every renderBubble call to the content view being drawn; reading it before the
     * first render throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutNewMessageBinding

    /**
     * 入队消息并显示弹窗
     */
    private fun enqueueMessage(context: Activity, message: ChatMessageBean) {
        // 已取消时只放行类型为 1 的消息
        if (cancelled && message.type != 1) return

        // 查找相同发送者的消息
        val similarSenders = ArrayList<ChatMessageBean>()
        // A message is pushed only when no entry shares its fromUid, so this list holds at most
        // one entry.
        for (storedMessage in pending) {
            if (storedMessage.fromUid == message.fromUid) {
                similarSenders.add(storedMessage)
            }
        }

        // 处理消息堆叠逻辑
        if (similarSenders.isEmpty()) {
            pending.push(message)
        } else {
            val existingMessage = similarSenders[0]
            // The new message itself is not stored; the earlier entry keeps its avatar and
            // nickname and only its count grows.
            existingMessage.messageCount += 1
        }

        // 显示或更新弹窗
        showPopup(context)
    }

    /**
     * 添加头像视图到容器
     */
    private fun addAvatarView(ctx: Context, container: FrameLayout, message: ChatMessageBean) {
        val imageView = ImageView(ctx).let { view ->
            val avatarSize = SizeUtils.dp2px(28F)
            container.addView(view, FrameLayout.LayoutParams(avatarSize, avatarSize))
            view
        }
        // 加载用户头像
        ImageLoader.loadImage(ctx, message.avatar, imageView)
    }

    /**
     * 判断是否为单一发送者
     */
    private fun isSingleSender(): Boolean {
        // One entry means one sender. An empty stack also reaches the final true. A senderId of 0
        // marks "not yet set" in the loop.
        if (pending.size == 1) return true

        var senderId = 0
        // 比较所有消息的发送者ID
        for (message in pending) {
            if (senderId == 0) {
                senderId = message.fromUid
            } else if (senderId != message.fromUid) {
                return false
            }
        }
        return true
    }

    /**
     * 重置状态
     */
    private fun resetState() {
        pending.clear()
        // 关闭弹窗并置空弹窗对象
        popup?.b()
        // Dropping the reference makes the next showPopup build a new popup instead of redrawing
        // this one.
        popup = null
    }

    /**
     * 绘制新消息气泡布局
     */
    private fun renderBubble(ctx: Context, contentView: View) {
        binding = LayoutNewMessageBinding.bind(contentView)
        binding.imageContainer.removeAllViews()

        // peek gives the top of the stack, the sender pushed most recently. showPopup calls this
        // only when pending is non-empty, so peek does not throw EmptyStackException here.
        val latestMessage = pending.peek()

        // 处理多条消息的UI展示
        if (pending.size > 1) {
            // 底部背景图
            ImageView(ctx).also { view ->
                view.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { params ->
                    params.gravity = Gravity.CENTER
                }
                view.setImageResource(R.mipmap.message_image_bg)
                binding.imageContainer.addView(view, view.layoutParams)
            }
            // 头像
            addAvatarView(ctx, binding.imageContainer, latestMessage)
            // 堆叠数量
            TextView(ctx).also { view ->
                view.text = "+${pending.size}"
                view.setTextColor(Color.WHITE)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                binding.imageContainer.addView(view, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { it.gravity = Gravity.CENTER })
            }
        } else {
            // 单条消息直接显示头像
            addAvatarView(ctx, binding.imageContainer, latestMessage)
        }

        // 计算总消息数
        var totalMessages = 0
        // The badge counts messages while "+N" counts senders; e.g. two senders with counts 3 and
        // 4 show "+2" and a badge of 7.
        for (message in pending) {
            totalMessages += message.messageCount
        }

        // 通过尺寸调整文字适配不同长度数字显示
        val layoutParams = binding.totalNumber.layoutParams as LinearLayout.LayoutParams
        // Totals of 0 to 9 use the circle at SizeUtils.dp2px(14F), e.g. 7; 10 to 99 use the round
        // background, e.g. 42; 100 and above, and negatives, show "···".
        if (totalMessages in 0 until 10) {
            binding.totalNumber.setBackgroundResource(R.drawable.red_circle_bg)
            binding.totalNumber.text = totalMessages.toString()
            layoutParams.width = SizeUtils.dp2px(14F)
        } else if (totalMessages in 10 until 100) {
            binding.totalNumber.setBackgroundResource(R.drawable.red_round_bg)
            binding.totalNumber.text = totalMessages.toString()
            layoutParams.width = SizeUtils.dp2px(20F)
        } else {
            binding.totalNumber.setBackgroundResource(R.drawable.red_round_bg)
            // · · · 表示 100 条及以上
            binding.totalNumber.text = "···"
            layoutParams.width = SizeUtils.dp2px(20F)
        }
        // Assigning the params back makes the view lay itself out again with the new width.
        binding.totalNumber.layoutParams = layoutParams
    }

    /**
     * 显示消息气泡弹窗
     */
    private fun showPopup(context: Activity) {
        // 队列为空时置空弹窗
        if (pending.isEmpty()) {
            // With nothing pending there is no bubble to draw; the reference is cleared.
            popup = null
            return
        }

        // 弹窗已存在则更新内容
        popup?.let { existingPopup ->
            val contentView = existingPopup.e()
            // An existing popup gets its content view redrawn in place, and m is called again with
            // the same argument used at creation.
            renderBubble(context, contentView)
            existingPopup.m(15 * 1000)
            return
        }

        // 创建新弹窗
        val contentView = View.inflate(context, R.layout.layout_new_message, null)
        renderBubble(context, contentView)
        // The new instance is stored before setup. Its callback's b clears the reference through
        // setPopup, so a later message builds a new popup rather than drawing into this one.
        d_2(context).also { newPopup ->
            popup = newPopup
            newPopup
                .l(contentView)
                .s(true)
                .m(15 * 1000)
                .n(Gravity.BOTTOM or Gravity.RIGHT)
                .u(SizeUtils.dp2px(65F))
                .r(object : d_2.b_2 {
                    override fun a(popup: d_2) {}

                    override fun b(popup: d_2) {
                        setPopup(null)
                    }
                })
                .p(R.id.cancel) { dialog: d_2, v: View -> onCancelClicked(dialog, v) }
                .p(R.id.message) { dialog: d_2, v: View -> onMessageClicked(context, dialog, v) }
        }
        // The update path returned earlier, so v is called only on a newly built popup.
        popup!!.v()
    }

    /**
     * 点击取消按钮
     */
    private fun onCancelClicked(dialog: d_2, view: View) {
        // resetState leaves cancelled alone, so the flag set here stays true until clearAll runs.
        resetState()  // 重置消息队列
        cancelled = true
    }

    /**
     * 点击消息气泡
     */
    private fun onMessageClicked(context: Activity, dialog: d_2, view: View) {
        // One sender opens ChatActivity with that sender's details; several senders open
        // PrivateMessageActivity with no extras.
        val isSingleSender = isSingleSender()

        // 根据单双人判断跳转消息列表或单聊页面
        val activityClass =
            if (isSingleSender) ChatActivity::class.java  // 单聊页面
            else PrivateMessageActivity::class.java  // 私信列表

        val intent = Intent(context, activityClass)

        if (isSingleSender) {
            // pending[0] is the bottom of the stack, the earliest entry; with one sender it is the
            // only entry.
            val latestMessage = pending[0]
            // 传递用户信息到聊天页面
            intent.putExtra("nickName", latestMessage.nickname)
            intent.putExtra("userImage", latestMessage.avatar)
            intent.putExtra("userId", latestMessage.fromUid.toString())
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Besides emptying the queue, this resets cancelled to false, so new messages are shown
        // again after the user opens a chat.
        clearAll()
    }

    /**
     * 隐藏弹窗
     */
    fun dismissPopup() {
        popup?.b()
    }

    /**
     * 清空所有消息
     */
    fun clearAll() {
        // Differs from resetState only in also lifting the cancel flag.
        cancelled = false
        resetState()
    }

    /**
     * 设置弹窗实例
     */
    fun setPopup(popup: d_2?) {
        // Called from the popup callback to drop the stored reference without calling b.
        this.popup = popup
    }

    /**
     * 添加消息到队列
     */
    fun addMessage(context: Activity, message: ChatMessageBean) {
        // Public entry point; the Activity is needed to inflate the layout, build the popup and
        // start activities on tap.
        enqueueMessage(context, message)
    }
}
