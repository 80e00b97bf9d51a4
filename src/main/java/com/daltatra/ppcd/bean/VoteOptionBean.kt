/*
 * One vote option: its title, vote count and id.
 */
package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

class VoteOptionBean : BaseBean() {

    /**
     * Only this class can set the id.
     */
    var id = 0
        private set

    /**
     * 选项标题
     */
    var option = ""

    /**
     * 投票多少次
     */
    var count = 0
}
