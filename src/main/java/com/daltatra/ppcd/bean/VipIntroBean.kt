/*
 * Describes one VIP privilege with text and image fields.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * Image fields are Ints starting at 0; text fields start empty.
 */
class VipIntroBean : BaseBean() {

    /**
     * 标题
     */
    var itemName = ""

    /**
     * 特权简介
     */
    var itemSubDes = ""

    /**
     * 特权详情
     */
    var itemDetail = ""

    /**
     * 特权背景图片
     */
    var detailImage = 0

    /**
     * 特权小icon
     */
    var detailIcon = 0

    /**
     * 特权背景图
     */
    var itemImage = 0
}
