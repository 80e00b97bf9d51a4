package result

import paging.PageList

/**
 * The items of a list answer; an answer without a list gives an empty one.
 */
fun <T> handleResult(result: PageList<T>?): List<T> = result?.list ?: emptyList()
