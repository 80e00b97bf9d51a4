/*
 * Shows the user's albums in a two-column grid, with paging, pull-to-refresh and a header tile
 * that opens album creation. Albums are fetched page by page into albumList, which the adapter
 * shares, so every change to the list is followed by notifyDataSetChanged. EventBus events either
 * clear the list and reload from page 1, or update matching albums in place. initData builds the
 * adapter before the first load, because every later adapter call goes through a safe call that
 * does nothing while it is null.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.uploadPicture.UploadFile
import com.daltatra.library.uploadPicture.UploadResult
import com.daltatra.library.uploadPicture.UploadState
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.adapter.AlbumListAdapter
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ImageBean
import com.daltatra.ppcd.databinding.LayoutAlbumListHeaderBinding
import com.daltatra.ppcd.upper.pictures.PicturesBean
import event.AlbumCreatedEvent
import event.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.shape.ShapeBuilder

class MineAlbumActivity : RefreshActivity() {

    /**
     * The adapter holds this same list, so items are appended page by page here and are cleared
     * only in resetAndReload.
     */
    private val albumList: MutableList<PicturesBean> = ArrayList()
    private var adapter: AlbumListAdapter? = null

    override fun getContentLayoutId() = R.layout.layout_recyclerview

    override fun initData() {
        setTitleRes(R.string.mineAlbum)
        initRecyclerView()
        // Only this first load shows the loading indicator; pull-to-refresh and event-driven
        // reloads pass false.
        loadAlbums(true)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        loadAlbums(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Pull-to-refresh starts again from page 1 instead of reloading the current page.
        resetAndReload(false)
    }

    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(refreshEvent: RefreshEvent) {
        resetAndReload(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumCreatedEvent(event: AlbumCreatedEvent) {
        resetAndReload(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(task: UploadFile) {
        // Only error states are passed on, and only while the screen is not paused; other states,
        // and any event that arrives while paused, are dropped here, and onResume redraws the
        // whole list.
        if (!isPaused()) {
            when (task.status) {
                UploadState.ERROR -> adapter?.onTaskStatusChanged(task)
                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveImageEvent(event: UploadResult) {
        event.file?.let { file ->
            // A successful upload carries the saved image as JSON; otherwise the task state is shown
            if (event.isSuccess && event.response != null) {
                val gson = GsonProvider.getGson()
                val img = gson.fromJson<ImageBean>(event.response?.toString(), ImageBean::class.java)
                applyUploadedImage(img)
            } else {
                adapter?.onTaskStatusChanged(file)
            }
        }
    }

    /**
     * Matches albums by mediaKey and stops at the first match. For example, an album with
     * photoCount 3 and no cover becomes 4 and takes the uploaded imgPath as its cover; an album
     * that already has a cover keeps it. If no album matches, the list is only redrawn.
     */
    private fun applyUploadedImage(bean: ImageBean) {
        for (album in albumList) {
            if (album.mediaKey == bean.mediaKey) {
                album.photoCount++
                if (album.coverPath.isNullOrEmpty()) {
                    album.coverPath = bean.imgPath
                }
                break
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun resetAndReload(isLoading: Boolean) {
        OkGo.getInstance().cancelTag(this)
        // The list is cleared and the page is set back to 1 before the request, so the next
        // response fills the list from the start.
        albumList.clear()
        adapter?.notifyDataSetChanged()
        setPage(1)
        loadAlbums(isLoading)
    }

    private fun loadAlbums(isLoading: Boolean) {
        if (isLoading) showLoading()

        val params = HttpParams()
        // Sends the current page and page size; the page advances only after a full page arrives,
        // so the next load-more asks for the following page.
        params.put("page", getPage())
        params.put("size", getPageSize())

        HttpRequester.request(ApiUrls.getAlbumListUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    val obj = data as JSONObject?
                    dismissStatus()
                    // On the first page any earlier no-more-data state is reset, so load-more
                    // works again after a reload.
                    if (getPage() == 1) {
                        resetNoMoreData()
                    }
                    val list = obj?.optJSONArray("list")
                    // A missing or empty list ends the refresh without changing albumList or the
                    // page number.
                    if (list == null || list.length() == 0) {
                        stopRefresh()
                    } else {
                        val gson = GsonProvider.getGson()
                        val listType = object : TypeToken<MutableList<PicturesBean>>() {}.type
                        val rawList: MutableList<PicturesBean> = gson.fromJson(list.toString(), listType)
                        albumList.addAll(rawList)
                        adapter?.notifyDataSetChanged()
                        // A full page means more albums may follow
                        if (rawList.size < getPageSize()) {
                            stopRefresh()
                        } else {
                            setPage(getPage() + 1)
                            stopLoadMore()
                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // A failed first page shows the failure view, whose retry reloads from page 1
                    // with the loading indicator. A failed later page keeps its page number, so
                    // the next load-more requests that page again.
                    if (getPage() == 1) {
                        resetNoMoreData()
                        showFailed { v -> resetAndReload(true) }
                    } else {
                        stopLoadMore()
                    }
                }
            }, params, MineAlbumActivity::class.java.name
        )
    }

    private fun initRecyclerView() {
        setRefreshEnabled(true)
        setLoadMoreEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.addItemDecoration(
            ShapeBuilder(this)
                .setStrokeWidth(12F)
                .setCornerRadius(15F)
                .setClickable(true)
                .build()
        )
        // The adapter must exist before addNewAlbumHeader runs, because that method adds the
        // header through a safe call.
        adapter = AlbumListAdapter(this, albumList)
        addNewAlbumHeader()
        recyclerView.adapter = adapter
    }

    private fun addNewAlbumHeader() {
        val header = LayoutAlbumListHeaderBinding.inflate(layoutInflater)
        header.pictureCover.setBackgroundResource(R.mipmap.icon_new_album)
        header.root.setOnClickListener { v ->
            startActivity(Intent(this@MineAlbumActivity, CreateAlbumActivity::class.java))
        }
        adapter?.addHeaderView(header.root)
    }
}
