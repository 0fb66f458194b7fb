/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {
    private static final int MAX_SIMULTANEOUS_STREAMS = 10;

    private final SoundPool mSoundPool = new SoundPool.Builder()
            .setMaxStreams(MAX_SIMULTANEOUS_STREAMS)
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build();

    public SoundPool getSoundPool() {
        return this.mSoundPool;
    }
}
