/*
 * Builds one home-page section: a title bar, an optional large banner for the first item, a
 * two-column grid of the other items, and a bottom bar with more and change buttons. setData must
 * be called first; it stores the list, type, title and listener, then initData wires the clicks,
 * picks which parts show from the numeric type, fills the banner and attaches the adapter. After
 * that, refreshData and the animation methods only touch the grid and the spinner. Every click
 * goes out through RecycleOnItemClickListener as an event code, the section type and an optional
 * item.
 */
package com.brilerex.lgsp.views.factory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.lgsp.R
import com.brilerex.lgsp.adapter.MinModuleAdapter
import com.brilerex.lgsp.bean.MovieModuleBean
import com.brilerex.lgsp.utils.NormalUtil
import com.brilerex.lgsp.views.GridLayoutDivider
import com.brilerex.library.utils.ImageUtil
import kotlinx.android.synthetic.main.item_base_module.view.*

/**
 * 加载电影、电视剧、综艺、漫画、体育
 */
class HomeBaseModuleView : LinearLayout {
    private var mContext: Context
    private var videoType = 0
    // The list as passed to setData; the banner and the banner click both read its first element.
    private var dataList: MutableList<MovieModuleBean> = ArrayList()
    // A separate copy that backs the grid; setBannerData removes the banner item from it and
    // refreshData replaces its contents in place.
    private var dataListRemove: MutableList<MovieModuleBean> = ArrayList()
    private var mTitle = ""
    private var mOnItemClickListener: RecycleOnItemClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        mContext = context
        initView()
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        // Inflates with attachToRoot true so the layout's views become children of this view; the
        // synthetic view references used below resolve only after this.
        LayoutInflater.from(mContext).inflate(R.layout.item_base_module, this, true)
        orientation = VERTICAL
        val layoutManager =
            GridLayoutManager(mContext, 2)
        baseModuleRecyclerView.layoutManager = layoutManager
        baseModuleRecyclerView.setHasFixedSize(false)
        // Puts 10dp of spacing between grid cells in both directions.
        baseModuleRecyclerView.addItemDecoration(
            GridLayoutDivider(
                SizeUtils.dp2px(10f),
                SizeUtils.dp2px(10f)
            )
        )
    }

    /**
     * 设置数据
     */
    fun setData(
        beanList: MutableList<MovieModuleBean>,
        type: Int,
        title: String,
        listener: RecycleOnItemClickListener
    ) {
        // Keeps the caller's list by reference, while the grid gets its own copy, so removing the
        // banner item does not change the caller's list.
        dataList = beanList
        dataListRemove.clear()
        dataListRemove.addAll(dataList)
        videoType = type
        mTitle = title
        mOnItemClickListener = listener
        initData()
    }

    /**
     * 换一换刷新
     */
    fun refreshData(beanList: MutableList<MovieModuleBean>) {
        // Only the grid's items are replaced, so the new list shows in full with no item taken out
        // for the banner, and dataList and the banner stay as they were; before setData runs there
        // is no adapter and nothing is notified.
        dataListRemove.clear()
        dataListRemove.addAll(beanList)
        baseModuleRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * 换一换加载动画
     */
    fun showImageAnim() {
        ImageUtil.showCircleAnim(baseImageAnim)
    }

    fun closeImageAnim() {
        ImageUtil.closeCircleAnim(baseImageAnim)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Event code 1 comes from both the more button and the title bar, 2 from the change button
        // and 3 from the banner, which also passes the first item of the full list.
        baseMoreLayout.setOnClickListener {
            mOnItemClickListener?.onItemClickListener(1, videoType, null)
        }
        baseChangeLayout.setOnClickListener {
            mOnItemClickListener?.onItemClickListener(2, videoType, null)
        }
        baseBannerLayout.setOnClickListener {
            mOnItemClickListener?.onItemClickListener(3, videoType, dataList[0])
        }
        baseTitleLayout.setOnClickListener {
            if (videoType != 9) {//猜你喜欢的时候不可点击
                mOnItemClickListener?.onItemClickListener(1, videoType, null)
            }
        }
        //标题
        setTitle(mTitle)
        // Each type hides a different set of parts; for example type 8 hides the change button and
        // the banner, while type 5 only sets its more text. Nothing in this view shows the change
        // button, bottom bar or enter image again, so a later setData with another type keeps them
        // hidden.
        when (videoType) {
            3 -> {
                setTotalGone()
                setMoreText(StringUtils.getString(R.string.movieMore))
            }
            4 -> {
                setTotalVISIBLE()
                setMoreText(StringUtils.getString(R.string.teleplayMore))
            }
            5 -> {
                setMoreText(StringUtils.getString(R.string.varietyMore))
            }
            6 -> {
                setChangeLayoutGone()
                setMoreText(StringUtils.getString(R.string.comicMore))
            }
            7 -> {
                setChangeLayoutGone()
                setBannerLayoutGone()
                setMoreText(StringUtils.getString(R.string.documentaryMore))
            }
            8 -> {
                setChangeLayoutGone()
                setBannerLayoutGone()
                setMoreText(StringUtils.getString(R.string.sportsMore))
            }
            9 -> {
                setBaseBottomLayoutGone()
                setBannerLayoutGone()
                setEnterImageGone()
                setTitle(StringUtils.getString(R.string.recommendedForYou))
            }
            else -> {
            }
        }
        // Must run before the adapter is created so that the banner item is already gone from
        // dataListRemove when the grid first binds.
        setBannerData()
        baseModuleRecyclerView.adapter = MinModuleAdapter(dataListRemove)
    }

    /**
     * 设置轮播图数据
     */
    private fun setBannerData() {
        baseBannerLayout.visibility = GONE
        bannerTitleLayout.visibility = GONE
        // The banner shows only with more than four items; seven items put item 0 in the banner
        // and six in the grid, while four items all go to the grid.
        if (dataList.isNotEmpty() && dataList.size > 4){
            // Types 7, 8 and 9 never get a banner, matching the parts initData hides for them.
            if (videoType != 9 && videoType != 7 && videoType != 8){
                val bean = dataList[0]
                if (bean == null) {
                    dataListRemove.remove(bean)
                    return
                }
                baseBannerLayout.visibility = VISIBLE
                bannerTitleLayout.visibility = VISIBLE
                baseBannerTitle.text = bean.title
                baseBannerType.text = bean.cidMapper?.replace(",", " ")
                video_score.text = bean.score
                baseBannerPlayCount.text =
                    NormalUtil.formatPlayCount(bean.playCount)
                baseBannerTotal.text = bean.updateStatus
                bean.coverImgUrl?.let {
                    ImageUtil.loadImage(
                        context,
                        it,
                        baseBannerImage
                    )
                }
                // With updateCount 12 the badge reads 12, unless the item's videoType is 0, in
                // which case it shows the newTips text; a count of 0 or less hides the badge.
                if (bean.updateCount > 0) {
                    baseUpdateCount.visibility = VISIBLE
                    if (bean.videoType == 0) {//电影展更新状态
                        baseUpdateCount.text = StringUtils.getString(R.string.newTips)
                    } else {
                        baseUpdateCount.text = "${bean.updateCount}"
                    }
                } else {
                    baseUpdateCount.visibility = GONE
                }
                // Takes the banner item out of the grid list so it is not shown twice.
                dataListRemove.remove(bean)
            }
        }
    }

    /**
     * 隐藏进入按钮
     */
    private fun setEnterImageGone() {
        baseEnterImage.visibility = GONE
    }

    /**
     * 隐藏轮播图
     */
    private fun setBannerLayoutGone() {
        baseBannerLayout.visibility = GONE
        bannerTitleLayout.visibility = GONE
    }

    /**
     * 隐藏全集TextView
     */
    private fun setTotalGone() {
        baseBannerTotal.visibility = GONE
    }

    /**
     * 显示全集TextView
     */
    private fun setTotalVISIBLE() {
        baseBannerTotal.visibility = VISIBLE
    }

    /**
     * 设置标题
     */
    private fun setTitle(title: String) {
        baseTitleText.text = title
    }

    /**
     * 设置查看更多
     */
    private fun setMoreText(more: String) {
        baseMoreText.text = more
    }

    /**
     * 隐藏换一换
     */
    private fun setChangeLayoutGone() {
        baseChangeLayout.visibility = GONE
        baseDividerView.visibility = GONE
    }

    /**
     * 隐藏底部的换一换
     */
    private fun setBaseBottomLayoutGone() {
        baseBottomLayout.visibility = GONE
    }

}
