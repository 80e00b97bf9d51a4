/*
 * Wraps the object that n_2.k creates for a URL. addParam passes each pair to it and returns this,
 * and request() exposes it.
 */
package net.rentarex

import mc.n_2
import mc.q_2

class PostJsonRequest : BaseRequest {

    private val request: q_2

    constructor(url: String) : super(url) {
        this.request = n_2.k(url)
    }

    fun addParam(key: String, value: Any?): PostJsonRequest {
        request.o(key, value)
        return this
    }

    override fun request(): q_2 {
        return request
    }
}
