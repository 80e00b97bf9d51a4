package api

import com.daltatra.library.network.BaseUrls

/**
 * The pay screens' order endpoints on the stored API base URL.
 */
object ApiConfig {
    private fun url(path: String) = BaseUrls.getBaseUrl() + path

    /** Cancels an unpaid VIP order ("order", and "status", the reason). */
    fun cancelOrderUrl() = url("vip/order/cancel")
}
