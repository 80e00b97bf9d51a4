package paging

import com.daltatra.library.base.BaseBean

/**
 * A list answer: the server's data {"list":[…]}.
 */
class PageList<T> : BaseBean() {
    var list: List<T>? = null
}
