/*
 * Wraps the object that n_2.h returns for a URL. addParam and addParams pass their values to it
 * and return this, so calls can be chained. request() hands the wrapped object out.
 */
package net.rentarex

import mc.n_2
import mc.r_2

class GetRequest : BaseRequest {

    private val request: r_2

    constructor(url: String) : super(url) {
        this.request = n_2.h(url)
    }

    fun addParam(key: String, value: Any?): GetRequest {
        request.o(key, value)
        return this
    }

    fun addParams(params: MutableMap<*, *>?): GetRequest {
        params?.let {
            // A null map is skipped, and the map is cast unchecked to Map<String?, Any?>.
            request.p(it as Map<String?, Any?>)
        }
        return this
    }

    override fun request(): r_2 {
        return request
    }
}
