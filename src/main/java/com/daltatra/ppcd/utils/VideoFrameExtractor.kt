/*
 * Opens a video with one shared MediaMetadataRetriever when constructed and caches its duration
 * and a key derived from the file path. Cover and multi-frame requests both go through
 * extractFrameAt, which grabs the closest frame, saves it as a JPEG in the cache directory named
 * by key and index, and steps forward in 100 ms increments while no frame comes back. Size and
 * duration queries read metadata from the same retriever. Callers must call release() when
 * finished; only a failed setDataSource releases the retriever on its own.
 */
package com.daltatra.ppcd.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Base64
import com.blankj.utilcode.util.ImageUtils
import com.daltatra.library.utils.StoragePaths
import java.io.File

/**
 * 视频帧提取工具类
 * 用于提取视频的预览帧图片
 */
class VideoFrameExtractor(filePath: String) {

    /**
     * Shared by every extraction and metadata call, so it must stay open until release() is
     * called.
     */
    private val retriever = MediaMetadataRetriever()

    private val videoKey: String

    private val duration: Long

    init {
        try {
            retriever.setDataSource(filePath)
        } catch (e: Exception) {
            retriever.release()
            throw e
        }
        // URL-safe, unwrapped Base64 of the path gives the same file-name prefix for the same path
        // on every run, with no line breaks in the name.
        videoKey = Base64.encodeToString(filePath.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        // Milliseconds; if the metadata is missing this is 0, so extractFrameAt stops after its
        // first 100 ms step.
        duration =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: 0L
    }

    /**
     * 获取视频封面（第一帧）
     */
    fun getCoverFrame(): String? = extractFrameAt(0, 0)

    /**
     * 通用帧提取：在指定时间点提取帧，空帧自动跳转
     */
    private fun extractFrameAt(timeUs: Long, index: Int): String? {
        var currentTimeUs = timeUs
        var path = saveFrame(
            retriever.getFrameAtTime(
                currentTimeUs,
                MediaMetadataRetriever.OPTION_CLOSEST
            ), index
        )
        // Retries while saveFrame returns null, meaning the frame was null. With a duration of
        // 1000 ms and a start of 0, it tries 0, 100000, … 1000000 µs; at 1100000 it exceeds
        // 1000000 and returns null.
        while (path.isNullOrEmpty()) {
            currentTimeUs += 100 * 1000 // 每次递增 100 000 微秒 (100ms)
            // duration 以毫秒计，currentTimeUs 以微秒计
            if (currentTimeUs > duration * 1000) {
                return path
            }
            path = saveFrame(
                retriever.getFrameAtTime(
                    currentTimeUs,
                    MediaMetadataRetriever.OPTION_CLOSEST
                ), index
            )
        }

        return path
    }

    /**
     * 保存帧 Bitmap 到固定文件路径
     */
    private fun saveFrame(bitmap: Bitmap?, index: Int): String? {
        // A null result is the signal that makes extractFrameAt advance to a later time.
        if (bitmap == null) return null
        // The path depends only on the key and index, so a later save with the same index
        // overwrites the earlier file.
        val path = buildFramePath(index)
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
        return path
    }

    /**
     * 根据视频key构建帧缓存文件路径
     * 格式：[cacheDir]/{videoKey}_{index}.jpg
     */
    private fun buildFramePath(index: Int): String =
        StoragePaths.cacheDir() + File.separator + "$videoKey" + "_" + "$index" + ".jpg"

    /**
     * 释放資源
     */
    fun release() {
        retriever.release()
    }

    /**
     * 获取视频分辨率
     * @return IntArray [宽度, 高度]
     */
    fun getVideoSize(): IntArray {
        val rotation =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
                ?: 0
        val width =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val height =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0

        // A 90 or 270 rotation swaps the axes; for example, 1920x1080 with rotation 90 returns
        // [1080, 1920].
        return if (rotation == 0 || rotation == 180) {
            intArrayOf(width, height)
        } else {
            intArrayOf(height, width)
        }
    }

    fun getDuration(): Int {
        // Reads the metadata again instead of using the cached field, and parses it as an Int. A
        // null or non-numeric value throws inside the try and yields 0.
        return try {
            Integer.parseInt(
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 提取多个帧
     * @param count 提取帧数
     * @return 帧图片路径列表
     */
    fun extractFrames(count: Int): List<String> {
        val durationMs = duration
        // Integer division. With duration 10000 and count 4, the interval is 2500, giving times 0,
        // 2500000, 5000000 and 7500000 µs.
        val intervalMs = durationMs / count
        val result = mutableListOf<String>()

        for (i in 0 until count) {
            // Int times Long gives a Long, so the microsecond value is computed in 64 bits.
            val timeUs = i * intervalMs * 1000
            val path = extractFrameAt(timeUs, i)
            // Frames that never yield a bitmap are dropped, so the list can be shorter than count.
            // File indices still follow i.
            if (!path.isNullOrEmpty()) result.add(path)
        }

        return result
    }
}
