/*
 * Holds a public key string and a list of private key strings, both empty by default.
 */
package com.daltatra.ppcd

import com.daltatra.library.base.BaseBean

class RsaKeyBean : BaseBean() {
    var publicKey:String = ""
    var privateKey:List<String> = listOf()
}
