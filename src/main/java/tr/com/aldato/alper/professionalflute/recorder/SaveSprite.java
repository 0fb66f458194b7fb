package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.AdManager;
import tr.com.aldato.alper.professionalflute.GameResources;

/** Stores the take under a new name ("Record 1", "Record 2", ...) in the app's own preferences. */
public class SaveSprite extends Sprite {
    // Where the takes are stored, by name; ListSprite reads them
    static final String RECORDS = "records";

    private final Activity mActivity;

    public SaveSprite(float pX, float pY, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.mActivity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            AdManager.onButtonClick(mActivity);
            final String message;
            if (GameResources.recordSprite.isEmpty()) {
                message = "Nothing recorded yet";
            } else {
                SharedPreferences records = mActivity.getSharedPreferences(RECORDS, Context.MODE_PRIVATE);
                // Takes are never removed, so the next number is a new name
                String name = "Record " + (records.getAll().size() + 1);
                records.edit().putString(name, GameResources.recordSprite.encode()).apply();
                message = "Saved as " + name;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                }
            });
            return true;
        }
        return false;
    }
}
