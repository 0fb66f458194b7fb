/*
 * Base class for the top bar's recorder buttons. A touch that begins on the sprite first reaches
 * AdManager.onButtonClick with the activity, and then the subclass's onClick. The toast helper
 * lets a subclass show a short message from the touch handler's thread.
 */
package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;
import android.widget.Toast;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.AdManager;

/** A recorder button of the top bar: a tap counts towards an interstitial, then does the button's job. */
abstract class RecorderButton extends Sprite {
    protected final Activity mActivity;

    RecorderButton(float pX, float pY, ITextureRegion pTextureRegion,
                   VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.mActivity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only the down action counts, so one tap (down, then up) reaches AdManager and onClick
        // once. Returning true marks that touch as handled; moves and ups return false.
        if (pSceneTouchEvent.isActionDown()) {
            AdManager.onButtonClick(mActivity);
            onClick();
            return true;
        }
        return false;
    }

    protected abstract void onClick();

    /**
     * A Toast has to be made on the UI thread, so the message is posted there through
     * runOnUiThread.
     */
    protected void toast(final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
