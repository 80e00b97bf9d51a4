/*
 * Builds advertisement danmaku (barrage) entries from an advert list, placing up to 15 ads at
 * one-minute steps inside every full 15-minute block of a video. Callers set the list and the
 * running flag first. generateBarrages returns null unless both are set and the duration is
 * positive. The enabled flag is only stored and read back through getEnabled.
 */
package app.ad.player

import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.bean.BarrageBean

/**
 * 广告弹幕生成器：根据广告列表按规则生成弹幕。
 */
class BarrageGenerator {

    private var advertList: List<AdvertBean>? = null
    /**
     * Holds the start second of each entry produced by the latest generateBarrages call.
     */
    private val barrages: MutableList<Long> = ArrayList()
    private var enabled = false
    private var running = false

    fun reset() {
        enabled = false
        running = false
        advertList = null
    }

    fun setAdvertList(list: List<AdvertBean>?) {
        advertList = list
    }

    fun setEnabled(isEnable: Boolean) {
        enabled = isEnable
    }

    fun setRunning(run: Boolean) {
        running = run
    }

    fun getEnabled(): Boolean {
        return enabled
    }

    /**
     * The ads fill the end of each block. With 3 ads and 40 min (2,400,000 ms), allMin is 2
     * rounds, giving ads at minutes 13, 14, 15, 28, 29 and 30. With 15 ads, minutes 1 to 15 of
     * each block are used. Videos under 15 min get an empty list.
     */
    fun generateBarrages(durationMs: Long): List<BarrageBean>? {
        if (advertList.isNullOrEmpty() || durationMs <= 0 || !running) return null
        val barrageList = ArrayList<BarrageBean>()
        val count = advertList!!.size
        val needNum = if (count > 15) 15 else count
        val allMin = durationMs / (15 * 60 * 1000)
        barrages.clear()
        for (i in 0 until allMin) {
            for (j in 0 until needNum) {
                val advertBean = advertList!![j]
                // The title splits on # into nickname, remark and button text; missing parts stay
                // empty, and parts after the third are ignored.
                val list = advertBean.title?.split("#")

                var nickname = ""
                var remark = ""
                var adButtonTitle = ""
                if (!list.isNullOrEmpty()) {
                    for ((idx, s) in list.withIndex()) {
                        when (idx) {
                            0 -> nickname = s
                            1 -> remark = s
                            2 -> adButtonTitle = s
                        }
                    }
                }

                val startSec = (i * 15 + (15 - needNum + j + 1)) * 60
                barrages.add(startSec)
                val bean = BarrageBean()
                bean.setColor("#ffffff")
                bean.setContxt(remark)
                bean.setNickName(nickname)
                bean.setGuid(advertBean.bannerId.toString())
                bean.setPosition(0)
                bean.setType(2)
                bean.setSecond(startSec)
                // Replaces the guid set above with one made unique per block and slot, such as
                // bannerId_1_2.
                bean.setGuid(advertBean.bannerId.toString() + "_" + i + "_" + j)
                bean.setAdvertButtonDesc(adButtonTitle)
                bean.setDrawCoin(advertBean.isDrawCoin)
                bean.setAdvert(true)
                bean.setAvatar(advertBean.showURL)
                bean.setAdvertId(advertBean.bannerId)
                bean.setAdvertCallback(advertBean.viewURL)
                bean.setAdvertLinkUrl(advertBean.linkURL)
                barrageList.add(bean)
            }
        }
        return barrageList
    }

    companion object
}
