/*
 * Gson model of one playable source of a track: a network mediaUrl, an optional local filePath and
 * lyrics. getDefaultPlayUrl turns the source into a URL and prefers the local file. A local file
 * is served through ProxyServer, which is stopped first and then started on port 8080.
 */
package app.music

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.daltatra.library.base.BaseBean
import java.net.URLEncoder
import app.proxy.ProxyServer
import app.proxy.FileStreamHandler

class PlaySource : BaseBean() {

    @SerializedName("key")
    var key: String? = null

    @SerializedName("mediaKey")
    var mediaKey: String? = null

    @SerializedName("mediaUrl")
    var mediaUrl: String? = null
        private set

    @SerializedName("lrcUrl")
    var lrcUrl: String? = null

    @SerializedName("type")
    var type: Int = 0
        private set

    @SerializedName("typeName")
    var typeName: String? = null

    @SerializedName("isDefault")
    var isDefault: Boolean = false

    @SerializedName("duration")
    var duration: Int = 0
        private set

    @SerializedName("songType")
    var songType: Int = 0

    // 额外字段：本地缓存路径
    var filePath: String? = null


    /** 是否是付费歌曲  */
    val isVipSong: Boolean
        get() {
            return this.songType == 1
        }

    /**
     * Returns null only when mediaUrl and filePath are both null or empty. For example, mediaUrl
     * "" with a null filePath gives null, and a null mediaUrl with a filePath gives a proxy URL.
     */
    fun getDefaultPlayUrl(httpServer: ProxyServer): String? {
        return if (this.mediaUrl.isNullOrEmpty() && this.filePath.isNullOrEmpty()) {
            null
        } else {
            // The stop runs before either branch, so returning mediaUrl leaves the server stopped.
            httpServer.stop()
            return if (this.filePath.isNullOrEmpty()) {
                // 没有本地文件时直接使用网络地址
                this.mediaUrl
            } else {
                // 通过本地服务播放本地文件
                httpServer.start(FileStreamHandler(), 8080)
                // The file path is form-encoded as UTF-8 into the path query parameter of the
                // proxy URL.
                return Uri.parse("${httpServer.getUrl()}/?path=${
                    URLEncoder.encode(this.filePath, "UTF-8")
                }").toString()
            }
        }
    }
}
