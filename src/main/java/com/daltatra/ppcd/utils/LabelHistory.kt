/*
 * Keeps a newest-first label history as one comma-joined preference string, stored under a key
 * suffixed with the logged-in user's id so each account has its own list; saveLabels writes it and
 * getScopedString reads the same key.
 */
package com.daltatra.ppcd.utils

import com.blankj.utilcode.util.SPUtils
import com.daltatra.library.utils.UserSession

object LabelHistory {

    fun saveLabels(label: String, uid: Int, key: String = "dynamicAndAlbumLabels") {
        // 保存标签
        if (label.isEmpty()) return

        val k = if (UserSession.isLogin()) key + UserSession.getUserInfo()?.id else key

        // 获取历史标签
        val tags = SPUtils.getInstance().getString(k)

        val labelList = ArrayList<String>()
        if (!tags.isNullOrEmpty()) {
            labelList.addAll(tags.split(","))
        }

        // 移除重复标签
        val curLabels = label.split("·").toMutableList()
        if (curLabels.isNotEmpty()) {
            labelList.removeAll(curLabels)
            curLabels.addAll(labelList)

            // 只保留20个标签
            val ret = if (curLabels.size > 20) curLabels.subList(0, 20) else curLabels
            SPUtils.getInstance().put(k, ret.joinToString(","))
        }
        // Reached only for a non-empty label, because of the early return above.
        SPUtils.getInstance().put("lastShortUpperId", uid)
    }

    fun saveFirstLabel(labels: String?, uid: Int) {
        val labelArray = labels?.split(",")?.firstOrNull() ?: ""
        // Records a label only when the list belongs to a user other than the one logged in; a
        // null list yields an empty label, which saveLabels ignores.
        if (UserSession.getUserInfo()?.id != uid) {
            saveLabels(labelArray, uid)
        }
    }

    fun getScopedString(key: String = "dynamicAndAlbumLabels"): String {
        val k = if (UserSession.isLogin()) key + UserSession.getUserInfo()?.id else key
        // 获取历史标签
        return SPUtils.getInstance().getString(k)
    }
}
