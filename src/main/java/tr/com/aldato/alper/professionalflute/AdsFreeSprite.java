package tr.com.aldato.alper.professionalflute;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Opens the store page of the app's ad-free edition. */
public class AdsFreeSprite extends Sprite {
    private final Activity mActivity;

    public AdsFreeSprite(float pX, float pY, ITextureRegion pTextureRegion,
                         VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.mActivity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only the down event opens the page, so one press starts one activity; other actions
        // return false and are left to other touch handlers.
        if (pSceneTouchEvent.isActionDown()) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + mActivity.getString(R.string.ads_free_app_id))));
            return true;
        }
        return false;
    }
}
