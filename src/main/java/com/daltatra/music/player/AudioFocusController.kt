/*
 * Turns system audio focus changes into four callbacks for a player. requestFocus asks for lasting
 * focus on the music stream and reports whether it was granted at once. The system then calls
 * onAudioFocusChange on this same object, which passes each kind of change to the optional
 * FocusCallback. abandonFocus must be given this same listener to release the request.
 */
package com.daltatra.music.player

import android.content.Context
import android.media.AudioManager

class AudioFocusController(
    context: Context,
    private val callback: FocusCallback?
) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * 请求音频焦点，返回是否成功
     */
    fun requestFocus(): Boolean {
        val result = audioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * 放弃音频焦点
     */
    fun abandonFocus() {
        audioManager.abandonAudioFocus(this)
    }

    /**
     * 焦点变化回调
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Focus codes other than these four fall through with no effect, and with a null callback
        // every branch does nothing.
        when (focusChange) {
            // 获得焦点
            AudioManager.AUDIOFOCUS_GAIN -> {
                callback?.onFocusGain()
            }

            // 长时间丢失焦点
            AudioManager.AUDIOFOCUS_LOSS -> {
                callback?.onFocusLoss()
            }

            // 短暂丢失焦点
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                callback?.onTransientLoss()
            }

            // 短暂丢失但可以降低音量继续播放
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                callback?.onDuck()
            }
        }
    }

    interface FocusCallback {
        fun onFocusGain()
        fun onFocusLoss()
        fun onTransientLoss()
        fun onDuck()
    }
}
