package model

/**
 * The server's envelope {"code":0,"msg":…,"data":…}; code 0 means success.
 */
class ApiResponse<T> {
    var code: Int = -1
    var msg: String? = null
    var data: T? = null
}
