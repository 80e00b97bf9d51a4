/*
 * Gson type token capturing the nullable VideoLikeBean type for deserialization.
 */
package com.daltatra.ppcd.video.fragment

import com.google.gson.reflect.TypeToken
import com.daltatra.ppcd.bean.VideoLikeBean

class VideoDislikeBeanToken internal constructor() : TypeToken<VideoLikeBean?>()
