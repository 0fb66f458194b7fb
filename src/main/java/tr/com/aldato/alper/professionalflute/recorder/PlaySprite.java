package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;
import android.widget.Toast;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.AdManager;
import tr.com.aldato.alper.professionalflute.GameResources;

/** Plays the take back; it stops by itself after the last note. */
public class PlaySprite extends Sprite {
    private final Activity mActivity;

    public PlaySprite(float pX, float pY, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.mActivity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            AdManager.onButtonClick(mActivity);
            if (!GameResources.recordSprite.play()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "Nothing recorded yet", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return true;
        }
        return false;
    }
}
