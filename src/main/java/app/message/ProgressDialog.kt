/*
 * A loading dialog that does not dim the screen. The constructor's cancel flag and text resource
 * are applied in onCreate. After that, setMessage can swap the tip text; calling it before the
 * dialog is created reads the uninitialized binding.
 */
package app.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.daltatra.library.R
import com.daltatra.library.databinding.LayoutProgressDialogBinding

class ProgressDialog(
    context: Context,
    private var cancelable: Boolean,
    private var messageRes: Int
) : Dialog(context, R.style.dialog_style) {
    private lateinit var binding: LayoutProgressDialogBinding

    /**
     * 更新加载提示文
     */
    fun setMessage(resId: Int) {
        // 设置提示文字
        binding.progressTip.setText(resId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化布局
        binding = LayoutProgressDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 配置窗口属性
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent) // 透明背景
            val params = attributes
            // A dimAmount of 0 stops the area behind the dialog from darkening; the attributes are
            // assigned back so the window applies the change.
            params?.dimAmount = 0f // 去除背景遮罩
            attributes = params
        }

        // 设置提示文字
        if (messageRes > 0) {
            // A resource id of 0 or less leaves the layout's default tip text.
            binding.progressTip.setText(messageRes)
        }

        // 配置弹窗行为
        setCancelable(cancelable)
        // Only the back key can cancel, and only if cancelable was true.
        setCanceledOnTouchOutside(false) // 禁止点击外部
    }
}
