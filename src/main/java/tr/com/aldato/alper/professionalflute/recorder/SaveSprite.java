package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.GameResources;

/** Stores the take under a new name ("Record 1", "Record 2", ...) in the app's own preferences. */
public class SaveSprite extends RecorderButton {
    // Where the takes are stored, by name; ListSprite reads them
    static final String RECORDS = "records";

    public SaveSprite(float pX, float pY, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pActivity);
    }

    @Override
    protected void onClick() {
        if (GameResources.recordSprite.isEmpty()) {
            toast("Nothing recorded yet");
            return;
        }
        SharedPreferences records = mActivity.getSharedPreferences(RECORDS, Context.MODE_PRIVATE);
        // Takes are never removed, so the next number is a new name
        String name = "Record " + (records.getAll().size() + 1);
        records.edit().putString(name, GameResources.recordSprite.encode()).apply();
        toast("Saved as " + name);
    }
}
