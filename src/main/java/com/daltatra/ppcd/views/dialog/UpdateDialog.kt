/*
 * Shows an update prompt built from a JSONObject with the keys version, describe, updateType and
 * updateUrl, which setUpdate must supply before the first show. Tapping update starts a download
 * through DownloadManager and swaps the prompt for a progress view. A handler then polls
 * OkDownload once a second until a task for that URL exists, and attaches a listener to it. That
 * listener drives the progress bar, makes the dialog cancellable on error, and installs a finished
 * .apk. Between show and dismiss the dialog is also registered on EventBus, so a
 * DownloadFailedEvent produces the same error state as the listener does.
 */
package com.daltatra.ppcd.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.Progress
import com.daltatra.ppcd.databinding.LayoutDialogUpdateBinding
import com.daltatra.ppcd.download.DownloadManager
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import event.DownloadFailedEvent
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @describe 自定义Dialog
 */
class UpdateDialog(context: Context) : Dialog(
    context, R.style.dialog_style
) {
    /**
     * Readable from outside but written only through setUpdate.
     */
    var updateInfo: JSONObject? = null
        private set

    private lateinit var binding: LayoutDialogUpdateBinding

    // 轮询等待下载任务创建后注册监听
    private val urlPollHandler: Handler = object  : Handler() {
        override fun handleMessage(msg: Message) {
            val downloadTask = OkDownload.getInstance().getTask(updateInfo?.optString("updateUrl"))
            if (downloadTask == null) {
                // If the task does not exist yet, the handler re-posts the same message after 1000
                // ms. It keeps polling until the task appears or dismiss clears the queue.
                sendEmptyMessageDelayed(100, 1000)
            }
            else {
                downloadTask.register(UpdateDownloadCallback(updateInfo?.optString("updateUrl")))
            }
        }
    }

    inner class UpdateDownloadCallback(url: String?) : DownloadListener<File>(url) {
        override fun onStart(progress: Progress) {
        }

        override fun onError(progress: Progress) {
            // onCreate made the dialog non-cancellable, so on error this is what lets the user
            // leave it.
            this@UpdateDialog.setCanceledOnTouchOutside(true)
            this@UpdateDialog.setCancelable(true)
            binding.progressText.text = StringUtils.getString(R.string.download_error)
        }

        override fun onProgress(progress: Progress) {
            // fraction runs from 0 to 1. For example, 0.375 × 100 = 37.5, which truncates to 37.
            val rate = (progress?.fraction!! * 100).toInt()
            binding.downloadProgress.progress = rate

            // Appends a literal percent sign, so 37 becomes "37%".
            binding.progressText.text = String.format("%s%%", rate)
        }

        override fun onFinish(t: File, progress: Progress) {
            // dismiss stops polling and unregisters from EventBus before the installer starts.
            dismiss()
            // Only a downloaded file whose name ends in .apk is handed to the installer.
            if (t.name.endsWith(".apk")) {
                AppUtils.installApp(t)
            }
        }

        override fun onRemove(progress: Progress) {
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onUpdateClicked(view: View) {
        startDownload(updateInfo?.optString("updateUrl"))
    }

    /**
     * Hides the description and both buttons, so once the download starts the user cannot cancel
     * it from the dialog. It then starts polling for the task.
     */
    private fun showDownloadProgress(url: String) {
        if (url.isEmpty()) {
            return
        }

        binding.downloadContent.visibility = View.VISIBLE
        binding.updateWifiTips.visibility = View.GONE
        binding.updateInfo.visibility = View.GONE
        binding.horizontalLine.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE

        urlPollHandler.sendEmptyMessage(100)
    }

    private fun startDownload(url: String?) {
        // A null or empty URL leaves the dialog unchanged and starts nothing.
        if (url?.isNotEmpty() == true) {
            DownloadManager.startDownload(url = url)

            showDownloadProgress(url)
        }
    }

    fun setUpdate(update: JSONObject) {
        updateInfo = update
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutDialogUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // A missing version key formats as an empty string.
        binding.updateVersion.text = StringUtils.getString(R.string.update_version, updateInfo?.optString("version", ""))
        binding.updateInfo.text = updateInfo?.optString("describe")
        binding.updateInfo.movementMethod = ScrollingMovementMethod.getInstance()

        // 取消
        binding.leftButton.setOnClickListener {
            onCancelClicked(it)
        }

        // updateType 1 hides the cancel button. Since the dialog is also non-cancellable, updating
        // becomes the only way out. optInt returns 0 when the key is missing, which keeps cancel
        // visible.
        if (updateInfo?.optInt("updateType") == 1) {
            binding.leftButton.visibility = View.GONE
            binding.verticalLine.visibility = View.GONE
        }

        // 升级
        binding.rightButton.setOnClickListener {
            onUpdateClicked(it)
        }
    }

    override fun dismiss() {
        // Drops any pending poll, so that no listener is registered after the dialog has closed.
        urlPollHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.dismiss()
    }

    /**
     * EventBus delivers this on the main thread, which allows the views to be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadFailed(message: DownloadFailedEvent) {
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
        binding.progressText.text = StringUtils.getString(R.string.download_error)
    }

    override fun show() {
        super.show()

        // Registering after super.show means onCreate has already run, so binding is initialized
        // before any event can arrive.
        EventBus.getDefault().register(this)

        val window = window
        val lp: WindowManager.LayoutParams? = window?.attributes

        val width: Int = ScreenUtils.getScreenWidth()
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The dialog takes 72% of the screen width. For example, on a 1080-pixel-wide screen,
            // 1080 × 0.72 = 777.6, which truncates to 777 pixels.
            lp.width = (width * 0.72f).toInt()
            lp.gravity = Gravity.CENTER
        }
        // The edited attributes are assigned back to the window so that the new size and gravity
        // take effect.
        window?.attributes = lp
    }
}
