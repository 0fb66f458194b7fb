/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.audio.sound;

import android.media.SoundPool;

/** One sound loaded into the engine's SoundPool; stop() stops its last play. */
public class Sound {
    private final SoundPool mSoundPool;
    private final int mSoundID;
    private int mStreamID;

    Sound(final SoundPool pSoundPool, final int pSoundID) {
        this.mSoundPool = pSoundPool;
        this.mSoundID = pSoundID;
    }

    public void play() {
        this.mStreamID = this.mSoundPool.play(this.mSoundID, 1, 1, 1, 0, 1);
    }

    public void stop() {
        this.mSoundPool.stop(this.mStreamID);
    }
}
