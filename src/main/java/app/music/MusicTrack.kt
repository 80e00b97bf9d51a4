/*
 * Gson model of one song, plus client fields such as play state, download time and play sources.
 * showNewTag and isVipSong are computed from those fields. getDefaultPlayUrl and defaultLrcUrl
 * choose the same entry of playList: the first source marked isDefault, or else the first source.
 * getDefaultPlayUrl also stops ProxyServer, and starts it again only when the chosen source has a
 * local file.
 */
package app.music

import android.net.Uri
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import com.daltatra.library.base.BaseBean
import app.proxy.FileStreamHandler
import app.proxy.ProxyServer
import java.net.URLEncoder

open class MusicTrack : BaseBean() {

    @SerializedName("id")
    val id: Int = -1

    @SerializedName("key")
    val key: String = ""

    @SerializedName("isShow")
    val isShow: Int = 1

    @SerializedName("mediaKey")
    var mediaKey: String? = null

    @SerializedName("parentKey")
    var parentKey: String? = null

    @SerializedName("songKey")
    var songKey: String? = null

    @SerializedName("singerKey")
    var singerKey: String? = null

    /**
     * The private setter makes this read-only to callers. Gson writes the field directly when it
     * parses, and the same holds for the other private-set fields.
     */
    @SerializedName("url")
    var url: String? = null
        private set

    @SerializedName("lrcUrl")
    var lrcUrl: String? = null
        private set

    @SerializedName("type")
    var type: Int = 0
        private set

    @SerializedName("typeName")
    var typeName: String? = null
        private set

    @SerializedName("musicName")
    var musicName: String? = null

    @SerializedName("singerName")
    var singerName: String? = null

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("songImage")
    var songImage: String? = null

    @SerializedName("singerImage")
    var singerImage: String? = null

    @SerializedName("musicFirstChar")
    var musicFirstChar: String? = null
        private set

    @SerializedName("singerFirstChar")
    var singerFirstChar: String? = null
        private set

    @SerializedName("fileName")
    var fileName: String? = null

    @SerializedName("isCollected")
    var isCollected: Boolean = false

    @SerializedName("extName")
    var extName: String? = null
        private set

    @SerializedName("hot")
    var hot: Int = 0

    @SerializedName("lyric")
    var lyric: String? = null

    @SerializedName("songType")
    var songType: Int = 0 // 歌曲类型，1 付费

    // 是否正在播放
    var isPlaying: Boolean = false

    /** 是否是新下载的歌曲  */
    var isNewDownload: Boolean = false
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis in showNewTag.
     */
    var downloadTime: Long = 0
    var orderId: Int = 0
    var playerPosition: Long = 0 // 播放器进度
    var totalTime: Long = 0 // 总时长
    var localLrcPath: String? = null
    var filePath: String? = null // 本地文件路径
    /**
     * If this is null or empty, getDefaultPlayUrl and defaultLrcUrl both return null.
     */
    var playList: MutableList<PlaySource>? = null

    /** 显示新歌标签  */
    val showNewTag: Boolean
        get() {
            // The time since the download, in whole hours. For example, a download 23.9 hours ago
            // gives 23, which still shows the tag, while 30 hours gives 30, which hides it.
            val x = TimeUtils.getTimeSpan(
                System.currentTimeMillis(),
                this.downloadTime,
                60 * 60 * 1000
            )
            return x < 24 && this.isNewDownload
        }

    /** 是否是付费歌曲  */
    val isVipSong: Boolean
        get() {
            return this.songType == 1
        }

    /**
     * An empty or null playList returns null before the server is touched.
     */
    fun getDefaultPlayUrl(httpServer: ProxyServer): String? {
        return if (this.playList.isNullOrEmpty()) {
            null
        } else {
            // The server is stopped on every non-empty call. If the chosen source is a network
            // one, the server stays stopped.
            httpServer.stop()
            // The first isDefault source wins. If none is marked, index 0 is used.
            val source = this.playList?.find { it.isDefault } ?: this.playList!![0]
            return if (source.filePath.isNullOrEmpty()) {
                // 没有本地文件时直接使用网络地址
                source.mediaUrl
            } else {
                // 通过本地服务播放本地文件
                httpServer.start(FileStreamHandler(), 8080)
                // The path is URLEncoder form-encoded, so "/sdcard/a b.mp3" becomes
                // "%2Fsdcard%2Fa+b.mp3" in the path query parameter.
                return Uri.parse("${httpServer.getUrl()}/?path=${
                    URLEncoder.encode(source.filePath, "UTF-8")
                }").toString()
            }
        }
    }

    /**
     * Uses the same source choice as getDefaultPlayUrl, so the lyrics belong to the source that is
     * played.
     */
    val defaultLrcUrl: String?
        get() = if (this.playList.isNullOrEmpty()) {
            null
        } else {
            (this.playList?.find { it.isDefault } ?: this.playList!![0]).lrcUrl
        }

    /**
     * Nested tracks of the same type, read-only to callers.
     */
    @SerializedName("children")
    var children: MutableList<MusicTrack>? = null
        private set
}
