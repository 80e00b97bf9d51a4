/*
 * Lets the user pick a location and returns it to the caller through setResult. On every start it
 * asks for location permission, gets a device fix through LocationHelper, and reverse-geocodes the
 * coordinates with the Google Geocoding API. The results fill a list that the adapter displays.
 * Tapping a row, keeping the passed-in address, confirming with no location, or relaying a choice
 * from LocationSearchActivity all finish with RESULT_OK. Back press returns bare coordinates only
 * once a fix exists. onViewsBound must read the intent and create poiResults before initViews
 * builds the views and adapter from them.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.ConfigRepository
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.GeoCodeResultBean
import com.daltatra.ppcd.databinding.ActivityDynamicLocationBinding
import com.daltatra.ppcd.utils.LocationHelper
import com.daltatra.ppcd.utils.NormalUtil
import org.json.JSONObject

class DynamicLocationActivity : NormalActivity() {
    /**
     * Bound in initViews from dynamicView, which must already be inflated by then or the !!
     * throws.
     */
    private lateinit var binding: ActivityDynamicLocationBinding
    /**
     * Latitude and longitude stay 0.0 until a fix arrives, and onBackPressed reads 0.0 as "no
     * fix".
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * City and country come from the fix; requestGeocode strips them out of each geocoded address
     * and then uses them as its prefix.
     */
    private var city = ""
    private var country = ""
    private var address = ""
    private var detailedAddress = ""
    /**
     * Stays null until onViewsBound. The adapter gets this same list instance, so adding to it and
     * calling notifyDataSetChanged updates the rows.
     */
    private var poiResults: MutableList<GeoCodeResultBean>? = null
    private var adapter: BaseQuickAdapter<GeoCodeResultBean, BaseViewHolder>? = null
    private fun initViews() {
        binding = ActivityDynamicLocationBinding.bind(dynamicView!!)
        // An empty incoming address hides the "keep current address" row and shows the no-location
        // image instead.
        if (address.isEmpty()) {
            binding.oldLocation.visibility = View.GONE
            binding.oldLocationLine.visibility = View.GONE
            binding.noLocationImg.visibility = View.VISIBLE
        } else {
            binding.oldLocation.visibility = View.VISIBLE
            binding.oldLocationLine.visibility = View.VISIBLE
            binding.oldLocationImg.visibility = View.VISIBLE
            binding.oldLocationName.text = address
        }
        // noLocation finishes with RESULT_OK and no data, while oldLocation hands back the
        // launching intent.
        binding.noLocation.setOnClickListener { v: View -> onConfirmClick(v) }
        binding.oldLocation.setOnClickListener { v: View -> onKeepAddressClick(v) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter shares poiResults rather than a copy, which is why requestGeocode can append
        // to the list directly.
        adapter = object :
            BaseQuickAdapter<GeoCodeResultBean, BaseViewHolder>(
                R.layout.item_poi_search_result,
                poiResults
            ) {
            override fun convert(baseQuickHolder: BaseViewHolder, poi: GeoCodeResultBean) {
                baseQuickHolder.setText(R.id.resultName, poi.formatted_address)
                val itemLayout: LinearLayout = baseQuickHolder.getView(R.id.itemLayout)
                // By the time a row is shown, formatted_address has already been rewritten to the
                // "country·city·rest" form, and it is returned as both address and
                // detailedAddress.
                itemLayout.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("address", poi.formatted_address)
                    intent.putExtra("detailedAddress", poi.formatted_address)
                    intent.putExtra("latitude", poi.geometry?.location?.lat)
                    intent.putExtra("longitude", poi.geometry?.location?.lng)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun onConfirmClick(view: View) {
        setResult(RESULT_OK)
        finish()
    }

    private fun onKeepAddressClick(view: View) {
        // Returns the intent this activity was started with, so the caller gets its own extras
        // back unchanged.
        val intent = intent
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_dynamic_location
    }

    private fun requestLocationPermission() {
        val permission = NormalUtil.locationPermission()
        // If permission is granted, the device is located; if denied, only a toast is shown and
        // nothing is retried.
        permission.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                locateDevice()
            }

            override fun onDenied() {
                ToastUtils.showShort(R.string.permission_location)
            }
        })
        permission.request()
    }

    private fun locateDevice() {
        showLoading()
        // The helper comes from getInstance, and each call replaces its listener. The failure
        // retry therefore re-registers the listener and restarts location.
        val locationHelper = LocationHelper.getInstance(this)
        locationHelper.setResultListener(object : LocationHelper.LocationResultListener {
            override fun onLocation(location: BDLocation) {
                val lat = location.latitude
                latitude = lat
                longitude = location.longitude
                city = location.city
                country = location.country
                // The search icon only appears once a fix exists, so search always starts after
                // coordinates are known.
                rightImageView.visibility = View.VISIBLE
                requestGeocode()
            }

            override fun onLocationFailed(errorMsg: String) {
                showFailed { v: View -> locateDevice() }
            }
        })
        locationHelper.startLocation()
    }

    private fun requestGeocode() {
        // For example, latitude 48.85 and longitude 2.35 give "48.85,2.35".
        val latlng = "$latitude,$longitude"
        val url =
            "https://maps.googleapis.com/maps/api/geocode/json?latlng=$latlng&key=${ConfigRepository.configLiveData.value?.googleMapKey}"
        // The request is tagged with the activity so it can be grouped by tag in OkGo.
        OkGo.post<String>(url)
            .tag(this)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // Both success and error clear the loading state.
                    dismissStatus()
                    val responseStr = response.body().toString()
                    if (responseStr.isNotEmpty()) {
                        val jsonObject = JSONObject(responseStr.trim())
                        val jsonArray = jsonObject.optJSONArray("results")
                        if (jsonArray != null && jsonArray.length() != 0) {
                            var i = 0
                            val len = jsonArray.length()
                            while (i < len) {
                                // Each element of results is read back as a JSON string and parsed
                                // on its own into a GeoCodeResultBean.
                                val result = jsonArray.optString(i)
                                val geoCodeResultBean = GsonProvider.getGson().fromJson<GeoCodeResultBean>(
                                    result,
                                    object : TypeToken<GeoCodeResultBean>(
                                    ) {}.getType()
                                )
                                // Plus-code results are skipped
                                val plusCode = geoCodeResultBean.types?.filter { e ->
                                    e.contains("plus_code")
                                }
                                // A result whose types is null yields a null plusCode here, so it
                                // is kept like an ordinary address.
                                if (plusCode.isNullOrEmpty()) {
                                    // Address is shown as "country·city·rest"
                                    val detailedAddress =
                                        geoCodeResultBean.formatted_address.replace(country, "")
                                            .replace(city, "")
                                    // This string is empty only when the formatted address
                                    // consisted entirely of the country and city text.
                                    if (detailedAddress.isEmpty()) {
                                        geoCodeResultBean.formatted_address =
                                            "$country·$city"
                                    } else {
                                        geoCodeResultBean.formatted_address =
                                            "$country·$city·$detailedAddress"
                                    }
                                    // Only add addresses not already in the list
                                    val poi = poiResults?.filter { result ->
                                        result.formatted_address == geoCodeResultBean.formatted_address
                                    }
                                    if (poi.isNullOrEmpty()) {
                                        poiResults?.add(geoCodeResultBean)
                                    }
                                }
                                i++
                            }
                            // The view is refreshed once after the whole loop rather than once per
                            // added item.
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onError(response: Response<String>) {
                    dismissStatus()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 matches onRightClick. The search screen's choice is relayed straight
        // to this activity's caller, with missing extras defaulting to "" and 0.0.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            address = data?.getStringExtra("address") ?: ""
            val lat = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
            val lng = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
            detailedAddress = data?.getStringExtra("detailedAddress") ?: ""
            val intent = Intent()
            intent.putExtra("address", address)
            intent.putExtra("detailedAddress", detailedAddress)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lng)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        // A coordinate of exactly 0.0 on either axis counts as no fix. In that case the activity
        // finishes without setting a result here.
        if (latitude != 0.0 && longitude != 0.0) {
            val intent = Intent()
            intent.putExtra("latitude", latitude)
            intent.putExtra("longitude", longitude)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    override fun onViewsBound() {
        super.onViewsBound()
        setTitleRes(R.string.location)
        setRightImage(R.mipmap.icon_search)
        // The failure view shows only the large tip, which is used by the locateDevice retry.
        failedLargeTip.text = StringUtils.getString(R.string.location_fail_tips)
        failedLittleTip.visibility = View.GONE
        rightImageView.visibility = View.GONE
        // The address has to be read before initViews, because initViews chooses which rows are
        // visible from it.
        address = intent.getStringExtra("address") ?: ""
        detailedAddress = intent.getStringExtra("detailedAddress") ?: ""
        poiResults = ArrayList()
        initViews()
    }

    public override fun onRightClick(view: View) {
        startActivityForResult(Intent(this, LocationSearchActivity::class.java), 1000)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the activity comes to the foreground, so location and geocoding repeat
        // and only new addresses are appended to the list.
        requestLocationPermission()
    }

    companion object
}
