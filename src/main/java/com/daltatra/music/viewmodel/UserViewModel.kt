/*
 * Fetches the current user's profile with no parameters and publishes it through userLiveData from
 * inside the base class's launch block.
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
import app.music.UserProfile

@OptIn(ExperimentalStdlibApi::class)
class UserViewModel : BaseViewModel() {

    /** 当前用户信息 */
    val userLiveData: MutableLiveData<UserProfile> by lazy { MutableLiveData() }

    /** 拉取用户信息 */
    fun loadUser() {
        launch({
            // The parser is declared with a nullable UserProfile type, so the value published to
            // userLiveData is not guaranteed to be non-null.
            userLiveData.value = RequestExecutor(
                RequestFactory.get(ApiUrls.user()).build(),
                ResponseParser<UserProfile?>(typeOf<UserProfile?>().javaType)
            ).execute()
        })
    }
}
