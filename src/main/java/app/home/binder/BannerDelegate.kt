/*
 * Turns a home section into an auto-scrolling banner whose caption shows a title and, when
 * present, a start time. bind checks only the first element's type and treats the whole list as
 * that type: advert lists are used as they are, and movie lists are first mapped into adverts. A
 * null, empty or other list leaves the holder untouched. setupBanner then either restarts a banner
 * already built for an equal list or builds it anew, and it stores the list in the banner's tag
 * for the next bind.
 */
package app.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.banner.BannerViewAdapter
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.databinding.LayoutBannerBinding
import com.daltatra.ppcd.delegate.ImageHolder
import com.daltatra.ppcd.delegate.util.FullSpanItemDelegate
import com.daltatra.ppcd.delegate.util.HomeSection
import com.daltatra.ppcd.utils.TimeFormatter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class BannerDelegate(private val lifecycleOwner: LifecycleOwner) : FullSpanItemDelegate<HomeSection, ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, item: HomeSection) {
        bind(holder, item)
    }

    private fun bind(holder: ImageHolder, item: HomeSection) {
        val list = item.items ?: return
        if (list.isNotEmpty() && (list[0] is AdvertBean || list[0] is MovieModuleBean)) {
            if (list[0] is AdvertBean) {
                @Suppress("UNCHECKED_CAST")
                setupBanner(holder, list as MutableList<AdvertBean>)
            } else {
                @Suppress("UNCHECKED_CAST")
                convertMovieList(holder, list as MutableList<MovieModuleBean>)
            }
        }
    }

    private fun setupBanner(holder: ImageHolder, list: List<AdvertBean>) {
        holder.banner.addOnPageChangeListener(
            object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // The selected position is used directly as an index into list, so the caption
                // follows the page the banner shows.
                override fun onPageSelected(position: Int) {
                    val bean = list[position]
                    showBannerItem(holder, bean)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        // The tag holds the list from the last full setup. An equal list only restarts scrolling
        // and keeps the existing adapter and current page.
        if (holder.banner.tag == list) {
            holder.banner.start()
            return
        }
        val adapter = BannerViewAdapter(list, holder.itemView.context)
        holder.banner.addBannerLifecycleObserver(lifecycleOwner)
        holder.banner.setIndicator(RectangleIndicator(holder.itemView.context), false)
        holder.indicatorContainer.removeAllViews()
        holder.indicatorContainer.addView(holder.banner.indicator.indicatorView)
        // Pages advance every 8000 ms, that is, every eight seconds.
        holder.banner.setLoopTime(8000L)
        holder.banner.setAdapter(adapter)
        showBannerItem(holder, list[0])
        // A tag that is an Int is taken as the start page; otherwise the banner starts at item 1.
        // The tag is overwritten with the list just below.
        val index = if (holder.banner.tag is Int) holder.banner.tag as Int else 1
        holder.banner.setCurrentItem(index)
        holder.banner.tag = list
    }

    private fun showBannerItem(holder: ImageHolder, bean: AdvertBean) {
        holder.title.text = bean.title
        if (bean.playtime.isNullOrEmpty().not()) {
            val s = TimeFormatter.format(bean.playtime!!, "yyyy年MM月dd日 HH:mm")
            holder.time.visibility = View.VISIBLE
            holder.time.text = StringUtils.getString(R.string.live_start_time, s)
        } else {
            // A recycled holder may still show a time from an earlier item, so the view is hidden
            // explicitly.
            holder.time.visibility = View.GONE
        }
    }

    private fun convertMovieList(holder: ImageHolder, list: List<MovieModuleBean>) {
        val advertList = list.map {
            val advert = AdvertBean()
            advert.showURL = it.coverImgUrl.toString()
            advert.mediaItem = it
            advert.title = it.title
            advert
        }
        setupBanner(holder, advertList)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImageHolder {
        val binding = LayoutBannerBinding.inflate(inflater, parent, false)
        return ImageHolder(binding.root)
    }
}
