/*
 * Plays the feedback for a scan hit: a beep, a vibration, or both, each switched on by its own
 * setter before playFeedback is called. The beep comes from the raw sound resource when one is
 * set, through a new MediaPlayer that releases itself when it finishes. With no resource it falls
 * back to a 150 ms system beep from a ToneGenerator that is created once and then reused.
 */
package com.daltatra.barcode_scan.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** The beep and vibration when a code is taken. */
public class FeedbackManager {
    private final Context context;
    private boolean beepEnabled;
    private int beepSoundRaw;
    private boolean vibrateEnabled;
    private ToneGenerator toneGenerator;

    public FeedbackManager(Context context) {
        // Keeps the application context rather than the caller's, so a short-lived screen is not
        // held by this manager.
        this.context = context.getApplicationContext();
    }

    public void setBeepEnabled(boolean enabled) {
        this.beepEnabled = enabled;
    }

    public void setBeepSoundRaw(int raw) {
        this.beepSoundRaw = raw;
    }

    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
    }

    public void playFeedback() {
        if (beepEnabled) {
            // 0 means no raw resource is set, so the generated system tone is played instead.
            if (beepSoundRaw != 0) {
                MediaPlayer player = MediaPlayer.create(context, beepSoundRaw);
                if (player != null) {
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                }
            } else {
                if (toneGenerator == null) {
                    // Volume 80 on ToneGenerator's 0–100 scale; built on the first beep and kept
                    // for all later beeps.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            }
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200);
        }
    }
}
