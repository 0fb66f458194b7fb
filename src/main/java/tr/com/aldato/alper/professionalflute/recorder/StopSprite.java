/*
 * Top bar button that, after the ad count kept by RecorderButton, calls stop on the shared
 * GameResources.recordSprite. The tests expect this to end a recording and to cut a playback
 * short.
 */
package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.GameResources;

/** Stops recording and playback. */
public class StopSprite extends RecorderButton {
    public StopSprite(float pX, float pY, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pActivity);
    }

    @Override
    protected void onClick() {
        GameResources.recordSprite.stop();
    }
}
