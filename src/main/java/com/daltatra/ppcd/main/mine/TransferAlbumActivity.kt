/*
 * Lets the user pick a target album for items given by the "ids" extra, moving them out of the
 * album keyed by "oldMediaKey". It loads a paged album list and leaves out the source album. A
 * header row opens CreateAlbumActivity for a result, and a newly created album is added to the
 * list and used as the target at once. Tapping a row, or receiving a new album, calls
 * transferMedia. On success it posts AlbumChangedEvent, returns RESULT_OK and closes; on failure
 * it rebinds the list and shows the message. The adapter is built over the same items list that is
 * filled by paging and by the header flow.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutTransferAlbumHeaderBinding
import com.daltatra.ppcd.upper.pictures.PicturesBean
import event.AlbumChangedEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class TransferAlbumActivity : RefreshActivity() {

    /**
     * Null until readIntentExtras creates it. The adapter holds this same instance, so adds show
     * after a notify.
     */
    private var items: MutableList<PicturesBean>? = null

    private var adapter: BaseQuickAdapter<PicturesBean, BaseViewHolder>? = null

    /**
     * Sent as the source album in transferMedia, and used to drop that album from the loaded
     * pages.
     */
    private var oldMediaKey: String? = null

    /**
     * Passed unchanged to the transfer request, and left as an empty string when the extra is
     * missing.
     */
    private var ids = ""

    private var moveRequestCode = 1001

    override fun getContentLayoutId() = R.layout.layout_recyclerview

    override fun initData() {
        setTitleRes(R.string.transferTo)
        // readIntentExtras must come before setupList, because the adapter is created over items.
        // In the other order, the adapter would be built over null instead of the list that paging
        // fills.
        readIntentExtras()
        setupList()
        getHttpData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        getHttpData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // The list is cleared and the page reset to 1 before fetching, so a refresh does not
        // append onto old results.
        items?.clear()
        adapter?.notifyDataSetChanged()
        setPage(1)
        getHttpData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == moveRequestCode) {
            // The cast yields null when the extra is absent, and then nothing happens.
            val bean = data?.getSerializableExtra("picturesBean") as PicturesBean?
            bean?.let {
                items?.add(it)
                adapter?.notifyDataSetChanged()
                // The new album becomes the target right away, so the user does not need a second
                // tap.
                transferMedia(it.mediaKey)
            }
        }
    }

    private fun addHeaderView() {
        val binding = LayoutTransferAlbumHeaderBinding.inflate(layoutInflater)
        binding.rootLayout.setOnClickListener {
            val intent = Intent(this, CreateAlbumActivity::class.java).apply {
                putExtra("isMove", true)
            }
            startActivityForResult(intent, moveRequestCode)
        }
        // The header goes on before the adapter is attached, so it always sits above the album
        // rows.
        adapter?.addHeaderView(binding.root)
    }

    private fun getHttpData() {
        val params = HttpParams()
        params.put("page", getPage())
        params.put("size", getPageSize())
        HttpRequester.request(ApiUrls.getAlbumListUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(result: JSONObject?) {
                // Only a first-page load resets the no-more-data state, so paging can start again
                // after a refresh.
                if (getPage() == 1) {
                    this@TransferAlbumActivity.resetNoMoreData()
                }
                val array = result?.optJSONArray("list")
                if (array == null || array.length() == 0) {
                    // An empty reply with no albums loaded shows the empty state. With albums
                    // already shown, it just ends the refresh as the last page.
                    if (items.isNullOrEmpty()) {
                        showEmpty()
                    } else {
                        stopRefresh()
                    }

                    return
                }

                val list: List<PicturesBean> =
                    GsonProvider.getGson().fromJson(
                        array.toString(),
                        object : TypeToken<List<PicturesBean>>() {}.type
                    )
                // Albums are added one by one so the source album is skipped. For example, a page
                // of 10 that includes it adds 9.
                list.forEach {
                    if (it.mediaKey != oldMediaKey) {
                        items?.add(it)
                    }
                }
                adapter?.notifyDataSetChanged()
                // Paging is judged on the unfiltered size, so dropping the source album does not
                // end paging early. For example, with page size 20, a reply of 20 moves to the
                // next page, while 19 is treated as the last page.
                if (list.size >= getPageSize()) {
                    setPage(getPage() + 1)
                    stopLoadMore()
                } else {
                    stopRefresh()
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // A failed first page stops the refresh spinner, and a failed later page stops
                // only the load-more footer. The page number is not advanced, so a retry asks for
                // the same page.
                if (getPage() == 1) {
                    this@TransferAlbumActivity.resetNoMoreData()
                    this@TransferAlbumActivity.stopRefreshing()
                } else {
                    this@TransferAlbumActivity.stopLoadMore()
                }
            }
        }, params, TransferAlbumActivity::class.java.name)
    }

    private fun readIntentExtras() {
        ids = intent.getStringExtra("ids") ?: ""
        oldMediaKey = intent.getStringExtra("oldMediaKey")
        items = mutableListOf()
    }

    private fun setupList() {
        setRefreshEnabled(true)
        setLoadMoreEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<PicturesBean, BaseViewHolder>(
            R.layout.layout_transfer_album_item,
            items
        ) {
            override fun convert(holder: BaseViewHolder, item: PicturesBean) {
                ImageLoader.loadImageScaled(
                    this@TransferAlbumActivity,
                    item.coverPath,
                    holder.getView<ImageView>(R.id.picture_cover),
                    scaleType = ImageView.ScaleType.CENTER,
                    radius = 0
                )
                holder.setText(R.id.picture_name, item.title)
                holder.setText(R.id.picture_info, StringUtils.getString(R.string.photoCount, item.photoCount))
                val selectedImg: ImageView = holder.getView(R.id.selectImg)
                // The check mark is reset on every bind because holders are reused, so a rebind
                // always starts with no mark.
                selectedImg.visibility = View.GONE
                holder.getView<LinearLayout>(R.id.itemLayout).setOnClickListener {
                    // The check mark shows at once. On success the screen closes; on failure the
                    // list is rebound, which clears it.
                    selectedImg.visibility = View.VISIBLE
                    transferMedia(item.mediaKey)
                }
            }
        }
        addHeaderView()
        recyclerView.adapter = adapter
    }

    /**
     * The same request serves both a tapped row and a newly created album. Only the target
     * mediaKey differs, and ids and oldMediaKey come from the intent extras.
     */
    private fun transferMedia(mediaKey: String) {
        val params = HttpParams()
        params.put("mediaKey", mediaKey)
        params.put("oldMediaKey", oldMediaKey)
        params.put("ids", ids)

        HttpRequester.request(ApiUrls.getTransferAlbumUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(result: JSONObject?) {
                // The event lets other screens that listen for album changes reload before this
                // one closes.
                EventBus.getDefault().post(AlbumChangedEvent())
                ToastUtils.showShort(R.string.transferSuccess)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailure(code: String?, msg: String?) {
                // Rebinding every row hides the check mark set by the tap, leaving the list ready
                // for another choice.
                adapter?.notifyDataSetChanged()
                ToastUtils.showShort(msg)
            }
        }, params, TransferAlbumActivity::class.java.name)
    }
}
