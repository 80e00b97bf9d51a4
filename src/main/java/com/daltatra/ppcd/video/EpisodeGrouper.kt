/*
 * Splits an episode list into display groups for an episode picker and marks which groups hold the
 * current episode. groupEpisodes picks a builder by type, and both builders append into a fresh
 * outList. Chunk mode cuts the list into runs of up to 50 and names each run by its first and last
 * titles. Year mode gathers items by the year from an 8-digit date in their titles, and puts
 * undated items in a trailing 其他 group.
 */
package com.daltatra.ppcd.video

import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.video.bean.VideoGroupBean
import java.util.regex.Pattern

/**
 * 选集分组：type 为 1 时按 50 集分块，否则按标题中的日期年份分组；并根据当前播放集设置展开。
 */
object  EpisodeGrouper {

    /** 每组最多集数 */
    private const val VIDEO_PAGE_SIZE = 50

    /**
    * 按 50 集分块：生成「起始集 - 结束集」分组。
    */
    private fun buildChunkGroups(outList: MutableList<VideoGroupBean>, list: List<VideoBaseBean>, uniqueId: Int) {
        // Ceiling division: 120 items give 2 full pages plus 1, so 3 groups. An empty list gives 0
        // groups and no output.
        val groupSizes = if (list.size % VIDEO_PAGE_SIZE == 0) {
            list.size / VIDEO_PAGE_SIZE
        } else {
            list.size / VIDEO_PAGE_SIZE + 1
        }
        for (k in 0 until groupSizes) {
            val videoBaseBean = VideoGroupBean()
            val start = k * VIDEO_PAGE_SIZE
            var end = start + VIDEO_PAGE_SIZE
            if (end > list.size) {
                end = list.size
            }
            // subList is a view over the input, so the groups share items with list. For 120 items
            // the last group covers indices 100 until 120.
            val videoBaseBeanList = list.subList(start, end)
            var startTitle: String = videoBaseBeanList.get(0).episodeTitle ?: ""
            var endTitle: String = ""
            if (videoBaseBeanList.get(videoBaseBeanList.size - 1).episodeTitle != null) {
                endTitle = videoBaseBeanList.get(videoBaseBeanList.size - 1).episodeTitle ?: ""
            }
            // The name takes the text before the first hyphen of the first title and after the
            // first hyphen of the last title, so titles 1-2 and 49-50 give 1 - 50集.
            if (startTitle.isNotEmpty() && startTitle.indexOf("-") != -1) {
                startTitle = startTitle.substring(0, startTitle.indexOf("-"))
            }
            if (endTitle.isNotEmpty() && endTitle.indexOf("-") != -1) {
                endTitle = endTitle.substring(endTitle.indexOf("-") + 1)
            }
            videoBaseBean.groupName = "$startTitle - ${endTitle}集"
            videoBaseBean.itemList = videoBaseBeanList
            outList.add(videoBaseBean)
        }
    }

    /**
     * 从标题中的 8 位日期取出年份；标题为空返回空串，找不到日期返回「其他」。
     */
    private fun extractYear(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        // The first run of eight digits is taken and its first four are kept: 20230115期 gives
        // 2023.
        val pattern = Pattern.compile("\\d{8}")
        val matcher = pattern.matcher(text)
        return if (matcher.find()) matcher.group().substring(0, 4) else "其他"
    }

    private fun groupByYear(outList: MutableList<VideoGroupBean>, list: List<VideoBaseBean>, uniqueId: Int) {
        val otherList = ArrayList<VideoBaseBean>()
        val otherBean = VideoGroupBean()
        // Fewer than 50 items stay in one unnamed group that holds the input list itself.
        if (list.size < VIDEO_PAGE_SIZE) {
            val video = VideoGroupBean()
            video.itemList = list
            outList.add(video)
            return
        }
        for (videoBaseBean in list) {
            // Null or empty titles give an empty year, so they form a group named with the empty
            // string rather than joining 其他.
            val year = extractYear(videoBaseBean.episodeTitle)
            if (year == "其他") {
                otherList.add(videoBaseBean)
                continue
            }
            val videoBaseBeanList = ArrayList<VideoGroupBean>()
            for (tempBean in outList) {
                if (tempBean.groupName == year) {
                    videoBaseBeanList.add(tempBean)
                }
            }
            if (videoBaseBeanList.isEmpty()) {
                val video = VideoGroupBean()
                val items = ArrayList<VideoBaseBean>()
                items.add(videoBaseBean)
                video.itemList = items
                video.groupName = year
                outList.add(video)
                continue
            }
            // When an item is added to an existing year, that group is swapped for a new bean
            // holding the same list at the same position. Groups stay in the order in which each
            // year first appears.
            val video = VideoGroupBean()
            video.groupName = year
            for (i in outList.indices) {
                if (outList[i].groupName == year) {
                    val tempList = outList[i].itemList
                    tempList?.add(videoBaseBean)
                    video.itemList = tempList
                    outList[i] = video
                    break
                }
            }
        }
        // 其他 always comes after every year group.
        if (otherList.isNotEmpty()) {
            otherBean.groupName = "其他"
            otherBean.itemList = otherList
            outList.add(otherBean)
        }
    }

    fun groupEpisodes(type: Int, list: List<VideoBaseBean>, uniqueId: Int): List<VideoGroupBean> {
        val outList = ArrayList<VideoGroupBean>()
        if (type == 1) {
            buildChunkGroups(outList, list, uniqueId)
        } else {
            groupByYear(outList, list, uniqueId)
        }
        for (item in outList) {
            var expand = false
            val itemList = item.itemList
            // A group expands only if one of its items has a matching uniqueID. If nothing
            // matches, every group stays collapsed.
            if ((itemList?.indexOfFirst { it.uniqueID == uniqueId } ?: -1) != -1) expand = true
            item.expand = expand
        }
        return outList
    }
}
