/*
 * Holds an invite result's nickname, account name and text, each starting empty.
 */
package com.daltatra.ppcd.bean

class InviteResultBean {
    var nickName = ""
    var accountName = ""
    var context = ""
}
