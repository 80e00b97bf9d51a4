/*
 * Fetches one singer's information by key and publishes it through singerLiveData; the request
 * runs inside the base class's launch block and is parsed with a reflected SingerInfo type.
 */
package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import request.RequestFactory
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.music.SingerInfo

@OptIn(ExperimentalStdlibApi::class)
class SingerViewModel : BaseViewModel() {

    /** 当前歌手信息 */
    val singerLiveData: MutableLiveData<SingerInfo> by lazy { MutableLiveData() }

    /** 根据歌手键拉取信息 */
    fun loadSinger(singerKey: String) {
        // singerLiveData is set only after execute returns, so a failed request leaves the previous
        // singer in place.
        launch({
            // The key goes out as the "key" query parameter, and execute returns the parsed
            // SingerInfo, which is held in a local before being published.
            val singer = RequestExecutor(
                RequestFactory.get(ApiUrls.singer())
                    .add("key", singerKey)
                    .build(),
                ResponseParser<SingerInfo>(typeOf<SingerInfo>().javaType)
            ).execute()
            singerLiveData.value = singer
        })
    }
}
