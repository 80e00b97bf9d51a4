package net.rentarex

/** What BaseRequest's subclasses hand out: the request built from their URL. */
interface RequestSource {
    fun request(): Any
}
