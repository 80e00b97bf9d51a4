/*
 * Groups a VIP category's classify entries and pay types with its id, name, style type and remark.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean

import java.io.Serializable

data class VipCategoryBean(
    val remark: String?,
    val id: Int,
    val styleType: Int,
    val name: String?,
    val data: List<VipClassifyBean>?,
    val payTypes: List<VipPayBean>?
) : Serializable
