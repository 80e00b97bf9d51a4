/*
 * Lets the user type a place query, sends it as a POST to the Google Places autocomplete service
 * and lists the predictions; tapping one returns its name, description and coordinates to the
 * calling activity. A search starts from the search button or the keyboard's search action, and
 * both clear the current list before calling searchPlaces. The response is parsed by
 * setNearbySearchData, which fills searchResults, the same list the adapter displays, so each
 * change to it is followed by notifyDataSetChanged. A status view and a "no location" text take
 * turns with the list depending on the request state.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.daltatra.library.base.BaseActivity
import com.daltatra.ppcd.ConfigRepository
import com.daltatra.ppcd.GlobalConfigBean
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.AutocompleteResultBean
import com.daltatra.ppcd.bean.TextSearchResultBean
import com.daltatra.ppcd.databinding.ActivityDynamicLocationSearchBinding
import org.json.JSONObject

class LocationSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityDynamicLocationSearchBinding
    private var searchKeyword: String = ""
    /**
     * Created in onCreate before initViews so the adapter is built on this same list instance;
     * later code changes it in place rather than replacing it.
     */
    private var searchResults: MutableList<TextSearchResultBean>? = null
    private var resultAdapter: BaseQuickAdapter<TextSearchResultBean, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicLocationSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        searchResults = mutableListOf()
        initViews()
    }

    private fun showLoading() {
        // isAlive comes from BaseActivity; the check keeps a late network callback from touching
        // the views of a closing activity.
        if (isAlive()) {
            binding.recyclerView.visibility = View.GONE
            binding.statusView.showLoading()
        }
    }

    private fun showResultList() {
        if (isAlive()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.statusView.hideAll()
        }
    }

    private fun initViews() {
        binding.searchText.setOnClickListener { onSearchClick(this, it) }
        binding.searchEdit.requestFocus()
        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                this, v, actionId, event
            )
        }

        resultAdapter =
            object : BaseQuickAdapter<TextSearchResultBean, BaseViewHolder>(R.layout.item_poi_search_result, searchResults) {
                override fun convert(holder: BaseViewHolder, item: TextSearchResultBean) {
                    holder.setText(R.id.resultName, item.name)

                    val itemLayout = holder.getView<LinearLayout>(R.id.itemLayout)
                    // Sends the picked place back as the result and closes; the caller reads it
                    // under the keys address, detailedAddress, latitude and longitude.
                    itemLayout.setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("address", item.name)
                        intent.putExtra("detailedAddress", item.formattedAddress)
                        intent.putExtra("latitude", item.lat)
                        intent.putExtra("longitude", item.lng)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = resultAdapter

        // Returning false leaves the touch unconsumed, so the list still scrolls while any touch
        // on it hides the keyboard.
        binding.recyclerView.setOnTouchListener { v, event -> onTouchHideKeyboard(this, v, event) }
    }

    private fun searchPlaces(keyword: String) {
        showLoading()

        // The keyword is URL-encoded, and the key is read from the config LiveData's current value
        // at the moment of the call.
        OkGo
            .post<String>(
                "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + Uri.encode(keyword) +
                    "&types=geocode&key=" + (ConfigRepository.configLiveData.value as GlobalConfigBean?)?.googleMapKey
            )
            .tag(this@LocationSearchActivity)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    showResultList()
                    // Clearing before parsing means each response replaces the previous results
                    // instead of adding to them.
                    searchResults?.clear()
                    resultAdapter?.notifyDataSetChanged()
                    val result = response.body().toString()
                    // An empty body is treated the same as a response with no predictions.
                    if (result.isEmpty()) {
                        showNoResult(keyword)
                        return
                    }

                    setNearbySearchData(keyword, result)
                    resultAdapter?.notifyDataSetChanged()
                }

                // Network or HTTP failures show the same "no location" message as an empty result.
                override fun onError(response: Response<String>) {
                    showResultList()
                    showNoResult(keyword)
                }
            })
    }

    private fun setNearbySearchData(keyword: String, result: String) {
        // optString returns an empty string when the key is missing, which takes the no-result
        // path; otherwise the JSON array text is handed to Gson.
        val predictions = JSONObject(result.trim()).optString("predictions")
        if (predictions.isEmpty()) {
            showNoResult(keyword)
            return
        }

        val list = GsonProvider.getGson().fromJson<MutableList<AutocompleteResultBean>>(
            predictions, object : TypeToken<MutableList<AutocompleteResultBean>>() {}.type
        )
        if (list.isNullOrEmpty()) {
            searchResults?.clear()
            resultAdapter?.notifyDataSetChanged()
            showNoResult(keyword)
            return
        }

        binding.recyclerView.visibility = View.VISIBLE
        binding.noLocation.visibility = View.GONE

        for (item in list) {
            val info = TextSearchResultBean()
            info.formattedAddress = item.description
            info.lat = item.lat
            info.lng = item.lng
            // Builds the display name from the first two terms joined by a middle dot, so terms A,
            // B, C give "A·B"; a single term is used as is, and with no terms the name keeps the
            // bean's default.
            if (item.terms.size > 1) {
                info.name = item.terms.first().value + "\u00b7" + item.terms[1].value
            } else if (item.terms.size == 1) {
                info.name = item.terms[0].value
            }

            // Skip results whose name is already listed
            val repeat = searchResults?.filter { it.name == info.name }
            // Matching is by exact display name, so two predictions whose first two terms agree
            // collapse to the first one, even when their descriptions differ.
            if (repeat.isNullOrEmpty()) {
                searchResults?.add(info)
            }
        }
    }

    private fun showNoResult(keyword: String) {
        binding.recyclerView.visibility = View.GONE
        binding.noLocation.visibility = View.VISIBLE
        // The keyword is wrapped in double quotes before it goes into the noLocation format
        // string, so abc is shown as "abc".
        binding.noLocation.text = StringUtils.getString(R.string.noLocation, "\"$keyword\"")
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED with no data.
     */
    fun clickBack(view: View) {
        finish()
    }

    companion object {
        /**
         * Unlike onEditorAction, this clears the list even when the trimmed input is empty.
         */
        private fun onSearchClick(activity: LocationSearchActivity, view: View) {
            activity.searchResults?.clear()
            activity.resultAdapter?.notifyDataSetChanged()
            activity.searchKeyword = activity.binding.searchEdit.text.toString().trim()
            if (activity.searchKeyword.isNotEmpty()) {
                activity.searchPlaces(activity.searchKeyword)
            }
        }

        private fun onEditorAction(activity: LocationSearchActivity, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            activity.searchKeyword = activity.binding.searchEdit.text.toString().trim()
            // Emptiness is checked on the trimmed text, but the query sent afterwards is read
            // again from the field without trimming.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && activity.searchKeyword.isNotEmpty()) {
                activity.searchResults?.clear()
                activity.resultAdapter?.notifyDataSetChanged()
                activity.searchKeyword = activity.binding.searchEdit.text.toString()
                activity.searchPlaces(activity.searchKeyword)
            }
            // Returning false reports the action as not handled, so the editor's default handling
            // still runs.
            return false
        }

        private fun onTouchHideKeyboard(activity: LocationSearchActivity, view: View, motionEvent: MotionEvent): Boolean {
            KeyboardUtils.hideSoftInput(activity.binding.searchEdit)
            return false
        }
    }
}
