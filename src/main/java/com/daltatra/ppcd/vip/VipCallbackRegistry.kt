package com.daltatra.ppcd.vip

import java.util.WeakHashMap

/**
 * The VipEventListener of each host of the VIP plans (e.g. OpenVipDialog), by host; the plans
 * fragment finds its host's listener here. Hosts are held weakly.
 */
object VipCallbackRegistry {
    private val listeners = WeakHashMap<Any, VipEventListener>()

    fun setVipEventListener(host: Any, listener: VipEventListener) {
        listeners[host] = listener
    }

    fun getVipEventListener(host: Any?): VipEventListener? = host?.let { listeners[it] }
}
