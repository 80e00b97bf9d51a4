/*
 * Lets the user pick a clarity of an episode to download, marks each clarity with its download
 * state, and shows free storage and the download count. The list and summary are redrawn whenever
 * the download callback fires. That callback is attached to the DownloadCenter task for the
 * episode 500 ms after creation and after each DownloadStatusEvent, and only if the dialog is
 * still showing. EventBus registration lasts from show to dismiss, and dismiss also takes the
 * callback off the task. A click checks Wi-Fi asynchronously before the chosen clarity is written
 * onto the dialog's bean and handed to DownloadUtil.
 */
package com.daltatra.ppcd.views.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.db.DownloadManager
import com.lzy.okgo.model.Progress
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.LayoutDownloadQualityBinding
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.download.DownloadUtil
import com.daltatra.ppcd.offline.OfflineActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.bean.ClarityBean
import app.message.AppBaseDialog
import app.download.DownloadCallback
import app.download.DownloadCenter
import events.DownloadStatusEvent
import events.TaskCancelEvent
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DownloadSelectDialog(context: Context, baseBean: VideoBaseBean, private val clarityList: MutableList<ClarityBean>) :
    AppBaseDialog(context) {

    private lateinit var binding: LayoutDownloadQualityBinding
    /**
     * Clarity picks are written onto this object in handleItemSelected, so it is what getPlayInfo
     * and the no-Wi-Fi dialog receive; its episodeKey also keys the task lookups for attaching and
     * removing the callback.
     */
    private val baseBean: VideoBaseBean = baseBean.clone()

    /**
     * Built with the episode key as its constructor argument; dismiss and detachTaskListener
     * remove it from a task by its tag. Every callback does the same thing, a full redraw through
     * refreshDialog.
     */
    private val downloadListener: DownloadCallback<File> = object : DownloadCallback<File>(this@DownloadSelectDialog.baseBean.episodeKey) {

        override fun onProgress(progress: Progress) {
            refreshDialog()
        }

        override fun onFinish(t: File, progress: Progress) {
            refreshDialog()
        }

        override fun onStart(progress: Progress) {
            refreshDialog()
        }

        override fun onRemove(progress: Progress) {
            refreshDialog()
        }

        override fun onError(progress: Progress) {
            refreshDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and is read by refreshDialog and updateSummary, so it must be set
        // here before any callback or event can reach them.
        binding = LayoutDownloadQualityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateSummary()
        binding.cancel.setOnClickListener { dismiss() }
        binding.downloadContent.setOnClickListener {
            // Dismissing before the offline screen starts also unregisters from EventBus and
            // detaches the download callback.
            dismiss()
            context.startActivity(Intent(context, OfflineActivity::class.java))
        }
        setList()
        scheduleAttach()
    }

    private fun refreshDialog() {
        // Redraws every row, so each icon and text color is recomputed from the download records
        // in convert.
        binding.qualityList.adapter?.notifyDataSetChanged()
        updateSummary()
    }

    private fun scheduleAttach() {
        // The 500 ms delay plus the isShowing check keep a dialog dismissed in the meantime from
        // registering its callback again; Handler() binds to the calling thread's looper, which is
        // the main thread for both callers here.
        Handler().postDelayed({ if (isShowing) DownloadSelectDialog.attachDownloadListener(this) }, 500)
    }

    override fun show() {
        super.show()
        // Registered after super.show(), which runs onCreate on first show, so the views exist
        // before any main-thread event reaches the handlers.
        EventBus.getDefault().register(this)
    }

    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
        //移除掉回调监听
        DownloadCenter.getInstance().getTask(baseBean.episodeKey)?.remove(downloadListener.tag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChange(event: DownloadStatusEvent) {
        // Any status change, for any episode, re-runs the delayed attach; the event's contents are
        // not read.
        scheduleAttach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskCancel(event: TaskCancelEvent) {
        // The tag from the event, not this dialog's episodeKey, picks the task the callback is
        // removed from, and the removal runs 500 ms later whether or not the dialog is still
        // showing.
        Handler().postDelayed({ DownloadSelectDialog.detachTaskListener(event, this) }, 500)
    }

    private fun updateSummary() {
        // Html.fromHtml renders the markup in the card_left string, filled with the remaining size
        // from NormalUtil.
        binding.sdcardLeft.text = Html.fromHtml(StringUtils.getString(R.string.card_left, NormalUtil.getSdcardLeftSize(context)))
        binding.downloadNumber.text = DownloadManager2.getDownloadCount().toString()
    }

    private fun setList() {
        binding.qualityList.layoutManager = LinearLayoutManager(context)
        val adapter: BaseQuickAdapter<ClarityBean, BaseViewHolder> =
            object : BaseQuickAdapter<ClarityBean, BaseViewHolder>(R.layout.layout_center_text, clarityList) {

                override fun convert(holder: BaseViewHolder, item: ClarityBean) {
                    val textView = holder.getView<TextView>(R.id.item_text)
                    // Rows with no resolutionDes fall back to the title, and the same test chooses
                    // the layout below.
                    if (item.resolutionDes.isNullOrEmpty()) {
                        textView.text = item.title
                    } else {
                        textView.text = item.resolutionDes
                    }
                    val imageView = holder.getView<ImageView>(R.id.status_image)
                    // A record in the OkGo download database for this clarity's episodeKey marks
                    // the row: status 5 gets the finished icon and any other status the
                    // downloading icon; with no record the icon is cleared and the text greyed.
                    val progress = DownloadManager.getInstance().get(item.episodeKey)
                    if (progress != null) {
                        textView.setTextColor(ColorUtils.getColor(R.color.word_color_2))
                        if (progress.status == 5) {
                            imageView.setImageResource(R.mipmap.icon_download_finished)
                        } else {
                            imageView.setImageResource(R.mipmap.icon_downloading)
                        }
                    } else {
                        imageView.setImageBitmap(null)
                        textView.setTextColor(ColorUtils.getColor(R.color.grey))
                    }
                    val label = holder.getView<RelativeLayout>(R.id.item_container)
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Title rows get left-side rules with a 14 dp left margin; described rows
                    // center the text and resize item_container to 160 × 56 dp with a 10 dp bottom
                    // margin, centered horizontally.
                    if (item.resolutionDes.isNullOrEmpty()) {
                        params.addRule(9)
                        params.addRule(15)
                        params.leftMargin = SizeUtils.dp2px(14f)
                    } else {
                        params.addRule(13)
                        val frameLayout = FrameLayout.LayoutParams(SizeUtils.dp2px(160f), SizeUtils.dp2px(56f))
                        frameLayout.bottomMargin = SizeUtils.dp2px(10f)
                        frameLayout.gravity = Gravity.CENTER_HORIZONTAL
                        label.layoutParams = frameLayout
                    }
                    textView.layoutParams = params
                }
            }
        // Forwards to the companion, which receives the dialog as a parameter and can still read
        // its private baseBean.
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, index: Int ->
            DownloadSelectDialog.onItemClick(
                this,
                quickAdapter,
                view,
                index
            )
        }
        binding.qualityList.adapter = adapter
    }

    companion object {
        private fun attachDownloadListener(dialog: DownloadSelectDialog) {
            // Does nothing when DownloadCenter has no task for the episode.
            DownloadCenter.getInstance().getTask(dialog.baseBean.episodeKey)?.register(dialog.downloadListener)
        }

        private fun detachTaskListener(message: TaskCancelEvent, dialog: DownloadSelectDialog) {
            DownloadCenter.getInstance().getTask(message.tag)?.remove(dialog.downloadListener.tag)
        }

        private fun onItemClick(
            dialog: DownloadSelectDialog,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The result arrives in a callback, so the selection is applied only after the Wi-Fi
            // check finishes.
            NetworkUtils.isWifiAvailableAsync { isWifi: Boolean ->
                DownloadSelectDialog.handleItemSelected(
                    adapter,
                    position,
                    dialog,
                    isWifi
                )
            }
        }

        private fun handleItemSelected(
            adapter: BaseQuickAdapter<*, *>,
            position: Int,
            dialog: DownloadSelectDialog,
            isWifi: Boolean
        ) {
            // The chosen clarity is copied onto the bean first. When true, getPlayInfo is called
            // and the dialog stays open. When false, the dialog closes and the bean goes to the
            // no-Wi-Fi dialog.
            val clarityBean = adapter.getItem(position) as ClarityBean
            dialog.baseBean.resolution = clarityBean.resolution
            dialog.baseBean.resolutionDes = clarityBean.resolutionDes
            dialog.baseBean.lang = clarityBean.lang
            if (isWifi) {
                DownloadUtil.getPlayInfo(dialog.context, dialog.baseBean)
                // Two seconds later the whole list is redrawn so row icons pick up any download
                // record created meanwhile.
                Handler().postDelayed({ DownloadSelectDialog.notifyAdapterChanged(adapter) }, 2000)
            } else {
                // Dismissing first detaches this dialog's callback and EventBus registration
                // before the no-Wi-Fi dialog takes over.
                dialog.dismiss()
                DownloadUtil.showNoWifiDialog(dialog.context, dialog.baseBean)
            }
        }

        private fun notifyAdapterChanged(adapter: BaseQuickAdapter<*, *>) {
            adapter.notifyDataSetChanged()
        }
    }
}
