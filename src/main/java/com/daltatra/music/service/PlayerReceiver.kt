/*
 * Maps media-button presses and the app's own broadcast actions onto calls on the shared
 * PlayerManager. Media buttons arrive with their KeyEvent in the extras, while other intents are
 * told apart by action string. The collect action is passed on to PlayerService as an intent extra
 * rather than handled here.
 */
package com.daltatra.music.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import com.daltatra.music.player.PlayerManager

class PlayerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // 首先判断是否是【媒体按钮】事件，在其中处理判断到的动作
        if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
            val extras = intent.extras ?: return
            val keyEvent = extras[Intent.EXTRA_KEY_EVENT] as KeyEvent?
            if (keyEvent == null) {
                return
            }
            // Only the key-down half of each press acts, so one press does not fire a second time
            // on key up.
            if (keyEvent.action != KeyEvent.ACTION_DOWN) return
            when (keyEvent.keyCode) {
                // A headset hook press toggles play and pause, the same as the play/pause key.
                KeyEvent.KEYCODE_HEADSETHOOK,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> PlayerManager.instance. togglePlayPause()
                KeyEvent.KEYCODE_MEDIA_STOP -> PlayerManager.instance.stop()
                KeyEvent.KEYCODE_MEDIA_NEXT -> PlayerManager.instance.playNext()
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> PlayerManager.instance.playPrevious()
                KeyEvent.KEYCODE_MEDIA_PAUSE -> PlayerManager.instance.pause()
                KeyEvent.KEYCODE_MEDIA_PLAY -> PlayerManager.instance.play()
                else -> {}
            }
        } else {
            if ("music.player.play" == intent.action!!) {
                PlayerManager.instance.togglePlayPause()
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                PlayerManager.instance.pause()
            }else if ("music.player.next" == intent.action) {
                PlayerManager.instance.playNext()
            }  else if ("music.player.close" == intent.action) {
                PlayerManager.instance.stop()
            }else if ("music.player.previous" == intent.action) {
                PlayerManager.instance.playPrevious()
            } else if ("music.player.collect" == intent.action) {
                // PlayerService reads this extra in onStartCommand and loads extra media data for
                // the current track.
                val serviceIntent = Intent(context, PlayerService::class.java)
                serviceIntent.putExtra("music.player.collect", true)
                context.startService(serviceIntent)
            }
        }
    }
}
