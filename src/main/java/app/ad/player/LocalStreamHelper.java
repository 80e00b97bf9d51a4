/*
 * Turns a video's finished offline download into a playable URL served by a local proxy.
 * buildLocalUrl first checks hasLocalFile, then looks up download progress by the video's episode
 * key. Only when that download is finished and its file still exists does it start the proxy on
 * port 8080 and build a URL that carries the encoded file path. The server is kept in a field so
 * release can stop it later; release also blanks the video's file path. setVideo replaces the
 * video used by later calls.
 */
package app.ad.player;

import android.net.Uri;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.daltatra.ppcd.bean.VideoBaseBean;

import java.io.File;
import java.net.URLEncoder;

import app.proxy.FileStreamHandler;
import app.proxy.ProxyServer;

/**
 * 离线缓存文件播放
 */
public final class LocalStreamHelper {

    //离线文件代理服务
    private ProxyServer server;

    private VideoBaseBean video;

    public LocalStreamHelper(VideoBaseBean video) {
        this.video = video;
    }

    /**
     * 获取离线缓存文件路径
     * @return 若有离线缓存则返回，无则返回null
     */
    public final String buildLocalUrl() {
        try {
            VideoBaseBean baseBean = video;
            if (hasLocalFile()) { // 是否有本地缓存下载数据
                // A null video does not get here, since hasLocalFile treats it as false.
                Progress p = DownloadManager.getInstance().get(baseBean != null ? baseBean.getEpisodeKey() : null); // 从下载进度管理器中获取该视频的下载进度信息
                if (p != null && p.status == Progress.FINISH && new File(p.filePath).exists()) {//下载完成且存在
                    // The server is stored in the field before it is started, so a later release
                    // stops this same instance.
                    ProxyServer server = this.server = ProxyServer.Companion.getInstance();
                    if (server != null) {//启动离线文件代理服务
                        server.start(new FileStreamHandler(), 8080); //文件流处理器，端口8080
                    }
                    // The path is sent as a query value, so it is URL-encoded as UTF-8; for
                    // example, /a b.mp4 becomes path=%2Fa+b.mp4.
                    String playUrl = "" + (server != null ? server.getUrl() : null) + "/?path=" + URLEncoder.encode(p.filePath, "UTF-8");
                    // URLEncoder.encode做URL 编码，就跟浏览器里地址编码一样，避免链接不合法
                    return Uri.parse(playUrl).toString();
                }
            }

            // Reached when no file path is set, no progress record exists, the download is
            // unfinished, or the file is gone from disk.
            return null;
        } catch (Throwable e) {
            // Any checked exception, such as the one declared by URLEncoder.encode, is thrown
            // as-is rather than wrapped, even though the method declares none.
            throw rethrow(e);
        }
    }

    /**
     * 是否有离线文件
     * @return 有：true
     */
    public final boolean hasLocalFile() {
        VideoBaseBean baseBean = video;
        CharSequence filePath = baseBean != null ? baseBean.getFilePath() : null;
        // True only when a video is set and its file path is non-empty.
        return baseBean != null && !(filePath == null || filePath.length() == 0);
    }

    public final void release() {//回收
        VideoBaseBean baseBean = video;
        if (baseBean != null) {
            // Blanking the path makes hasLocalFile false, so buildLocalUrl returns null until a
            // new path or a new video is set.
            baseBean.setFilePath("");
        }
        ProxyServer server = this.server;
        if (server != null) {//停止服务
            server.stop();
        }
    }

    public final void setVideo(VideoBaseBean video) {
        this.video = video;
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
