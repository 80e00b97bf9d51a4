package com.base.library.net.parser

import model.ApiResponse
import okhttp3.Response
import app.convert.b
import java.lang.reflect.Type

/**
 * 结果解析
 */
open class ResponseParser<T: ApiResponse> internal constructor(type: Type) : nc.a_2<T>(type) {

    open fun parse(response: Response): ApiResponse {
        // The result is ApiResponse whatever T is. types comes from the base constructor.
        return b(response, ApiResponse::class, *types)
    }
}
