/*
 * Shows the unfinished downloads as a list and keeps one of them as the current task in
 * currentProgress, while every other unfinished task waits in pendingQueue. currentHolder points
 * at the row showing the current task, so the download callback can redraw that row live.
 * loadTasks splits the stored list into those two places. The adapter's convert and startDownload
 * register a callback and start the current task. Each finish, removal or user tap hands over to
 * the next task through startNextTask and moveCurrentToQueue, and pausedByUser stops startDownload
 * from starting work after Stop all. An edit mode adds checkboxes so that selected records, or all
 * of them, can be deleted locally and their media keys sent to the server.
 */
package com.daltatra.ppcd.offline

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.ActivityDownloadingBinding
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.utils.NormalUtil
import app.message.TipDialog
import app.shape.ShadowStyleBuilder
import callback.HttpCallback
import app.download.DownloadCallback
import app.download.DownloadCenter
import org.json.JSONObject
import java.io.File
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedDeque

class DownloadingActivity : NormalActivity() {
    private lateinit var binding: ActivityDownloadingBinding
    /**
     * When true, rows show checkboxes, taps toggle selection instead of switching downloads, and
     * updateStartAllButton and onDownloadAction do nothing.
     */
    var editMode = false
    /**
     * Rows ticked in edit mode; cleared each time edit mode is toggled and consumed by delete.
     */
    var selectedItems: MutableList<Progress> = mutableListOf()
    /**
     * Row of currentProgress, set when convert binds that task or when a row is tapped; set to
     * null when its view is rebound to another task, on error, and when startNextTask picks a
     * task, so progress then draws nowhere until the row is bound again.
     */
    var currentHolder: BaseViewHolder? = null   // 当前正在展示（但可能未下载）的任务
    /**
     * The task treated as running; null before one is chosen, after an error, or after
     * moveCurrentToQueue.
     */
    private var currentProgress: Progress? = null
    /**
     * Other unfinished tasks in the order startNextTask will start them.
     */
    private val pendingQueue: Queue<Progress> = ConcurrentLinkedDeque()
    /**
     * Set by Stop all; while true, startDownload registers callbacks without starting and onResume
     * only polls. A tap, Start all, or a button update that sees a live download clears it.
     */
    private var pausedByUser = false
    /**
     * Main-thread handler used only for the three-second polling in scheduleRefresh.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.downloading)
        setRightTextRes(R.string.edit)
        // The base activity's content view; the binding below requires it to exist by now.
        val v = dynamicView!!
        binding = ActivityDownloadingBinding.bind(v)
        setupRecycler()
        loadTasks()
    }

    override fun getLayoutRes(): Int = R.layout.activity_downloading

    private fun setupRecycler() {
        binding.downloadingList.layoutManager = LinearLayoutManager(this)
        val decoration = ShadowStyleBuilder(this)
            .setStrokeWidth(10f)
            .build()
        binding.downloadingList.addItemDecoration(decoration)
    }

    private fun loadTasks() {
        // Rebuilt from scratch on each call, so calls after a finish or delete do not add
        // duplicate entries.
        pendingQueue.clear()
        val tasks = DownloadManager2.getDownloadingList()
        for (task in tasks) {
            // A LOADING task becomes current, and with several the last one wins. When none is
            // loading, currentProgress keeps whatever value it had before.
            if (task.status == Progress.LOADING) {
                currentProgress = task
            } else {
                pendingQueue.add(task)
            }
        }
        // An empty list hides the list controls and the edit button; otherwise a new adapter is
        // built over the list.
        if (tasks.size == 0) {
            showEmptyState()
        } else {
            setRecord(tasks)
        }
    }

    private fun setRecord(list: MutableList<Progress>) {
        val adapter = object : BaseQuickAdapter<Progress, BaseViewHolder>(
            R.layout.layout_downloading_item, list
        ) {
            override fun convert(holder: BaseViewHolder, item: Progress) {
                // A recycled holder that still counts as currentHolder but now shows a different
                // task is dropped, so progress stops drawing on the wrong row.
                val isCurrent = holder == currentHolder
                if (isCurrent && item.tag != currentProgress?.tag) {
                    currentHolder = null
                }
                // Stores the holder on its own view so the item click listener can read it back
                // from view.tag.
                holder.itemView.setTag(holder)
                // Binding the row of currentProgress starts it if it is not running yet;
                // startNextTask starts it too, as its row may be off screen.
                if (item.tag == currentProgress?.tag) {
                    currentHolder = holder
                    if (item.status != Progress.LOADING) {
                        startDownload(currentProgress!!)
                    }
                }
                val checkBox = holder.getView<CheckBox>(R.id.item_check)
                if (editMode) {
                    checkBox.visibility = View.VISIBLE
                } else {
                    checkBox.visibility = View.GONE
                }
                // Checked state is recomputed from selectedItems on every bind, because a recycled
                // checkbox keeps the previous row's state.
                checkBox.isChecked = selectedItems.contains(item)
                checkBox.setOnClickListener {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item)
                    } else {
                        selectedItems.add(item)
                    }
                }
                bindItem(holder, item)
            }
        }
        // Outside edit mode a tap switches downloads, and the running task is paused and every
        // download stopped first. Tapping the current task sends it to the queue's tail and starts
        // the queue's head. Tapping another task makes it current and starts it, with a progress
        // dialog that stays open until onProgress or onError closes it. In edit mode a tap toggles
        // the selection and the row's checkbox directly.
        adapter.setOnItemClickListener { adapter, view, position ->
            val task = adapter.getItem(position) as Progress
            val currentItem = view.tag as BaseViewHolder
            if (!editMode) {
                pausedByUser = false
                currentProgress?.let { current ->
                    pauseTask(current)
                    currentHolder?.let { bindItem(it, current) }
                }
                DownloadCenter.getInstance().stopAll()
                if (task.tag == currentProgress?.tag) {
                    startNextTask()
                } else {
                    showProgressDialog()
                    // The old current task is queued before currentProgress changes, and
                    // currentProgress must hold task before startDownload so that task's own queue
                    // entry is removed there.
                    moveCurrentToQueue()
                    currentHolder = currentItem
                    currentProgress = task
                    startDownload(task)
                }
            } else {
                if (selectedItems.contains(task)) {
                    selectedItems.remove(task)
                    currentItem.getView<CheckBox>(R.id.item_check).isChecked = false
                } else {
                    selectedItems.add(task)
                    currentItem.getView<CheckBox>(R.id.item_check).isChecked = true
                }
            }
        }
        binding.downloadingList.adapter = adapter
    }

    private fun showEmptyState() {
        // Cleared so no later callback draws into a row of the old list.
        currentHolder = null
        showEmpty()
        binding.editContent.root.visibility = View.GONE
        binding.topContent.visibility = View.GONE
        emptyLargeTip.text = getString(R.string.no_downloading_video)
        emptyLittleTip.text = getString(R.string.all_download_finish)
        setRightTextVisibility(View.GONE)
    }

    private fun startDownload(task: Progress) {
        // 若 task 从队列中移出，确保从队列删除
        for (queuedTask in pendingQueue) {
            if (queuedTask.tag == currentProgress?.tag) {
                pendingQueue.remove(queuedTask)
            }
        }
        // Detaches any earlier callback under this tag before a new one is registered; onPause and
        // pauseTask make the same call.
        DownloadCenter.getInstance().getTask(task.tag)?.remove(task.tag)

        // 重新设置回调
        DownloadCenter.getInstance().getTask(task.tag)?.register(object : DownloadCallback<File>(task.tag) {
            override fun onStart(progress: Progress) {
                currentProgress?.status = Progress.LOADING
                updateStartAllButton()
            }

            // All handlers write to currentProgress and currentHolder rather than to the task
            // captured here, so they rely on that task still being current.
            override fun onError(progress: Progress) {
                // 错误 -> 回退当前条目
                currentProgress?.status = Progress.ERROR
                val holder = currentHolder
                holder?.let {
                    val speed = it.getView<TextView>(R.id.downloadSpeed)
                    val sizeInfo = it.getView<TextView>(R.id.downloadInfo)
                    updateProgressViews(progress, speed, sizeInfo)
                }
                // After an error nothing is current until the user taps a row, presses Start all
                // or polling finds a loading task; the failed task is not put back into the queue.
                dismissProgressDialog()
                currentProgress = null
                currentHolder = null
            }

            // Redraws only when currentHolder is set, then copies sizes and status into
            // currentProgress so later binds, hasActiveDownload and the button see the new state;
            // a fraction of 0.25 gives a bar at 25.
            override fun onProgress(progress: Progress) {
                val holder = currentHolder
                holder?.let {
                    val pb = it.getView<ProgressBar>(R.id.downloadProgress)
                    pb.progress = (progress.fraction * 100).toInt()
                    val speed = it.getView<TextView>(R.id.downloadSpeed)
                    val sizeInfo = it.getView<TextView>(R.id.downloadInfo)
                    updateProgressViews(progress, speed, sizeInfo)
                }
                currentProgress?.totalSize = progress.totalSize
                currentProgress?.currentSize = progress.currentSize
                currentProgress?.status = progress.status
                updateStartAllButton()
                // The dialog shown on a tap or Start all closes once the task reports LOADING or
                // PAUSE.
                when (progress.status) {
                    Progress.LOADING -> {
                        dismissProgressDialog()
                    }
                    Progress.PAUSE -> {
                        dismissProgressDialog()
                    }
                }
            }

            override fun onFinish(t: File, progress: Progress) {
                // Reloads the stored list before handing over to the next queued task; RESULT_OK
                // tells the calling screen that a download finished.
                loadTasks()
                // 切换到下一项
                startNextTask()
                setResult(Activity.RESULT_OK)
            }

            override fun onRemove(progress: Progress) {
                // Marking FINISH keeps moveCurrentToQueue, called inside startNextTask, from
                // queuing the removed task again.
                currentProgress?.status = Progress.FINISH
                startNextTask()
            }
        })

        // 确保启动
        if (!pausedByUser && task.status != Progress.LOADING) {
            // Starts only when the user has not stopped everything and the task is not already
            // running, so registering again on resume does not restart a live download.
            DownloadCenter.getInstance().getTask(task.tag)?.start()
        }
    }

    private fun startNextTask() {
        // The head is taken before the current task is queued, so the current one goes to the
        // tail. Example: queue [A, B] with C current gives A as current and queue [B, C]. With an
        // empty queue the current task is queued, nothing is current and nothing starts.
        val next = pendingQueue.poll()
        moveCurrentToQueue()
        if (next != null) {
            currentProgress = next
            currentHolder = null
            startDownload(next)
            // The redraw lets convert find the new current row and set currentHolder.
            binding.downloadingList.adapter?.notifyDataSetChanged()
        } else {
            dismissProgressDialog()
            updateStartAllButton()
        }
    }

    private fun pauseTask(task: Progress) {
        // Detaches the callback, pauses the task in the download center and sets the local status
        // to PAUSE, so the row and hasActiveDownload show it as paused at once.
        DownloadCenter.getInstance().getTask(task.tag)?.remove(task.tag)
        DownloadCenter.getInstance().getTask(task.tag)?.pause()
        task.status = Progress.PAUSE
    }

    private fun updateStartAllButton() {
        // Edit mode leaves the button as it is.
        if (editMode) return
        val activeDownload = hasActiveDownload()
        if (!activeDownload) {
            binding.downloadAction.setText(R.string.start_all)
            binding.downloadAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play_32, 0, 0, 0)
        } else {
            // Seeing a live download clears the Stop all flag, so a task that still reports
            // LOADING after Stop all turns automatic starts back on.
            pausedByUser = false
            binding.downloadAction.text = getString(R.string.stop_all)
            binding.downloadAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_pause_32, 0, 0, 0)
        }
    }

    private fun hasActiveDownload(): Boolean {
        // True when the current task or any queued one is LOADING.
        if (currentProgress != null && currentProgress?.status == Progress.LOADING) return true
        for (item in pendingQueue) {
            if (item.status == Progress.LOADING) return true
        }
        return false
    }

    /**
     * Stop all marks everything paused and moves the current task into the queue. Start all shows
     * the dialog and starts the queue's head through startNextTask.
     */
    fun onDownloadAction(view: View) {
        if (editMode) return
        val activeDownload = hasActiveDownload()
        if (activeDownload) {
            pausedByUser = true
            DownloadCenter.getInstance().stopAll()
            moveCurrentToQueue()
            for (t in pendingQueue) {
                // Status is set locally so rows and hasActiveDownload show paused right away.
                t.status = Progress.PAUSE
            }
            updateStartAllButton()
            binding.downloadingList.adapter?.notifyDataSetChanged()
        } else {
            showProgressDialog()
            pausedByUser = false
            startNextTask()
        }
    }

    /**
     * While editing, the title button reads cancel and the back icon is hidden but keeps its
     * space. updateStartAllButton runs after the flag flips, so it refreshes the button only when
     * leaving edit mode.
     */
    override fun onRightClick(view: View) {
        if (editMode) {
            setRightTextRes(R.string.edit)
            binding.editContent.root.visibility = View.GONE
            leftImageView.visibility = View.VISIBLE
        } else {
            setRightTextRes(R.string.cancel)
            binding.editContent.root.visibility = View.VISIBLE
            leftImageView.visibility = View.INVISIBLE
        }
        editMode = !editMode
        selectedItems.clear()
        binding.downloadingList.adapter?.notifyDataSetChanged()
        updateStartAllButton()
    }

    /**
     * The positive button keeps everything. The negative one stops all downloads, removes the
     * current task and each queued task that has extra1 data, and sends their media keys to the
     * server as one ';'-joined string.
     */
    fun clearAll(view: View) {
        val tipsDialog = TipDialog(this)
        tipsDialog.setDialogTitle(R.string.clear_all)
        tipsDialog.setMessage(R.string.clear_tips)
        tipsDialog.setPositiveButton(R.string.think_again) { tipsDialog.dismiss() }
        tipsDialog.setNegativeButton(R.string.clear) {
            tipsDialog.dismiss()
            DownloadCenter.getInstance().stopAll()
            var mediaKeys = StringBuffer()
            if (currentProgress != null) {
                DownloadCenter.getInstance().getTask(currentProgress!!.tag)?.remove(currentProgress!!.tag)
                removeTask(currentProgress!!)
                // A null extra1 turns into the text null, which Gson parses to null, so no key is
                // added for it.
                val videoBaseBean = GsonProvider.getGson().fromJson(
                    currentProgress!!.extra1.toString(),
                    VideoBaseBean::class.java
                )
                if (videoBaseBean != null) {
                    mediaKeys.append(videoBaseBean.mediaKey + ";")
                }
                currentProgress = null
            }
            for (task in pendingQueue) {
                if (task.extra1 != null) {
                    val videoBaseBean = GsonProvider.getGson().fromJson(task.extra1.toString(), VideoBaseBean::class.java)
                    if (videoBaseBean != null) {
                        mediaKeys.append(videoBaseBean.mediaKey + ";")
                    }
                    removeTask(task)
                }
            }
            // Drops the trailing separator, so a;b; becomes a;b; maxOf keeps the end at 0 when
            // nothing was appended.
            var mediaKeysStr = mediaKeys.substring(0, maxOf(0, mediaKeys.length - 1))
            if (mediaKeysStr.isNotEmpty()) deleteMedia(mediaKeysStr)
            // Toggles edit mode through the same path as the title button, which also clears the
            // selection.
            onRightClick(rightContent)
            showEmptyState()
        }
        tipsDialog.show()
    }

    fun delete(view: View) {
        // With nothing selected, only a toast is shown.
        if (selectedItems.isNotEmpty()) {
            val tipsDialog = TipDialog(this)
            tipsDialog.setDialogTitle(R.string.delete_record)
            tipsDialog.setMessage(R.string.delete_tips)
            tipsDialog.setPositiveButton(R.string.save) { tipsDialog.dismiss() }
            tipsDialog.setNegativeButton(R.string.delete) {
                tipsDialog.dismiss()
                var mediaKeys = StringBuffer()
                var deletedCurrent = false
                for (task in selectedItems) {
                    // Deleting the running task detaches its callback and records that a
                    // replacement must be started.
                    if (currentProgress?.tag == task.tag) {
                        DownloadCenter.getInstance().getTask(currentProgress?.tag)?.remove(
                            currentProgress?.tag
                        )
                        currentProgress = null
                        deletedCurrent = true
                    }
                    var videoBaseBean = GsonProvider.getGson().fromJson(task.extra1.toString(), VideoBaseBean::class.java)
                    if (videoBaseBean != null) {
                        mediaKeys.append(videoBaseBean.mediaKey + ";")
                    }
                    removeTask(task)
                }
                var mediaKeysStr = mediaKeys.substring(0, maxOf(0, mediaKeys.length - 1))
                if (mediaKeysStr.isNotEmpty()) deleteMedia(mediaKeysStr)
                onRightClick(rightContent)
                // loadTasks may make a still-loading task current again; the queue head is started
                // only when it does not and the current task was deleted.
                loadTasks()
                if (deletedCurrent && currentProgress == null) {
                    startNextTask()
                }
            }
            tipsDialog.show()
        } else {
            ToastUtils.showShort(R.string.select_data_tip)
        }
    }

    private fun removeTask(task: Progress) {
        // Every deletion path removes stored records through this one call.
        DownloadManager2.remove(task.tag, true)
    }

    private fun deleteMedia(mediaKey: String) {
        // mediaKey may hold several keys joined with ';'; DeleteMediaCallback ignores the
        // response.
        val params = HttpParams()
        params.put("mediaKey", mediaKey)
        HttpRequester.request(ApiUrls.mediaDeleteUrl(), DeleteMediaCallback(), params)
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending refresh runnable, so polling stops while the screen
        // is hidden.
        handler.removeCallbacksAndMessages(null)
        if (currentProgress != null) {
            // Detaches the current task's callback so it stops drawing into this screen's rows;
            // onResume registers a new one.
            DownloadCenter.getInstance().getTask(currentProgress!!.tag)?.remove(currentProgress!!.tag)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, so a task made current by loadTasks gets its callback
        // here. With no current task, or after Stop all, polling starts instead.
        if (!pausedByUser && currentProgress != null) {
            startDownload(currentProgress!!)
        } else {
            scheduleRefresh()
        }
    }

    // 每 3 秒检查一次，直到出现正在下载的任务
    private fun scheduleRefresh() {
        // Every 3000 ms, each LOADING task is made current and registered again, with the last one
        // winning; polling repeats until some task is current.
        handler.postDelayed({
            val tasks = DownloadManager2.getDownloadingList()
            for (task in tasks) {
                if (task.status == Progress.LOADING) {
                    currentProgress = task
                    startDownload(task)
                    binding.downloadingList.adapter?.notifyDataSetChanged()
                }
            }
            if (currentProgress == null) {
                scheduleRefresh()
            }
        }, 3000)
    }

    private fun moveCurrentToQueue() {
        val currentProgress = currentProgress
        // FINISH tasks are dropped instead of queued, and the field is cleared in every case; the
        // local copy allows the smart cast.
        if (currentProgress != null && currentProgress.status != Progress.FINISH) {
            pendingQueue.add(currentProgress)
        }
        this.currentProgress = null
    }

    private fun bindItem(holder: BaseViewHolder, progress: Progress) {
        // extra1 holds the video details as JSON. Without it the row keeps whatever cover and
        // titles it showed before, and only progress is refreshed.
        if(progress.extra1?.toString()?.isNotEmpty() == true){
            var videoBaseBean = GsonProvider.getGson().fromJson(progress.extra1.toString(), VideoBaseBean::class.java)
            val imageFilm = holder.getView<ImageView>(R.id.image_film)
            // The cover is 110 dp wide; videoType 3 gets a height of 62 dp, any other type 147 dp.
            imageFilm.layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(110f), SizeUtils.dp2px(if (videoBaseBean.videoType == 3) 62f else 147f))
            ImageLoader.load(this, videoBaseBean.coverImgUrl, imageFilm)
            holder.setText(R.id.film_name, videoBaseBean.title)
            if(videoBaseBean.episodeTitle!=null&&videoBaseBean.episodeTitle?.isNotEmpty()==true){
                holder.setText(R.id.film_number, videoBaseBean.episodeTitle)
            }else{
                holder.setText(R.id.film_number, "")
            }
        }
        val pb = holder.getView<ProgressBar>(R.id.downloadProgress)
        // A fraction of 0.456 gives 45, as toInt truncates.
        pb.progress = (progress.fraction * 100).toInt()
        val speed = holder.getView<TextView>(R.id.downloadSpeed)
        val sizeInfo = holder.getView<TextView>(R.id.downloadInfo)
        // A total of -1 is written back as 0 on the shared Progress, so updateProgressViews shows
        // dashes in its waiting branch.
        if(progress.totalSize==-1L){
            progress.totalSize=0
        }
        updateProgressViews(progress, speed, sizeInfo)
    }

    private fun updateProgressViews(
        progress: Progress,
        speed: TextView,
        sizeInfo: TextView,
        stoppingResId: Int = R.string.wait_download
    ) {
        // Negative totals are shown as 0 in the size text.
        var realTotal = progress.totalSize
        if (realTotal <= 0) realTotal = 0

        when (progress.status) {
            Progress.PAUSE -> {
                speed.setTextColor(ColorUtils.getColor(R.color.red))
                speed.text = getString(R.string.pauseing)
                sizeInfo.text = Html.fromHtml(
                    getString(
                        R.string.wait_download_info,
                        NormalUtil.formatFileSize(this, progress.currentSize),
                        NormalUtil.formatFileSize(this, realTotal)
                    )
                )
            }
            // 出错
            Progress.ERROR -> {
                speed.setTextColor(ColorUtils.getColor(R.color.red))
                speed.text = getString(R.string.download_error)
                sizeInfo.text = Html.fromHtml(
                    getString(
                        R.string.wait_download_info,
                        NormalUtil.formatFileSize(this, progress.currentSize),
                        NormalUtil.formatFileSize(this, realTotal)
                    )
                )
            }
            // 下载中
            Progress.LOADING -> {
                speed.setTextColor(ColorUtils.getColor(R.color.blue))
                speed.text = NormalUtil.formatFileSize(this, progress.speed) + "/s"
                sizeInfo.text = Html.fromHtml(
                    getString(
                        R.string.downloading_info,
                        NormalUtil.formatFileSize(this, progress.currentSize),
                        NormalUtil.formatFileSize(this, realTotal)
                    )
                )
            }
            else -> {
                // Any other status uses the waiting text, which callers can change through
                // stoppingResId; a total of exactly 0 shows dashes instead of sizes.
                speed.setTextColor(ColorUtils.getColor(R.color.grey))
                speed.text = getString(stoppingResId)
                if (progress.totalSize == 0L) {
                    sizeInfo.text = Html.fromHtml(getString(R.string.wait_download_info, "-", "-"))
                } else {
                    sizeInfo.text = Html.fromHtml(
                        getString(
                            R.string.wait_download_info,
                            NormalUtil.formatFileSize(this, progress.currentSize),
                            NormalUtil.formatFileSize(this, realTotal)
                        )
                    )
                }
            }
        }

    }


    /**
     * Both handlers are empty, so the result of the delete request is not used.
     */
    class DeleteMediaCallback : HttpCallback<JSONObject>() {
        override fun onSuccess(response: JSONObject?) {
        }
        override fun onFailure(err: String?, errorMsg: String?) {
        }
    }


}
