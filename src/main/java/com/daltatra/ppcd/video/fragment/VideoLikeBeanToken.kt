/*
 * Gson type token that captures the nullable VideoLikeBean type for parsing.
 */
package com.daltatra.ppcd.video.fragment

import com.google.gson.reflect.TypeToken
import com.daltatra.ppcd.bean.VideoLikeBean

class VideoLikeBeanToken internal constructor() : TypeToken<VideoLikeBean?>()
