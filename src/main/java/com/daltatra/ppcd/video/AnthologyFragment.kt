/*
 * Shows a video's episodes in a grid and handles taps in one of two ways. When anthologyChargeType
 * is positive, a VIP user's tap starts a download after a Wi-Fi check, and each row shows its
 * download state. Otherwise the tapped bean is returned to the host activity as a result and the
 * activity finishes. updateDataList copies new data into the list the adapter shares, then calls
 * onAfterFirstVisible again to rebuild layout, decorations and adapter. onFirstVisible must run
 * first, since until then the list is null and the data is dropped.
 */
package com.daltatra.ppcd.video

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.Progress
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.LayoutAnthologyFragmentBinding
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.download.DownloadUtil
import com.daltatra.ppcd.vip.OpenVipActivity
import app.message.TipDialog
import app.shape.ShapeBuilder
import events.DownloadStatusEvent
import events.TaskCancelEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选集界面
 */
class AnthologyFragment : NormalFragment() {

    /**
     * This is the same list instance handed to the adapter, so clearing and refilling it in
     * updateDataList changes what the adapter shows.
     */
    private var anthologyBeans: MutableList<VideoBaseBean>? = null

    private var position = 0

    /**
     * 当前选集id
     */
    private var currentId = 0

    /**
     * Snapshot of DownloadManager2 tasks; each task's extra1 holds the JSON of a VideoBaseBean,
     * which findDownloadStatus matches by uniqueID.
     */
    private var mDownloadTaskList: MutableList<Progress>? = null

    private var refreshHandle: Refreshable? = null

    private var isLandscape = false //番剧选集布局样式

    private lateinit var binding: LayoutAnthologyFragmentBinding

    /**
     * Positive values switch the fragment to download mode; it stays -1 until updateDataList sets
     * it.
     */
    private var anthologyChargeType = -1

    /**
     * Copied onto a bean before download so the downloaded item keeps the series cover.
     */
    private var coverImgUrl = ""

    /**
     * Runs the delayed task-list reload; onDestroy cancels any pending run.
     */
    private val mHandler = Handler()

    private val queryDownloadStatus = Runnable { updateDownloadTasks() }

    /**
     * 刷新接口，用于下载缓存时使用
     */
    interface Refreshable {
        fun refresh()
    }

    override fun getLayoutRes(): Int = R.layout.layout_anthology_fragment

    public override fun onFirstVisible() {
        anthologyBeans = ArrayList()
    }

    /**
     * Runs on first show and again on every updateDataList call, so each call rebinds the view and
     * replaces the layout manager, decorations and adapter.
     */
    override fun onAfterFirstVisible() {
        binding = LayoutAnthologyFragmentBinding.bind(dynamicView!!)

        for (i in 0 until binding.anthologyRecycle.itemDecorationCount) {
            binding.anthologyRecycle.removeItemDecorationAt(i)
        }
        binding.anthologyRecycle.layoutManager = null

        // Landscape-style episodes use 2 columns with a 10f stroke and radius, others 5 columns
        // with 15f; for example, 12 episodes fill 6 rows or 3 rows.
        if (isLandscape) {
            binding.anthologyRecycle.layoutManager =
                GridLayoutManager(context, 2)
            binding.anthologyRecycle.addItemDecoration(
                ShapeBuilder(requireContext())
                    .setStrokeWidth(10f)
                    .setCornerRadius(10f)
                    .setClickable(true)
                    .build()
            )
        } else {
            binding.anthologyRecycle.layoutManager = GridLayoutManager(context, 5)
            binding.anthologyRecycle.addItemDecoration(
                ShapeBuilder(requireContext())
                    .setStrokeWidth(15f)
                    .setCornerRadius(15f)
                    .setClickable(true)
                    .build()
            )
        }

        // One parser is shared by all rows and loads the playing animation for the current
        // episode.
        val svgaParser = SVGAParser(requireContext())

        val adapter: BaseQuickAdapter<VideoBaseBean, BaseViewHolder> =
            object : BaseQuickAdapter<VideoBaseBean, BaseViewHolder>(
                R.layout.item_variety_anthology, anthologyBeans
            ) {
                override fun convert(holder: BaseViewHolder, item: VideoBaseBean) {
                    val anthologyNumb = holder.getView<TextView>(R.id.anthologyNumb)
                    val playerImage = holder.getView<SVGAImageView>(R.id.playerImage)
                    if (isLandscape) {
                        anthologyNumb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    } else {
                        anthologyNumb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    }
                    // Only the row whose uniqueID equals currentId is selected and animated, with
                    // the live asset for live beans. Other rows hide and stop their animation
                    // because holders are reused for different items.
                    if (currentId == item.uniqueID) {
                        val svgaLayer = if (item.isLive) "playing_live.svga" else "playing_blue.svga"
                        svgaParser.decodeFromAssets(svgaLayer, object : SVGAParser.ParseCompletion {
                            override fun onError() {}

                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                playerImage.setImageDrawable(SVGADrawable(videoItem))
                                playerImage.startAnimation()
                            }
                        })
                        anthologyNumb.isSelected = true
                        playerImage.visibility = View.VISIBLE
                    } else {
                        anthologyNumb.isSelected = false
                        playerImage.visibility = View.GONE
                        playerImage.stopAnimation()
                    }
                    anthologyNumb.text = item.episodeTitle
                    val vipImageView = holder.getView<ImageView>(R.id.vipImage)
                    updateVipVisibility(vipImageView, item)
                    anthologyNumb.setOnClickListener {
                        handleEpisodeSelection(item)
                    }

                    val statusImage = holder.getView<ImageView>(R.id.status_image)
                    // A value of -1 means no matching task. The icon shows only in download mode
                    // for a found task: the finished icon for Progress.FINISH, the downloading
                    // icon for any other status.
                    val isDownload = findDownloadStatus(item)
                    if (anthologyChargeType > 0 && isDownload >= 0) {
                        statusImage.visibility = View.VISIBLE
                        if (isDownload == Progress.FINISH) {
                            statusImage.setImageResource(R.mipmap.icon_download_finished)
                        } else {
                            statusImage.setImageResource(R.mipmap.icon_downloading)
                        }
                    } else {
                        statusImage.visibility = View.GONE
                    }
                }
            }
        binding.anthologyRecycle.adapter = adapter

        scrollToCurrentEpisode()
    }

    fun getAnthologyChargeType(): Int {
        return anthologyChargeType
    }

    fun getAnthologyCurrentId(): Int {
        return currentId
    }

    fun setRefreshListener(l: Refreshable) {
        refreshHandle = l
    }

    /**
     * Download tasks are fetched only for a positive chargeType; afterwards the whole list view is
     * rebuilt.
     */
    fun updateDataList(
        selectedPosition: Int,
        chargeType: Int,
        curId: Int,
        coverImage: String,
        isLandscape: Boolean,
        data: List<VideoBaseBean>
    ) {

        anthologyBeans?.clear()
        anthologyBeans?.addAll(data)
        position = selectedPosition
        this.anthologyChargeType = chargeType
        this.currentId = curId
        coverImgUrl = coverImage
        this.isLandscape = isLandscape
        if (chargeType > 0) {
            mDownloadTaskList =
                DownloadManager2.getTasks()
        }
        onAfterFirstVisible()
    }


    /**
     * In download mode, non-VIP users go to the VIP page, while VIP users get the cover set and an
     * async Wi-Fi check chooses between downloading and the warning dialog. Otherwise the bean is
     * returned under "anthologyBean" with RESULT_OK and the host activity closes.
     */
    private fun handleEpisodeSelection(bean: VideoBaseBean) {
        if (anthologyChargeType > 0) {
            if (UserSession.isVip()) {
                bean.setCoverImgUrl(coverImgUrl)
                NetworkUtils.isWifiAvailableAsync { isWifi: Boolean ->
                    if (isWifi) {
                        startDownload(bean)
                    } else {
                        showWifiWarning(bean)
                    }
                }
            } else {
                openVipPage()
                return
            }
        } else {
            val intent = Intent()
            intent.putExtra("anthologyBean", bean)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    /**
     * Parses each task's extra1 into a VideoBaseBean and returns the status of the first task with
     * the same uniqueID. An empty list, an empty extra1 or no match yields -1. For example, a task
     * whose JSON has uniqueID 7 and status FINISH gives row 7 the finished icon.
     */
    private fun findDownloadStatus(bean: VideoBaseBean): Int {
        if (!mDownloadTaskList.isNullOrEmpty()) {
            mDownloadTaskList?.forEach {
                val jsonStr = it.extra1?.toString()
                if (!jsonStr.isNullOrEmpty()) {
                    val factual = GsonProvider.getGson()
                        .fromJson(jsonStr, VideoBaseBean::class.java)
                    if (bean.uniqueID == factual.uniqueID) {
                        return it.status
                    }
                }
            }

        }
        return -1
    }

    private fun updateDownloadTasks() {
        mDownloadTaskList = DownloadManager2.getTasks()
        refreshHandle?.refresh()
        binding.anthologyRecycle.adapter?.notifyDataSetChanged()
    }

    /**
     * Removing the pending runnable keeps a delayed reload from touching the view after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(queryDownloadStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStart(event: DownloadStatusEvent) {
        //获取下载任务，刷新界面
        mHandler.postDelayed(queryDownloadStatus, 1000)
    }

    /**
     * Drops the first task whose tag matches the event, and nothing happens while the list is
     * null. The loop breaks right after remove because continuing to iterate the modified list
     * would throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskCancel(event: TaskCancelEvent) {
        //从缓存列表中删除
        if (mDownloadTaskList != null) {
            for (task in mDownloadTaskList!!) {
                if (task.tag == event.tag) {
                    mDownloadTaskList?.remove(task)
                    break
                }
            }
            binding.anthologyRecycle.adapter?.notifyDataSetChanged()
            refreshHandle?.refresh()
        }
    }

    /**
     * Reloads tasks in download mode on every resume, so downloads changed on other screens show
     * on return.
     */
    override fun onResume() {
        super.onResume()
        if (anthologyChargeType > 0) mDownloadTaskList =
            DownloadManager2.getTasks()
        binding.anthologyRecycle.adapter?.notifyDataSetChanged()
    }

    private fun updateVipVisibility(view: ImageView, bean: VideoBaseBean) {
        if (!bean.isLast) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * VIP is checked again because the Wi-Fi dialog can also lead here. Live beans only get a
     * toast.
     */
    private fun startDownload(bean: VideoBaseBean) {
        if (UserSession.isVip()) {
            if (bean.isLive) {
                ToastUtils.showLong(R.string.live_download_tip)
            } else {
                // the episode's file at its language and resolution (its play URL is no download)
                DownloadUtil.getPlayInfo(requireContext(), bean)
            }
        } else {
            openVipPage()
        }
    }

    /**
     * The positive button, labelled cancel, only dismisses; the continue button dismisses and
     * starts the download anyway.
     */
    private fun showWifiWarning( bean: VideoBaseBean) {
        val dialog = TipDialog(requireContext())
        dialog.setDialogTitle(R.string.tips)
        dialog.setMessage(R.string.no_wifi_tip)
        dialog.setPositiveButton(R.string.cancel) { view ->
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.continue_download) {
            dialog.dismiss()
            startDownload(bean)
        }
        dialog.show()
    }


    /**
     * 跳转到开通会员界面
     */
    private fun openVipPage() {
        val intent = Intent(requireContext(), OpenVipActivity::class.java)
        val className = requireActivity().javaClass.simpleName
        intent.putExtra("pathInfo", className)
        startActivity(intent)
    }


    /**
     * 滚动到当前选集
     */
    private fun scrollToCurrentEpisode() {
        // Both a missing match and a null list give -1, which skips scrolling.
        val targetPosition = anthologyBeans?.indexOfFirst { it.uniqueID == currentId } ?: -1
        if (targetPosition != -1) {
            scrollListTo(targetPosition)
        }
    }

    /**
     * 滚动选集列表指定位置
     */
    private fun scrollListTo(position: Int) {
        // Posted so the scroll runs after the current pass has finished setting the adapter and
        // layout manager.
        Handler().post {
            binding.anthologyRecycle?.let { recyclerView ->
                recyclerView.scrollToPosition(position)
            }
        }
    }
}
