/*
 * Carries a title row's type, name and optional callback; the type accepts any value.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

import action.ActionCallback

class ItemTitleBean(val type: Any, val itemName: String, val action: ActionCallback?) : BaseBean()
