/*
 * Binds search result rows and reports user actions through OnSearchResultActionListener using a
 * code. The codes are 0 for the row or play button, 1 for an episode choice, 2 for the more
 * control and 3 for download. Each row shows a cover, title, year, media type, category line,
 * actors and an update badge. videoType then picks between a director line (type 0) and an episode
 * area built by bindEpisodes. Before the listener is called, an episode click copies that
 * episode's fields into the row's SearchResultBean, so the receiver reads the choice from the
 * bean.
 */
package com.daltatra.ppcd.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.SearchResultBean
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.SearchResultTeleplayTotalBinding
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import java.util.ArrayList

/**
 * The listener is a var, so it can be replaced after construction. The data starts as an empty
 * ArrayList.
 */
class SearchResultAdapter(var listener: OnSearchResultActionListener) :
    BaseQuickAdapter<SearchResultBean, BaseViewHolder>(
        R.layout.item_search_result, ArrayList()
    ) {
    override fun convert(holder: BaseViewHolder, item: SearchResultBean) {
        //图片
        ImageLoader.loadImage(context, item.coverImgUrl, holder.getView(R.id.searchResultImage))
        //标题
        holder.setText(R.id.searchResultTitle, item.title)
        //年份
        holder.setText(R.id.searchResultYear, TimeFormatter.formatYear(item.postTime))
        //类型
        holder.setText(R.id.searchResultType, item.mediaType)
        // The category line adds contentType with commas turned into "·", then "·regional", then
        // "·lang". Each part is added only when it is non-null and non-empty. For example,
        // "Action,Drama" with regional "US" and a null lang gives "Action·Drama·US".
        val category = StringBuffer()
        if (item.contentType?.length != 0 && item.contentType != null) {
            category.append(item.contentType?.replace(",", "·"))
        }
        if (item.regional?.length != 0 && item.regional != null) {
            category.append("·" + item.regional)
        }
        if (item.lang?.length != 0 && item.lang != null) {
            category.append("·" + item.lang)
        }
        holder.setText(R.id.searchResultClassify, category)
        //主演
        holder.setText(
            R.id.searchResultActor,
            StringUtils.getString(R.string.actor) + "："
                    + (if (item.actor?.isNotEmpty() == true) NormalUtil.formatActors(item.actor)
            else StringUtils.getString(R.string.unknown))
        )
        //集数
        if (item.updateCount > 0) {
            // The badge appears only when updateCount is positive. Type 0 shows the newTips text
            // instead of the count.
            holder.setVisible(R.id.searchResultUpdateCount, true)
            if (item.videoType == 0)
                holder.setText(R.id.searchResultUpdateCount, StringUtils.getString(R.string.newTips))
            else
                holder.setText(R.id.searchResultUpdateCount, item.updateCount.toString())
            holder.setBackgroundResource(R.id.searchResultUpdateCount, R.drawable.red_rectangle_bg)
        } else {
            holder.setVisible(R.id.searchResultUpdateCount, false)
        }
        // The download control is hidden when videoType is 100 or more.
        holder.setGone(R.id.download_content, item.videoType >= 100)

        // Type 0 hides the episode area and the more button and shows the director line instead.
        if (item.videoType == 0) {
            holder.setGone(R.id.searchResultMore, true)
            holder.setGone(R.id.searchResultTotalLayout, true)
            //导演
            holder.setGone(R.id.searchResultDirector, false)
            holder.setText(
                R.id.searchResultDirector,
                StringUtils.getString(R.string.director) + "："
                        + (if (item.director?.isNotEmpty() == true) item.director else StringUtils.getString(R.string.unknown))
            )
        } else {
            holder.setGone(R.id.searchResultTotalLayout, false)
            //导演
            holder.setGone(R.id.searchResultDirector, true)
            //多集
            if (!item.episodes.isNullOrEmpty()) {
                bindEpisodes(item, item.episodes!!.toMutableList(), item.videoType, holder)
            } else {
                // With no episodes the container is emptied, so cells left from an earlier binding
                // of this holder do not remain.
                holder.getView<LinearLayout>(R.id.searchResultTotalLayout).removeAllViews()
                holder.setGone(R.id.searchResultMore, true)
            }
        }

        // The play button and the whole row both report action 0. Download uses a debouncing
        // listener, so repeated quick taps are ignored.
        holder.getView<TextView>(R.id.videoPlayer).setOnClickListener {
            listener.onAction(0, it, item)
        }
        holder.itemView.setOnClickListener {
            listener.onAction(0, it, item)
        }
        holder.getView<LinearLayout>(R.id.searchResultMore)
            .setOnClickListener { listener.onAction(2, it, item) }
        holder.getView<View>(R.id.download_content).setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View) {
                listener.onAction(3, view, item)
            }
        })
    }

    /**
     * For videoType 1 where every title has at most five characters, all episodes go into one
     * horizontal row and the method returns early. In every other case the episodes fill a
     * two-column grid, and the more button is shown.
     */
    private fun bindEpisodes(
        bean: SearchResultBean,
        episodes: MutableList<VideoBaseBean>,
        videoType: Int,
        holder: BaseViewHolder
    ) {
        val layout = holder.getView<LinearLayout>(R.id.searchResultTotalLayout)
        layout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        if (videoType == 1) {
            //给个默认值，当显示不完时，自动用grid显示
            val w = ScreenUtils.getAppScreenWidth() - (SizeUtils.dp2px(12f) * 2) - (SizeUtils.dp2px(10f) * 5)
            val width = (w) / 6

            var isLong: Boolean = true

            // Any title longer than five characters sets actualVideoType to 2. That skips the
            // single-row block and falls through to the grid.
            val matchingItems: List<VideoBaseBean> = episodes.filter { item ->
                (item.title?.length ?: 0) > 5
            }
            isLong = !matchingItems.isEmpty()

            val actualVideoType = if (isLong) 2 else 1

            if (actualVideoType == 1) {
                val teleplayLinearLayout = LinearLayout(context)
                // Every episode is added to one LinearLayout, so the row does not wrap however
                // many episodes there are.
                for (i in episodes.indices) {
                    val layoutParmas = LinearLayout.LayoutParams(width, SizeUtils.dp2px(50F))
                    val teleplayTotal = SearchResultTeleplayTotalBinding.inflate(inflater, layout, false)
                    teleplayTotal.searchResultTotalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    teleplayTotal.searchResultTotalText.text = episodes[i].title
                    layoutParmas.topMargin = SizeUtils.dp2px(5f)
                    if (i != episodes.size) layoutParmas.rightMargin = SizeUtils.dp2px(10f)
                    // The new marker is shown only on episodes flagged isLast.
                    if (episodes[i].isLast) {
                        teleplayTotal.isNew.visibility = View.VISIBLE
                    } else {
                        teleplayTotal.isNew.visibility = View.GONE
                    }

                    teleplayTotal.root.layoutParams = layoutParmas
                    teleplayTotal.root.setOnClickListener {
                        onTotalEpisodeClick(
                            episodes,
                            i,
                            this,
                            teleplayTotal,
                            bean,
                            it
                        )
                    }
                    teleplayLinearLayout.addView(teleplayTotal.root)
                }
                layout.addView(teleplayLinearLayout)
                //翻番按钮
                holder.setGone(R.id.searchResultMore, true)
                return
            }
        }
        // The second removal sees the shifted list, so originally indexed items 2 and 5 are
        // dropped. For example, [a,b,c,d,e,f] becomes [a,b,d,e]. This changes only the copy
        // passed in, not item.episodes.
        if (episodes.size >= 6) {
            episodes.removeAt(2)
            episodes.removeAt(4)
        }
        var telOneLinearLayout: LinearLayout? = null

        for (i in episodes.indices) {
            //计算单个单元宽度
            val width = ((ScreenUtils.getAppScreenWidth() - (SizeUtils.dp2px(12f) * 2) - (SizeUtils.dp2px(5f))) / 2)
            val layoutParmas = LinearLayout.LayoutParams(width, SizeUtils.dp2px(37f))
            val teleplayTotal =
                SearchResultTeleplayTotalBinding.inflate(inflater, layout, false)
            teleplayTotal.searchResultTotalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            teleplayTotal.searchResultTotalText.text = episodes[i].title
            if (i != episodes.size) layoutParmas.rightMargin = SizeUtils.dp2px(5f)
            layoutParmas.topMargin = SizeUtils.dp2px(5f)
            teleplayTotal.root.layoutParams = layoutParmas
            teleplayTotal.root.setOnClickListener {
                onEpisodeItemClick(
                    bean,
                    episodes,
                    i,
                    this,
                    teleplayTotal,
                    it
                )
            }
            if (episodes[i].isLast) {
                teleplayTotal.isNew.visibility = View.VISIBLE
            } else {
                teleplayTotal.isNew.visibility = View.GONE
            }
            if (i % 2 == 0) {
                telOneLinearLayout = LinearLayout(context)
                telOneLinearLayout.addView(teleplayTotal.root)
            } else {
                telOneLinearLayout?.addView(teleplayTotal.root)
                layout.addView(telOneLinearLayout)
            }
            //如果是单的单独加一个来装
            if (episodes.size % 2 != 0) {
                if (i == episodes.size - 1) {
                    layout.addView(telOneLinearLayout)
                }
            }
        }
        //翻番按钮
        holder.setGone(R.id.searchResultMore, false)
    }

    private fun onTotalEpisodeClick(
        episodes: List<VideoBaseBean>,
        index: Int,
        adapter:SearchResultAdapter,
        teleplayTotal: SearchResultTeleplayTotalBinding,
        bean: SearchResultBean,
        view: View
    ) {
        // An episodeId of -1 reports action 2, the same code as the more button, and leaves the
        // bean unchanged. Any other id copies the episode fields into the bean and reports action
        // 1.
        if (episodes[index].episodeId == -1)
            adapter.listener.onAction(2, teleplayTotal.root, bean)
        else {
            bean.mediaUrl = episodes[index].mediaUrl
            bean.episodeId = episodes[index].episodeId
            bean.uniqueID = episodes[index].uniqueID
            bean.episodeKey = episodes[index].episodeKey
            bean.episodeTitle = episodes[index].episodeTitle
            adapter.listener.onAction(1, teleplayTotal.root, bean)
        }
    }

    /**
     * A grid cell always copies the chosen episode's fields into the bean and reports action 1.
     */
    private fun onEpisodeItemClick(
        bean: SearchResultBean, episodes: List<VideoBaseBean>, position: Int,
        adapter: SearchResultAdapter,
        teleplayTotal: SearchResultTeleplayTotalBinding,
        view: View
    ) {
        bean.mediaUrl = episodes[position].mediaUrl
        bean.episodeId = episodes[position].episodeId
        bean.uniqueID = episodes[position].uniqueID
        bean.episodeKey = episodes[position].episodeKey
        bean.episodeTitle = episodes[position].episodeTitle
        adapter.listener.onAction(1, teleplayTotal.root, bean)
    }

    /**
     * Empties the backing data list in place and redraws the whole list.
     */
    fun clearItems() {
        this.data.clear()
        notifyDataSetChanged()
    }

    /**
     * The first parameter carries the action code used in this adapter (0, 1, 2 or 3), not a list
     * position.
     */
    interface OnSearchResultActionListener {
        fun onAction(position: Int, view: View, bean: SearchResultBean);
    }
}
