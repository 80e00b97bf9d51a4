package com.base.library.net.parser

import model.ApiResponse
import okhttp3.Response
import app.convert.convertBodyKotlin
import app.error.ServerException
import java.lang.reflect.Type

/**
 * 结果解析
 */
open class ResponseParser<T> constructor(type: Type) : nc.a_2<T>(type) {

    /** The envelope ApiResponse<T>, whose data is the result; a code other than 0 throws. */
    open fun parse(response: Response): T {
        // types comes from the base constructor.
        val body = response.convertBodyKotlin(ApiResponse::class, *types) as ApiResponse<*>
        if (body.code != 0) throw ServerException(body.code, body.msg)
        @Suppress("UNCHECKED_CAST")
        return body.data as T
    }
}
