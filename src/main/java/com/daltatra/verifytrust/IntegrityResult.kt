/*
 * Holds the pass flag and a detail string, which stays empty unless set.
 */
package com.daltatra.verifytrust

class IntegrityResult(var passed: Boolean) {

    var detail = ""
}
