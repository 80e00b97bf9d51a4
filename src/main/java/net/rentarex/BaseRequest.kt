/*
 * Base type for the request wrappers; each subclass passes its URL to this constructor.
 */
package net.rentarex

abstract class BaseRequest : RequestSource {

    constructor(url: String)
}
