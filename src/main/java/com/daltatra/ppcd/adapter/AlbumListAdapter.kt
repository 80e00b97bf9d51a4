/*
 * Shows albums in a RecyclerView, with an optional header at position 0 and a footer slot at the
 * end, and overlays each album's pending upload count. Adapter positions are shifted by
 * headerCount to index dataList, whose entries are cast to PicturesBean. Each album row reads its
 * upload progress from UploadManager at bind time, and onTaskStatusChanged rebinds the matching
 * row when a task changes, so the badge and photo count stay current. Tapping a row opens
 * AlbumDetailsActivity for that album.
 */
package com.daltatra.ppcd.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R
import com.daltatra.library.uploadPicture.UploadFile
import com.daltatra.library.uploadPicture.UploadManager
import com.daltatra.library.uploadPicture.UploadState
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.main.mine.AlbumDetailsActivity
import com.daltatra.ppcd.upper.pictures.PicturesBean
import com.daltatra.ppcd.utils.NormalUtil

class AlbumListAdapter(private val context: Context, private val dataList: List<Any>) :
    RecyclerView.Adapter<AlbumListAdapter.GridViewHolder>() {
    private val itemViewType = 1
    private val footerViewType = 2
    private var headerViewType = 0
    private var headerView: View? = null
    private var footerView: View? = null
    private var headerCount = 0
    private var footerCount = 0
    val pictureViewType: Int
        get() = itemViewType

    /**
     * Turning headerCount on shifts every album down one position; no notify call is made here, so
     * nothing is refreshed by this method.
     */
    fun addHeaderView(headerView: View) {
        this.headerView = headerView
        headerCount = 1
    }

    /**
     * With a header and 5 albums, itemCount is 6: position 0 is the header and positions 1 to 5
     * are albums. The footer branch applies only while footerCount is 1.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = itemViewType
        if (headerCount == 1 && position == 0) {
            viewType = headerViewType
        } else if (footerCount == 1 && position == itemCount - 1) {
            viewType = footerViewType
        }
        return viewType
    }

    /**
     * Header and footer holders reuse the stored views; when one is null, an empty View is used so
     * a holder is always returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        var view: View? = null
        if (viewType == headerViewType) {
            view = headerView
        } else if (viewType == footerViewType) {
            view = footerView
        } else if (viewType == itemViewType) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_picture_item, parent, false)
        }
        if (view == null) {
            view = View(parent.context)
        }
        return GridViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: GridViewHolder, posi: Int) {
        if (holder.itemViewType == pictureViewType) {
            // Subtracting headerCount maps adapter position to list index: with a header, position
            // 1 reads dataList[0].
            val bean = dataList[posi - headerCount] as PicturesBean
            holder.coverImage?.let {
                ImageLoader.loadImage(
                    context,
                    bean.coverPath,
                    it,
                    errorRes = R.mipmap.pictures_cover_default
                )
            }

            //上传停留未完成数量
            val uploadTask = UploadManager.findTaskByTag(bean.mediaKey)
            // Pending uploads are total minus finished, e.g. 10 tagged and 7 finished shows 3; no
            // task or nothing pending hides the badge, and both branches set visibility because
            // holders are recycled.
            var rest = 0
            if (uploadTask != null) {
                rest = uploadTask.totalTagSize - uploadTask.finishTagSize
            }
            if (rest == 0) {
                holder.uploadCount?.visibility = View.GONE
            } else {
                holder.uploadCount?.visibility = View.VISIBLE
                holder.uploadCount?.text = rest.toString()
            }
            holder.nameText?.text = bean.title
            holder.sizeText?.text = bean.photoCount.toString()
            holder.lookCount?.text = NormalUtil.formatCount(bean.viewCount)
            holder.zanCount?.text = NormalUtil.formatCount(bean.likeCount)
            holder.commentCount?.text = NormalUtil.formatCount(bean.comments)
            holder.itemView.setOnClickListener { openAlbumDetails(bean, it) }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size + headerCount + footerCount
    }

    inner class GridViewHolder(itemView: View, viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        var coverImage: ImageView? = null
            private set
        var sizeText: TextView? = null
            private set
        var nameText: TextView? = null
            private set
        var lookCount: TextView? = null
            private set
        var zanCount: TextView? = null
            private set
        var commentCount: TextView? = null
            private set
        var uploadCount: TextView? = null
            private set

        /**
         * Child views are looked up only for picture rows; header and footer holders leave them
         * null.
         */
        init {
            if (viewType == pictureViewType) {
                coverImage = itemView.findViewById(R.id.picture_cover)
                sizeText = itemView.findViewById(R.id.picture_size)
                nameText = itemView.findViewById(R.id.picture_name)
                lookCount = itemView.findViewById(R.id.lookCount)
                zanCount = itemView.findViewById(R.id.zanCount)
                commentCount = itemView.findViewById(R.id.commentCount)
                uploadCount = itemView.findViewById(R.id.uploadCount)
            }
        }
    }

    /**
     * Passes the album's mediaKey as the albumId extra; the clicked view is not used.
     */
    private fun openAlbumDetails(bean: PicturesBean, v: View) {
        val intent = Intent(context, AlbumDetailsActivity::class.java)
        intent.putExtra("albumId", bean.mediaKey)
        context.startActivity(intent)
    }

    /**
     * Finds the first album whose mediaKey equals the task tag, adds one photo when the task
     * reports FINISH, and refreshes that row at index plus headerCount so onBindViewHolder
     * recomputes the pending count. Tasks with no matching album change nothing.
     */
    fun onTaskStatusChanged(taskInfo: UploadFile) {
        for (index in dataList.indices) {
            val bean = dataList[index] as PicturesBean
            if (bean.mediaKey == taskInfo.taskTag) {
                if (taskInfo.status == UploadState.FINISH) {
                    bean.photoCount = bean.photoCount + 1
                }
                notifyItemChanged(index + headerCount)
                break
            }
        }
    }
}
