/*
 * Shows the user's coin history as a paged list, with a header for the current balance, the total
 * earned and the total used. initData sets up the header and adapter, then fetches page one.
 * getList posts the page number and page size and appends each page's records to coinList, the
 * list the adapter reads from. Pull-to-refresh resets the page to 1, and load-more requests
 * whatever page the last full response advanced to. A first-page response also rebuilds the header
 * totals.
 */
package com.daltatra.ppcd.main.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.CoinUserBean
import com.daltatra.ppcd.databinding.LayoutMineCoinHeaderBinding
import com.daltatra.ppcd.utils.TimeFormatter
import callback.HttpCallback
import org.json.JSONObject
import kotlin.math.abs

class MineCoinActivity : RefreshActivity() {

    /**
     * Backing list handed to the adapter at construction, so notifyDataSetChanged after mutating
     * it is what updates the screen.
     */
    private var coinList: MutableList<CoinUserBean>? = null
    private var adapter: BaseQuickAdapter<CoinUserBean, BaseViewHolder>? = null
    /**
     * Bound once in initHeaderView; its root is removed and re-added as the adapter header on each
     * first-page load.
     */
    private lateinit var headerView: LayoutMineCoinHeaderBinding

    override fun getContentLayoutId(): Int = R.layout.layout_recyclerview

    override fun initData() {
        setTitleRes(R.string.mineCoin)
        emptyLargeTip.text = StringUtils.getString(R.string.noData)

        initView()
        getList(true)
    }

    private fun initHeaderView() {
        headerView = LayoutMineCoinHeaderBinding.inflate(layoutInflater)
        // The balance comes from the cached session user, not from the list response, so it stays
        // the same while refreshing.
        headerView.coinValue.text = UserSession.getUserInfo()?.userExtension?.gold.toString()
    }

    /**
     * Only the initial load passes true, so only that call shows and later dismisses the
     * full-screen loading state.
     */
    private fun getList(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoading()
        }
        val params = HttpParams()
        params.put("page", getPage())
        params.put("size", getPageSize())
        HttpRequester.post(ApiUrls.getCoinListUrl(), object : HttpCallback<JSONObject>() {
            override fun onError(code: String?, msg: String?) {
                // The retry button restarts from page 1 rather than retrying the failed page.
                showFailed(View.OnClickListener {
                    setPage(1)
                    getList(false)
                })
            }

            override fun onSuccess(respList: JSONObject?) {
                if (isShowLoading) {
                    dismissStatus()
                }
                val array = respList?.optJSONArray("list")
                if (respList != null && array != null && array.length() != 0) {
                    val list = GsonProvider.getGson().fromJson<List<CoinUserBean>>(
                        array.toString(),
                        object : TypeToken<List<CoinUserBean>>() {}.type
                    )
                    // first page: start the list over and show the new totals in the header
                    if (getPage() == 1) {
                        coinList?.clear()
                        adapter?.removeAllHeaderView()
                        adapter?.notifyDataSetChanged()
                        headerView.allCoin.text = respList.optString("sum")
                        // usesum is shown by magnitude, so a response value of -120 displays as
                        // 120.
                        headerView.usedCoin.text = abs(respList.optInt("usesum")).toString()
                        adapter?.addHeaderView(headerView.root)
                        // Re-enables load-more, which a previous short page may have turned off.
                        resetNoMoreData()
                    }
                    coinList?.addAll(list!!)
                    adapter?.notifyDataSetChanged()
                    // A full page means more may follow: with a page size of 20, 20 records
                    // advance the page for the next load-more, while 15 records end loading and
                    // leave the page number unchanged.
                    if (list.size >= getPageSize()) {
                        setPage(getPage() + 1)
                        stopLoadMore()
                    } else {
                        stopRefresh()
                    }
                } else {
                    // An empty or missing list also ends loading without touching what is already
                    // shown.
                    stopRefresh()
                }
            }
        }, params, MineCoinActivity::class.java.name)
    }

    private fun initView() {
        initHeaderView()

        coinList = ArrayList()
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@MineCoinActivity)
            val adapter = object :
                BaseQuickAdapter<CoinUserBean, BaseViewHolder>(R.layout.item_coin_user, coinList) {
                override fun convert(holder: BaseViewHolder, item: CoinUserBean) {
                    holder.setText(R.id.name, item.name)
                    // A null addtime passes a null date to the formatter instead of parsing.
                    holder.setText(R.id.date, TimeUtils.date2String(
                        item.addtime?.let { TimeFormatter.parse(it) },
                        "yyyy-MM-dd"
                    ))
                    // Positive amounts get an explicit plus sign and grey text; zero and negative
                    // amounts show as-is in orange, so 5 shows "+5" and -3 shows "-3".
                    if (item.coin > 0) {
                        holder.setText(R.id.coinValue, "+${item.coin}")
                        holder.setTextColor(R.id.coinValue, ColorUtils.getColor(R.color.grey_4))
                    } else {
                        holder.setText(R.id.coinValue, item.coin.toString())
                        holder.setTextColor(R.id.coinValue, ColorUtils.getColor(R.color.orange))
                    }
                }
            }
            // The header is attached here so it appears before the first response arrives.
            adapter.addHeaderView(headerView.root)
            // Stored in the field so getList can reach the adapter created inside this apply
            // block.
            this@MineCoinActivity.adapter = adapter
            setAdapter(adapter)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        setPage(1)
        getList(false)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        getList(false)
    }
}
