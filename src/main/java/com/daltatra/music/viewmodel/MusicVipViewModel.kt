/*
 * Loads VIP plans and payment methods from the server and places VIP orders, publishing each
 * result through LiveData for the UI to observe. getMusicVipType fills vipClassifyList and
 * stringData from a single response, and fetchVipPayTypes fills vipPayList. startPay takes a
 * VipClassifyBean and a VipPayBean, the same types those lists hold, posts the order and publishes
 * the raw response map in resultMap. Only startPay passes onStart and onFinally to launch, which
 * show and hide a dialog loading state.
 */
package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import paging.PageList
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.base.viewmodel.LoadingState
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.google.gson.reflect.TypeToken
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.google.gson.Gson
import request.RequestFactory
import result.handleResult
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class MusicVipViewModel : BaseViewModel() {

    val vipPayList: MutableLiveData<List<VipPayBean>> by lazy { MutableLiveData() }
    val vipClassifyList: MutableLiveData<List<VipClassifyBean>> by lazy { MutableLiveData() }
    val resultMap: MutableLiveData<Map<String, Any?>> by lazy { MutableLiveData() }
    val stringData: MutableLiveData<String> by lazy { MutableLiveData() }

    fun getMusicVipType() {
        launch({
            val result = RequestExecutor(
                RequestFactory.get(ApiUrls.musicVipType()).build(),
                ResponseParser<Map<String, Any>>(typeOf<Map<String, Any>>().javaType)
            ).execute()
            // the plans under "list", the rules page under "ruleUrl"
            val gson = Gson()
            // The response is parsed as an untyped map, so "list" is written back to JSON and read
            // again with VipClassifyTypeToken to get typed VipClassifyBean objects; if the key is
            // absent, Gson turns the null into the JSON text null and reads back a null list.
            vipClassifyList.value = gson.fromJson(gson.toJson(result["list"]), VipClassifyTypeToken().type)
            // A missing "ruleUrl" key yields null here rather than an error.
            stringData.value = result["ruleUrl"] as String?
        })
    }

    fun fetchVipPayTypes() {
        launch({
            vipPayList.value = handleResult(
                RequestExecutor(
                    RequestFactory.get(ApiUrls.vipPayType()).build(),
                    ResponseParser<PageList<VipPayBean>>(typeOf<PageList<VipPayBean>>().javaType)
                ).execute()
            )
        })
    }

    fun startPay(vipType: VipClassifyBean, payType: VipPayBean) {
        launch({
            // Promotion codes are sent as one pipe-separated string, so codes A and B become
            // "A|B"; with no promotions list the value is null.
            val promotions = vipType.promotions?.joinToString("|") { it.promotionCode }
            val params = RequestFactory.post(ApiUrls.vipOrder())
                .add("ProductID", vipType.packageId)
                .add("SysName", payType.payType)
                .add("Promotions", promotions)
            // The whole response map is published without checking its contents.
            resultMap.value = (
                RequestExecutor(
                    params.build(),
                    ResponseParser<Map<String, Any>?>(typeOf<Map<String, Any>?>().javaType)
                ).execute()
            )
        }, onStart = {
            showLoading(LoadingState.LoadingType.TYPE_DIALOG)
        }, onFinally = {
            hideLoading()
        })
    }

    /**
     * The subclass keeps the generic type List<VipClassifyBean> available at runtime, which Gson
     * needs to build typed list elements.
     */
    private class VipClassifyTypeToken : TypeToken<List<VipClassifyBean>>()
}
