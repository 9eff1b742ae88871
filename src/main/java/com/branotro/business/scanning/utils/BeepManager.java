/*
 * Plays a short beep after a scan on the music stream, but only while the ringer is in normal
 * mode. The tone generator is made on the first beep, reused after that and freed by close; the
 * next beep after close makes a new one.
 */
package com.branotro.business.scanning.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码成功提示音，静音或振动模式下不响
 */
public final class BeepManager {

    private final AudioManager audioManager;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        // Makes the hardware volume keys change the music stream while this activity is in front,
        // which is the stream the beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public synchronized void playBeep() {
        // If the audio service is unavailable the ringer check is skipped and the beep still
        // plays.
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        if (toneGenerator == null) {
            // Created lazily and kept, so repeated beeps share one generator until close releases
            // it.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
