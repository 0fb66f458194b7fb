package tr.com.aldato.alper.professionalflute;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Test helper: a SoundPool whose sounds loaded from assets get ids in load order (the white keys' notes
 * 0-13, then the sharps' 14-22), and which keeps the ids of the sounds playing until they are stopped.
 */
@Implements(SoundPool.class)
public class ShadowNotePool extends ShadowSoundPool {
    public static final Set<Integer> sounding = new HashSet<Integer>();
    private int loaded;

    @Implementation
    protected int load(AssetFileDescriptor afd, int priority) {
        return loaded++;
    }

    // A stream's id is its sound's id plus one: stream ids start at 1.
    @Override
    @Implementation
    protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        sounding.add(soundID);
        return soundID + 1;
    }

    @Implementation
    protected void stop(int streamID) {
        sounding.remove(streamID - 1);
    }
}
