/*
 * On click this recorder button asks the shared RecordSprite to play its take and shows a toast
 * when play() returns false, which happens only for an empty take.
 */
package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.GameResources;

/** Plays the take back; it stops by itself after the last note. */
public class PlaySprite extends RecorderButton {
    public PlaySprite(float pX, float pY, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pActivity);
    }

    @Override
    protected void onClick() {
        // A running playback restarts from the first note, as play() stops first.
        if (!GameResources.recordSprite.play()) {
            toast("Nothing recorded yet");
        }
    }
}
