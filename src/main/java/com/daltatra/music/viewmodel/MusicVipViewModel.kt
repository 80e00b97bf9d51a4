package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.Urls
import bean.ListBean
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.google.gson.reflect.TypeToken
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import http.RestfulFactory
import result.handleResult
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Opt-in is required because KType.javaType is an experimental standard-library API.
 */
@OptIn(ExperimentalStdlibApi::class)
class MusicVipViewModel : BaseViewModel() {

    val vipPayList: MutableLiveData<List<VipPayBean>> by lazy { MutableLiveData() }
    val vipClassifyList: MutableLiveData<List<VipClassifyBean>> by lazy { MutableLiveData() }
    val resultMap: MutableLiveData<Map<String, Any?>> by lazy { MutableLiveData() }
    val stringData: MutableLiveData<String> by lazy { MutableLiveData() }

    fun getMusicVipType() {
        // typeOf keeps the generic arguments, so the parser gets the full Map<String, Any> type
        // instead of an erased Map class.
        launch(tryBlock = {
            handleResult(
                RequestExecutor(
                    RestfulFactory.get(Urls.musicVipType()).build(),
                    ResponseParser<Map<String, Any>>(typeOf<Map<String, Any>>().javaType)
                ).await()
            )
        })
    }

    fun fetchVipPayTypes() {
        // ListBean<VipPayBean> is passed as a full parameterized type, so list elements are parsed
        // as VipPayBean.
        launch(tryBlock = {
            vipPayList.value = handleResult(
                RequestExecutor(
                    RestfulFactory.get(Urls.vipPayType()).build(),
                    ResponseParser<ListBean<VipPayBean>>(typeOf<ListBean<VipPayBean>>().javaType)
                ).await()
            )
        })
    }

    fun startPay(vipType: VipClassifyBean, payType: VipPayBean) {
        // Promotion codes go out as one "|"-joined string, e.g. codes A and B give "A|B". Null
        // promotions send null and an empty list sends "".
        launch(tryBlock = {
            val promotions = vipType.promotions?.joinToString("|") { it.promotionCode }
            val params = RestfulFactory.post(Urls.vipOrder())
                .put("ProductID", vipType.packageId)
                .put("SysName", payType.payType)
                .put("Promotions", promotions)
            handleResult(
                RequestExecutor(
                    params.build(),
                    ResponseParser<Map<String, Any>?>(typeOf<Map<String, Any>?>().javaType)
                ).await()
            )
        }, doBegin = {
            showLoading()
        }, doLast = {
            hideLoading()
        })
    }

    private class VipClassifyTypeToken : TypeToken<List<VipClassifyBean>>()
}
