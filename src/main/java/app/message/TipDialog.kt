/*
 * A configurable prompt dialog. The setters only store the title, message, alignment and button
 * text and listeners in fields. onCreate reads those fields once to fill the inflated layout, so
 * the setters must run before the dialog is first shown. A button without a text resource is
 * hidden along with the divider. The whole button bar is hidden when neither button has a
 * listener. show() then sizes the window to 72% of the screen width.
 */
package app.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.StringUtils
import com.daltatra.library.R
import com.daltatra.library.databinding.LayoutTipDialogBinding

class TipDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    private lateinit var binding: LayoutTipDialogBinding
    private var title: CharSequence = ""           // 标题文本
    private var message: CharSequence = ""         // 消息文本
    private var gravity: Int = Gravity.CENTER      // 文本对齐方式
    private var positiveTextRes = 0                // 确定按钮文字资源ID
    private var negativeTextRes = 0                // 取消按钮文字资源ID
    private var positiveListener: View.OnClickListener? = null  // 确定按钮点击监听
    private var negativeListener: View.OnClickListener? = null  // 取消按钮点击监听

    /**
     * 设置标题文字
     */
    fun setDialogTitle(resId: Int) {
        // The string is resolved when this is called, not when the dialog is created.
        title = StringUtils.getString(resId)
    }

    fun setDialogTitle(title: CharSequence) {
        this.title = title
    }

    /**
     * 设置文字对齐方式
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /**
     * 设置确定按钮
     */
    fun setPositiveButton(textRes: Int = R.string.cancel, listener: View.OnClickListener) {
        // A text resource of 0 or less hides this button when onCreate runs.
        positiveTextRes = textRes
        positiveListener = listener
    }

    /**
     * 设置弹窗消息
     */
    fun setMessage(resId: Int) {
        message = StringUtils.getString(resId)
    }

    fun setMessage(message: CharSequence) {
        this.message = message
    }

    /**
     * 设置取消按钮
     */
    fun setNegativeButton(textRes: Int, listener: View.OnClickListener) {
        negativeTextRes = textRes
        negativeListener = listener
    }

    /**
     * 初始化界面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTipDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 标题设置，空则隐藏
        if (title.isNotEmpty()) {
            binding.dialogTitle.text = title
        } else {
            // An empty title removes the title view from the layout instead of showing a blank
            // line.
            binding.dialogTitle.visibility = View.GONE
        }

        // 消息内容设置
        if (message.isNotEmpty()) {
            // An empty message leaves the layout's own text in place.
            binding.messageText.text = message
        }
        // Applied in every case, so the default centers the text.
        binding.messageText.gravity = gravity

        // 设置确定按钮文本，显示
        if (positiveTextRes > 0) {
            binding.positiveButton.setText(positiveTextRes)
            binding.positiveButton.visibility = View.VISIBLE
        } else {
            // Hiding either button also hides the divider, so the divider stays visible only when
            // both buttons have text.
            binding.positiveButton.visibility = View.GONE
            binding.buttonDivider.visibility = View.GONE
        }
        // 绑定确定按钮点击事件
        if (positiveListener != null) {
            binding.positiveButton.setOnClickListener(positiveListener)
        }

        // 设置取消按钮文本，显示
        if (negativeTextRes > 0) {
            binding.negativeButton.setText(negativeTextRes)
            binding.negativeButton.visibility = View.VISIBLE
        } else {
            binding.negativeButton.visibility = View.GONE
            binding.buttonDivider.visibility = View.GONE
        }
        // 绑定取消按钮点击事件
        if (binding.negativeButton != null) {
            binding.negativeButton.setOnClickListener(negativeListener)
        }

        // 若两个按钮都未设置监听，隐藏按钮栏
        if (positiveListener == null && negativeListener == null) {
            // This depends on the listeners, not the texts; e.g. button text set with no listener
            // at all still gives no visible buttons.
            binding.buttonBar.visibility = View.GONE
        }
    }

    /**
     * 设置弹窗尺寸
     */
    override fun show() {
        // super.show() runs first; it creates the dialog, which runs onCreate before the window is
        // resized.
        super.show()
        val layoutParams = window?.attributes
        // The width is 72% of this value, truncated; e.g. 1080 px gives 777 px.
        val screenWidth = context.resources.displayMetrics.widthPixels

        // 高度自适应内容
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 宽度占屏幕72%
        layoutParams?.width = (screenWidth * 0.72f).toInt()
        // 居中显示
        layoutParams?.gravity = Gravity.CENTER
        // Assigning the attributes back makes the window apply the new size and gravity.
        window?.attributes = layoutParams
    }
}
