/*
 * Shows a horizontal list of followed series and appends a fixed "more" image as the last item.
 * The constructor inflates the layout, sets up a horizontal layout manager with a 10dp divider,
 * and builds the footer ImageView. setData then stores the list and builds a fresh adapter bound
 * to it. Every click goes to a single OnItemClickListener and is told apart by a type code: 0 for
 * a series cover together with its position, 1 for the footer image, and 2 for the title row. The
 * listener is read when a click happens, so it may be set after setData.
 */
package com.brilerex.lgsp.views.factory

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.lgsp.R
import com.brilerex.lgsp.bean.MovieModuleBean
import com.brilerex.lgsp.utils.NormalUtil
import com.brilerex.lgsp.views.MixLinearLayoutManager
import com.brilerex.lgsp.views.RecyclerViewDivider
import com.brilerex.library.utils.ImageUtil
import kotlinx.android.synthetic.main.item_following_module.view.*

class FollowingModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var mContext = context
    // This is the list handed to the adapter, so refresh redraws any changes a caller makes to it
    // in place. Passing a new list needs setData instead.
    private var mData: MutableList<MovieModuleBean>? = null
    private var adapter: BaseQuickAdapter<MovieModuleBean, BaseViewHolder>? = null
    // The footer image is created once and re-added to each new adapter. Because of that, it must
    // be removed from the previous adapter before it is added again.
    private var imageView: ImageView? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_following_module, this, true)
        orientation = VERTICAL
        mData = ArrayList()

        val manager = MixLinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        followingRecyclerView.layoutManager = manager
        followingRecyclerView.addItemDecoration(
            RecyclerViewDivider(
                0,
                SizeUtils.dp2px(10f)
            )
        )

        imageView = ImageView(mContext)
        imageView?.setBackgroundResource(R.mipmap.icon_following_more)
        val param: LayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        param.width = SizeUtils.dp2px(140f)
        param.height = SizeUtils.dp2px(187f)
        imageView?.layoutParams = param
        imageView?.setOnClickListener {
            // The footer reports type 1 with a fixed position of 0.
            mOnItemClickListener?.onItemClick(1, imageView, 0)
        }
    }

    fun setData(dataList: MutableList<MovieModuleBean>) {
        mData = dataList
        initData()
    }

    private fun initData() {
        // This detaches the shared footer view from the old adapter, since the same ImageView is
        // added again below and a view can have only one parent.
        adapter?.removeAllFooterView()
        adapter = object :
            BaseQuickAdapter<MovieModuleBean, BaseViewHolder>(R.layout.item_following_recycle, mData) {
            override fun convert(holder: BaseViewHolder, item: MovieModuleBean) {
                // The position is looked up when the item is bound and captured by the click
                // listener below. The listener therefore reports the item's index in the list as
                // it was at bind time.
                val position = getItemPosition(item)
                if (!TextUtils.isEmpty(item.updateStatus)) {
                    holder.setText(R.id.followingTotal, item.updateStatus)
                    holder.setVisible(R.id.followingTotal, true)
                } else {
                    holder.setVisible(R.id.followingTotal, false)
                }

                // The update badge shows only for counts above zero, so a count of 0 hides it.
                if (item.updateCount > 0) {
                    holder.setVisible(R.id.followingUpdateCount, true)
                    holder.setText(R.id.followingUpdateCount, item.updateCount.toString())
                } else {
                    holder.setVisible(R.id.followingUpdateCount, false)
                }

                holder.setText(R.id.followingTitle, item.title)
                holder.setText(R.id.followingPlayCount, NormalUtil.formatPlayCount(item.playCount))
                // With no watch progress the label is hidden. Otherwise the progress is formatted
                // through the watch_progress string resource, for example into a sentence that
                // contains that value.
                if (item.seriesWatchProgress.isEmpty()) {
                    holder.setVisible(R.id.followingWatchPosition, false)
                } else {
                    holder.setText(
                        R.id.followingWatchPosition,
                        StringUtils.getString(R.string.watch_progress, item.seriesWatchProgress)
                    )
                    holder.setVisible(R.id.followingWatchPosition, true)
                }

                holder.getView<FrameLayout>(R.id.followingImageLayout).setOnClickListener {
                    // Type 0 is a series cover, reported with its bound position.
                    mOnItemClickListener?.onItemClick(0, it, position)
                }

                item.coverImgUrl?.let {
                    ImageUtil.loadImage(mContext, it, holder.getView(R.id.followingImage))
                }
            }
        }

        // Horizontal orientation places the footer after the last item on the same row, rather
        // than below the list.
        adapter?.addFooterView(imageView!!, orientation = LinearLayout.HORIZONTAL)

        followingRecyclerView.adapter = adapter

        followingTitleLayout.setOnClickListener {
            // Type 2 is the title row. It passes the footer view and position 0, and neither of
            // them refers to a series.
            mOnItemClickListener?.onItemClick(2, imageView, 0)
        }
    }

    fun refresh() {
        // This only redraws the current adapter. It does nothing until setData has created one.
        adapter?.notifyDataSetChanged()
    }

    fun skinRefreshImage() {
        // Removing and re-adding the footer makes the adapter bind it again with the newly set
        // background after a skin change. Before setData has run, only the background is reset,
        // because the adapter is still null.
        adapter?.removeAllFooterView()
        imageView?.setBackgroundResource(R.mipmap.icon_following_more)
        adapter?.addFooterView(imageView!!, orientation = LinearLayout.HORIZONTAL)
        adapter?.notifyDataSetChanged()
    }

    interface OnItemClickListener {
        /**
         * The type is 0 for a cover, 1 for the footer image, or 2 for the title. The position is
         * meaningful only when the type is 0.
         */
        fun onItemClick(type: Int, view: View?, position: Int)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
