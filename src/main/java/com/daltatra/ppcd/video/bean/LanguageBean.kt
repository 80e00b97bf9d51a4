/*
 * Mutable data holder with two strings, both empty until assigned.
 */
package com.daltatra.ppcd.video.bean

import com.daltatra.library.base.BaseBean

class LanguageBean : BaseBean() {
    var name = "" //语言名称

    var mediaKey = "" //请求key
}
