/*
 * Wraps the object that n_2.l returns for a URL, passes it an optional JsonArray body, and exposes
 * it through request().
 */
package net.rentarex

import com.google.gson.JsonArray
import mc.n_2
import mc.p_2

class PostJsonArrayRequest : BaseRequest {

    private val request: p_2

    constructor(url: String) : super(url) {
        this.request = n_2.l(url)
    }

    fun withBody(body: JsonArray?): PostJsonArrayRequest {
        // A null body leaves the request untouched.
        body?.let {
            request.o(it)
        }
        return this
    }

    override fun request(): p_2 {
        return request
    }
}
