package com.daltatra.music.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiPaths
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import http.Http
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.music.UserProfile

@OptIn(ExperimentalStdlibApi::class)
class UserViewModel : BaseViewModel() {

    /** 当前用户信息 */
    val userLiveData: MutableLiveData<UserProfile> by lazy { MutableLiveData() }

    /** 拉取用户信息 */
    fun loadUser() {
        launch {
            userLiveData.value = RequestExecutor(
                Http.get(ApiPaths.user()).buildCall(),
                ResponseParser<UserProfile?>(typeOf<UserProfile?>().javaType)
            ).await()
        }
    }
}
