/*
 * Shows a titled section with a two-column grid of items, each with its play count, title,
 * duration, cover image and hot marker. The whole view is built in the constructor from its
 * arguments: init stores them, initView inflates the layout and sets up the grid, and initData
 * binds the title and the adapter. Clicks go to the optional listener, and with isClick false the
 * title bar gets no click handler.
 */
package com.brilerex.lgsp.views.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.lgsp.R
import com.brilerex.lgsp.bean.MovieModuleBean
import com.brilerex.lgsp.utils.NormalUtil
import com.brilerex.lgsp.views.GridLayoutDivider
import com.brilerex.library.utils.ImageUtil
import kotlinx.android.synthetic.main.item_popular_module.view.*

class PopularModuleView(
    context: Context,
    title: String,
    isClick: Boolean,
    list: MutableList<MovieModuleBean>,
    onItemClickListener: OnItemClickListener?
) : LinearLayout(context) {
    private var mTitle: String = ""
    private var mContext: Context
    private var mIsClick: Boolean
    private var dataList: MutableList<MovieModuleBean>
    private var mOnItemClickListener: OnItemClickListener?

    init {
        // The fields are filled before initView because initData reads them while the constructor
        // is still running.
        mContext = context
        mTitle = title
        mIsClick = isClick
        dataList = list
        mOnItemClickListener = onItemClickListener
        initView()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_popular_module, this, true)
        orientation = VERTICAL
        val layoutManager = GridLayoutManager(mContext, 2)
        popularRecycleView.layoutManager = layoutManager
        popularRecycleView.addItemDecoration(
            GridLayoutDivider(
                SizeUtils.dp2px(
                    10f
                )
            )
        )
        popularRecycleView.setHasFixedSize(false)
        initData()
    }

    private fun initData() {
        // Only when isClick is true does the title show its enter icon and get a click that sends
        // a null item with the title as subTitle.
        if (mIsClick) {
            popularEnter.visibility = VISIBLE
            titleLayout.setOnClickListener {
                mOnItemClickListener?.onItemClick(it, null, mTitle)
            }
        }
        popularTitle.text = mTitle
        popularRecycleView.adapter =
            object : BaseQuickAdapter<MovieModuleBean, BaseViewHolder>(
                R.layout.item_popular_recycle,
                dataList
            ) {
                override fun convert(helper: BaseViewHolder, item: MovieModuleBean) {
                    // A row click sends its item with an empty subTitle, which tells it apart from
                    // the title click that sends null and the title.
                    helper.itemView.setOnClickListener {
                        mOnItemClickListener?.onItemClick(it, item, "")
                    }
                    helper.setText(
                        R.id.popularPlayCount,
                        NormalUtil.formatPlayCount(item.playCount)
                    )
                    helper.setText(R.id.popularTitle, item.title)
                    helper.setText(R.id.popularTime, item.duration)
                    item.coverImgUrl?.let {
                        ImageUtil.loadImage(
                            mContext,
                            it,
                            helper.getView(R.id.popularContentImage)
                        )
                    }
                    // Visibility is set in both branches because rows are recycled, and a reused
                    // row would otherwise keep the previous item's hot marker.
                    if (item.isHot) {
                        helper.setVisible(R.id.popularHot, true)
                    } else {
                        helper.setVisible(R.id.popularHot, false)
                    }
                }
            }
    }

    // Receivers get the clicked view, the item or null for the title bar, and the title or an
    // empty string.
    interface OnItemClickListener {
        fun onItemClick(view: View, movieModuleBean: MovieModuleBean?, subTitle: String)
    }
}
