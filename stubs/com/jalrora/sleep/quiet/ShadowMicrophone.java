package com.jalrora.sleep.quiet;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in for the microphone (a device): Robolectric's MediaRecorder always reports amplitude 0,
 * so getMaxAmplitude returns the level last given to setLevel, on the recorder's 0..32767 scale.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {

    private static int level;

    public static void setLevel(int amplitude) {
        level = amplitude;
    }

    @Implementation
    protected int getMaxAmplitude() {
        return level;
    }
}
