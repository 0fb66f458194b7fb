package tr.com.aldato.alper.professionalflute;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Toggles long play (GameResources.longPlay): while ON, a released key lets its note ring on. */
public class LongPlayButton extends TiledSprite {
    private static final int ON = 0;
    private static final int OFF = 1;

    public LongPlayButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
                          VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        // The flag is static: a new button starts OFF, whatever an earlier activity left
        GameResources.longPlay = false;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            AdManager.onButtonClick(GameResources.activity);
            GameResources.longPlay = !GameResources.longPlay;
            setCurrentTileIndex(GameResources.longPlay ? ON : OFF);
            return true;
        }
        return false;
    }
}
