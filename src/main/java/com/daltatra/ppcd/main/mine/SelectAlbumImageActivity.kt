/*
 * Shows a paged three-column grid of the images under one media key. In pick mode the user chooses
 * one image and its path is returned; in manager mode the user selects many images to download,
 * transfer or delete. onCreate reads the mode and an optional preloaded list from the intent,
 * builds the refresh layout and adapter, and fetches page 1 only when nothing was preloaded.
 * loadPage appends each server page to allImages, which the adapter reads directly. selectedImages
 * and allSelected drive the checkbox state and, through updateSelectionState, the bottom action
 * bar.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ImageBean
import com.daltatra.ppcd.databinding.ActivitySelectAlbumImageBinding
import com.daltatra.ppcd.upper.pictures.ViewAllActivity
import app.message.TipDialog
import app.download.ImageDownloader
import app.shape.ShapeBuilder
import callback.HttpCallback
import event.MediaDeleteEvent

import java.io.Serializable
import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

class SelectAlbumImageActivity : BaseActivity() {

    /**
     * Set once from the "isManager" extra: true gives multi-select with the bottom action bar,
     * false gives single pick with a confirm button.
     */
    private var manager = false

    private var mediaKey: String? = null
    /**
     * Only forwarded to ViewAllActivity as "showCounts".
     */
    private var pictureCount = 0

    /**
     * Scroll target for a preloaded list in manager mode; it is ignored when it is past the end of
     * the list.
     */
    private var position = 0
    /**
     * Next page to request; loadPage advances it only after a full page, so after a short page it
     * still names the same page.
     */
    private var page = 1
    private var pageSize = 30


    /**
     * Handed to the adapter by reference, so every add or clear here must be followed by a
     * notifyDataSetChanged call before it shows.
     */
    private var allImages: MutableList<ImageBean> = ArrayList()
    private var adapter: BaseQuickAdapter<ImageBean, BaseViewHolder>? = null
    /**
     * Holds references to beans from allImages, and each checkbox is ticked by a contains check on
     * it; the pick-mode checkbox path keeps it to a single item.
     */
    private var selectedImages: MutableList<ImageBean> = ArrayList()
    /**
     * True while every loaded image is selected; loadPage uses it to extend the selection over
     * pages that arrive later.
     */
    private var allSelected: Boolean = false

    /**
     * Request code for TransferAlbumActivity; an OK result from it also closes this screen.
     */
    private val closeRequestCode = 1000
    /**
     * Request code for the ViewAllActivity preview opened by tapping an image in pick mode.
     */
    private val pickRequestCode = 1001
    private lateinit var binding: ActivitySelectAlbumImageBinding

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        binding = ActivitySelectAlbumImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        manager = intent.getBooleanExtra("isManager", false)
        mediaKey = intent.getStringExtra("mediaKey")
        pictureCount = intent.getIntExtra("pictureCount", 0)
        val rightTxt = findViewById<TextView>(R.id.rightText)
        val title = findViewById<TextView>(R.id.headerTitle)
        val centerTxt = findViewById<TextView>(R.id.large_tip)
        val bottomTxt = findViewById<TextView>(R.id.little_tip)

        // The right-hand header text is always shown; the mode decides whether it reads cancel or
        // confirm.
        rightTxt.visibility = View.VISIBLE
        // Both run before the manager branch, because that branch notifies the adapter and may
        // turn off load-more on the refresh layout.
        initRefreshLayout()
        initRecyclerView()

        if (manager) {
            title.setText(StringUtils.getString(R.string.batchManagement))
            rightTxt.setText(StringUtils.getString(R.string.cancel))
            binding.line.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
            // A caller can hand over images it already loaded, along with the page to continue
            // from, so the list shows without a new request.
            page = intent.getIntExtra("page", 1)
            position = intent.getIntExtra("position", 0)
            if (intent.getSerializableExtra("list") != null) {
                val list: MutableList<ImageBean> = intent
                    .getSerializableExtra("list") as MutableList<ImageBean>
                allImages.addAll(list)
            }
            // The adapter already holds allImages, so a notify is enough to show the copied list.
            adapter?.notifyDataSetChanged()
            if (allImages.isNotEmpty() && position < allImages.size) {
                binding.recyclerView.smoothScrollToPosition(position)
            }
            // The caller sets "isNoLoadMore" when it has already reached the last page, so paging
            // stays off.
            if (intent.getBooleanExtra("isNoLoadMore", false)) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            title.setText(StringUtils.getString(R.string.selectFaceImage))
            rightTxt.setText(StringUtils.getString(R.string.ensure))
        }

        centerTxt.text = StringUtils.getString(R.string.noPhotoData)
        bottomTxt.text = StringUtils.getString(R.string.goToUpload)

        // Pick mode, or a manager launch without a list, starts from page 1 behind the full-screen
        // loading view; a preloaded list skips the request and keeps the page it was given.
        if (allImages.isEmpty()) {
            page = 1
            showLoading()
            loadPage(false)
        }
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // Load-more calls loadPage with refresh true, keeping the loaded list and requesting the
        // current page value, which loadPage advanced after the last full page.
        binding.refreshLayout.setOnLoadMoreListener {
            reloadFirstPage()
        }

        // Pull-to-refresh drops the loaded list and the selection and starts again from page 1.
        binding.refreshLayout.setOnRefreshListener {
            resetAndLoad()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.addItemDecoration(
            ShapeBuilder(this)
                .setCornerRadius(5f)
                .setStrokeWidth(5f)
                .setClickable(true)
                .build()
        )
        adapter = object : BaseQuickAdapter<ImageBean, BaseViewHolder>(
            R.layout.item_select_short_video, allImages
        ) {
            override fun convert(holder: BaseViewHolder, item: ImageBean) {
                // Position of this bean in the adapter data, sent as "showIndex" so the preview
                // opens on the tapped image.
                val index = getItemPosition(item)

                ImageLoader.load(
                    this@SelectAlbumImageActivity,
                    item.imgPath, holder.getView(R.id.image)
                )
                val checkBox = holder.getView<ImageView>(R.id.checkbox)
                // Holders are recycled, so the tick is recomputed on every bind from
                // selectedImages rather than kept on the view.
                checkBox.isSelected = selectedImages.contains(item)
                // Only pick mode opens the preview; in manager mode a tap on the image itself does
                // nothing.
                holder.getView<ImageView>(R.id.image).setOnClickListener {
                    if (!this@SelectAlbumImageActivity.isManagerMode()) {
                        // Collects the paths of the current selection and skips null or empty
                        // ones, so the preview can show them ticked.
                        val selectedList = mutableListOf<String>()
                        for (selects in this@SelectAlbumImageActivity.selectedImages) {
                            if (!selects.imgPath.isNullOrEmpty()) {
                                selectedList.add(selects.imgPath!!)
                            }
                        }
                        val intent = Intent(context, ViewAllActivity::class.java)
                        intent.putExtra("showBottom", true)
                        intent.putExtra("autoHide", false)
                        intent.putExtra("showData", allImages as Serializable)
                        intent.putExtra("showSelect", selectedList as Serializable)
                        intent.putExtra("showIndex", index)
                        intent.putExtra("showCounts", this@SelectAlbumImageActivity.getPictureCount())
                        intent.putExtra("pid", this@SelectAlbumImageActivity.getMediaKey())
                        this@SelectAlbumImageActivity.startActivityForResult(intent, pickRequestCode)
                    }
                }

                // In manager mode the checkbox toggles membership, then compares counts: with 29
                // of 30 loaded images ticked, ticking the last makes the sizes equal and sets
                // select-all.
                checkBox.setOnClickListener {
                    if (this@SelectAlbumImageActivity.isManagerMode()) {
                        if (checkBox.isSelected) {
                            checkBox.isSelected = false
                            this@SelectAlbumImageActivity.selectedImages.remove(item)
                        } else {
                            checkBox.isSelected = true
                            this@SelectAlbumImageActivity.selectedImages.add(item)
                        }

                        if (this@SelectAlbumImageActivity.selectedImages.size ==
                            this@SelectAlbumImageActivity.allImages.size
                        ) {
                            this@SelectAlbumImageActivity.binding.allSelectImg.isSelected = true
                            this@SelectAlbumImageActivity.allSelected = true
                        } else {
                            this@SelectAlbumImageActivity.binding.allSelectImg.isSelected = false
                            this@SelectAlbumImageActivity.allSelected = false
                        }
                        // Updates the action bar colours; an empty selection also clears the
                        // select-all flag there.
                        if (this@SelectAlbumImageActivity.isManagerMode()) {
                            this@SelectAlbumImageActivity.updateSelectionState()
                        }
                    } else {
                        // Pick mode keeps exactly one selected image, and a full rebind clears the
                        // tick on the previously chosen one.
                        this@SelectAlbumImageActivity.selectedImages.clear()
                        this@SelectAlbumImageActivity.selectedImages.add(item)
                        notifyDataSetChanged()
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }


    private fun reloadFirstPage() {
        loadPage(true)
    }

    /**
     * Re-enables load-more, which a no-more-data result or the "isNoLoadMore" extra may have
     * turned off. It clears the selection before the list so the action bar greys out, then asks
     * for page 1 with refresh false.
     */
    private fun resetAndLoad() {
        binding.refreshLayout.setEnableLoadMore(true)
        selectedImages.clear()
        updateSelectionState()
        allImages.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        loadPage(false)
    }

    /**
     * Joins the selected ids with commas in selection order, so ids 4, 9 and 12 give "4,9,12"; an
     * empty selection gives an empty string.
     */
    private fun getSelectedIdsString(): String {
        var ids = ""
        if (selectedImages.isNotEmpty()) {
            for (i in selectedImages.indices) {
                ids = if (i == 0) {
                    selectedImages[i].id.toString()
                } else {
                    "$ids," + selectedImages[i].id
                }
            }
        }
        return ids
    }

    fun getMediaKey(): String? {
        return mediaKey
    }

    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun getPageSize(): Int {
        return pageSize
    }

    /**
     * Read by the adapter's click listeners to choose between preview and multi-select behaviour.
     */
    fun isManagerMode(): Boolean {
        return manager
    }

    /**
     * Each status helper acts only while isAlive() is true. Loading, failure and empty hide the
     * refresh layout behind the status view; content shows it again.
     */
    fun showLoading() {
        if (isAlive()) {
            binding.refreshLayout.visibility = View.GONE
            binding.statusView.showLoading()
        }
    }

    fun showContent() {
        if (isAlive()) {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.statusView.hideAll()
        }
    }

    fun getPictureCount(): Int {
        return pictureCount
    }

    /**
     * Asks the media list endpoint for page `page` of pageSize items for mediaKey, with sort set
     * to 1. The callback appends the results; refresh only decides whether select-all grows over
     * the new items.
     */
    private fun loadPage(refresh: Boolean) {
        val params = HttpParams()
        params.put("mediaKey", mediaKey)
        params.put("sort", 1)
        params.put("page", page)
        params.put("size", pageSize)
        HttpRequester.request(
            ApiUrls.mediaListUrl(), object : HttpCallback<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    val object1 = data as JSONObject?
                    if (page == 1) {
                        showContent()
                        binding.refreshLayout.finishRefresh()
                    }
                    val jsonArray = object1?.optJSONArray("list")
                    if (jsonArray != null && jsonArray.length() != 0) {
                        //更新当前列表数据
                        val list: List<ImageBean> =
                            GsonProvider.getGson().fromJson(
                                jsonArray.toString(), object :
                                    TypeToken<List<ImageBean>>() {}.type
                            )
                        allImages.addAll(list)

                        // When everything was selected and load-more brought new items, the
                        // selection is rebuilt to cover them: 30 selected plus 30 new gives 60.
                        if (allSelected && refresh) {
                            selectedImages.clear()
                            selectedImages.addAll(allImages)
                        }

                        adapter?.notifyDataSetChanged()

                        // A full page means more may exist: with pageSize 30, a page of 30 moves
                        // to the next page, while 12 ends paging.
                        if (list.size >= pageSize) {
                            page++
                            binding.refreshLayout.finishLoadMore()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        // An empty reply after earlier pages marks the end of the data; with
                        // nothing loaded at all it shows the empty view.
                        if (allImages.isNotEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            showEmpty()
                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // A first-page failure shows a retry view that reloads page 1. A later failure
                    // marks load-more as failed and leaves page unchanged, so the next attempt
                    // asks for the same page.
                    if (page == 1) {
                        binding.refreshLayout.finishRefresh()
                        showFailed { showLoading()
                            loadPage(false)
                        }
                    } else binding.refreshLayout.finishLoadMore(false)
                }
            }, params, SelectAlbumImageActivity::class.java.name
        )
    }

    fun showFailed(listener: View.OnClickListener) {
        if (isAlive()) {
            binding.refreshLayout.visibility = View.GONE
            binding.statusView.showFailed(listener)
        }
    }

    fun showEmpty() {
        if (isAlive()) {
            binding.refreshLayout.visibility = View.GONE
            binding.statusView.showEmpty()
        }
    }

    /**
     * Bound from the layout. It clears the selection, then toggles: switching off leaves nothing
     * selected, switching on selects every loaded image. Pages not yet loaded are not included.
     */
    fun allSelect(view: View) {
        selectedImages.clear()
        if (binding.allSelectImg.isSelected) {
            binding.allSelectImg.isSelected = false
            allSelected = false
        } else {
            binding.allSelectImg.isSelected = true
            allSelected = true
            selectedImages.addAll(allImages)
        }
        adapter?.notifyDataSetChanged()
        updateSelectionState()
    }

    /**
     * The text colour and icon state of download, transfer and delete follow whether anything is
     * selected; an empty selection also resets select-all.
     */
    private fun updateSelectionState() {
        if (selectedImages.isNotEmpty()) {
            binding.download.setTextColor(ColorUtils.getColor(R.color.word_color_2))
            binding.transfer.setTextColor(ColorUtils.getColor(R.color.word_color_2))
            binding.delete.setTextColor(ColorUtils.getColor(R.color.word_color_2))
            binding.downloadImg.isSelected = true
            binding.transferImg.isSelected = true
            binding.deleteImg.isSelected = true
        } else {
            binding.allSelectImg.isSelected = false
            allSelected = false
            binding.download.setTextColor(ColorUtils.getColor(R.color.word_color_5))
            binding.transfer.setTextColor(ColorUtils.getColor(R.color.word_color_5))
            binding.delete.setTextColor(ColorUtils.getColor(R.color.word_color_5))
            binding.downloadImg.isSelected = false
            binding.transferImg.isSelected = false
            binding.deleteImg.isSelected = false
        }
    }


    /**
     * Sends the selected ids as one comma-joined string. Success goes to onDeleted; failure only
     * shows the server message and keeps the screen open.
     */
    private fun deleteSelected() {
        val obj = HttpParams()
        obj.put("mediaKey", mediaKey)
        obj.put("ids", getSelectedIdsString())
        HttpRequester.request(
            ApiUrls.deleteMediaUrl(), object : HttpCallback<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    onDeleted(data as JSONObject?)
                }

                override fun onFailure(code: String?, msg: String?) {
                    ToastUtils.showShort(msg)
                }
            }, obj, SelectAlbumImageActivity::class.java.name
        )
    }

    /**
     * Does nothing with an empty selection. The dialog's positive button only dismisses it, and
     * the negative button runs deleteSelected before dismissing.
     */
    fun deleteBtn(view: View) {
        if (selectedImages.isNotEmpty()) {
            val dialog = TipDialog(this)
            dialog.setDialogTitle(R.string.deletePhoto)
            dialog.setMessage(R.string.deletePhotoTips)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setPositiveButton(R.string.cancel) { dialog.dismiss() }
            dialog.setNegativeButton(R.string.delete) {
                deleteSelected()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Posts MediaDeleteEvent on the default EventBus for other subscribers, then returns RESULT_OK
     * and closes this screen.
     */
    private fun onDeleted(data: JSONObject?) {
        EventBus.getDefault().post(MediaDeleteEvent())
        ToastUtils.showShort(R.string.deleteSuccess)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * A download covers at most 50 images. Above that, a confirm dialog downloads the first 50 in
     * selection order, so 73 selected gives the first 50; with 50 or fewer the download starts at
     * once.
     */
    fun downloadBtn(view: View) {
        if (selectedImages.isNotEmpty()) {
            if (selectedImages.size > 50) {
                val dialog = TipDialog(this)
                dialog.setDialogTitle(R.string.tips)
                dialog.setMessage(R.string.downloadTips)
                dialog.setPositiveButton(R.string.cancel) { dialog.dismiss() }
                dialog.setNegativeButton(R.string.download) {
                    allSelected = false
                    binding.allSelectImg.isSelected = true
                    adapter?.notifyDataSetChanged()
                    updateSelectionState()
                    ImageDownloader.download(
                        applicationContext,
                        selectedImages.subList(0, 50)
                    )
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                ImageDownloader.download(applicationContext, selectedImages)
            }
        }
    }

    /**
     * Passes the comma-joined ids and the current media key to TransferAlbumActivity; its OK
     * result closes this screen through onActivityResult.
     */
    fun transferBtn(view: View) {
        if (selectedImages.isNotEmpty()) {
            val intent = Intent(this, TransferAlbumActivity::class.java)
            val ids = getSelectedIdsString()
            intent.putExtra("ids", ids as Serializable)
            intent.putExtra("oldMediaKey", mediaKey)
            startActivityForResult(intent, closeRequestCode)
        }
    }

    fun onRightClick(view: View) {
        finishWithSelection()
    }

    /**
     * Manager mode just closes. Pick mode returns the first selected image's path as "imagePath",
     * or shows a toast and stays open when nothing is selected.
     */
    private fun finishWithSelection() {
        if (manager) {
            finish()
        } else {
            if (selectedImages.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("imagePath", selectedImages[0].imgPath)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                ToastUtils.showShort(R.string.selectImageTips)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results act; a cancelled child leaves the selection as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == closeRequestCode) {
                setResult(RESULT_OK)
                finish()
            }
            if (requestCode == pickRequestCode) {
                // Rebuilds the selection from the paths the preview returns by matching imgPath
                // against loaded beans. A path not among the loaded images is dropped, and a path
                // shared by several beans adds all of them.
                selectedImages.clear()
                val imageList = data?.getSerializableExtra("imageList")
                for (i in imageList as MutableList<String>) {
                    val selectList: MutableList<ImageBean> = ArrayList()
                    for (j in allImages) {
                        if (j.imgPath == i) {
                            selectList.add(j)
                        }
                    }
                    if (selectList.isNotEmpty()) {
                        selectedImages.addAll(selectList)
                    }
                }
                //是否是保存状态
                val isSave = data!!.getBooleanExtra("isFinish", false) as Boolean
                // "isFinish" true means the user confirmed inside the preview, so the selection is
                // returned at once; otherwise a rebind shows the updated ticks.
                if (isSave) {
                    finishWithSelection()
                } else {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
