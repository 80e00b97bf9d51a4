/*
 * Describes one subtitle track: its body uri, language and switching key.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * Fields start empty or false, so none is ever null.
 */
class VideoTrackBean : BaseBean() {
    /**
     * 字幕body的uri
     */
    var uri: String = ""

    /**
     * 字幕类型",en,fr,sp...	{"default":false,"language":"none","key":"none"}
     */
    var language: String = ""

    /**
     * 客户端切换字幕用的key
     */
    var key: String = ""

    var default: Boolean = false
}
