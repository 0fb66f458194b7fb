/*
 * A two-tile toggle whose current tile is its only state: each down touch reports the click to
 * AdManager, flips the tile and sets the letters sprite's alpha to match.
 */
package tr.com.aldato.alper.professionalflute;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows or hides the letters over the keys. */
public class ShowNotesButton extends TiledSprite {
    private static final int ON = 0;
    private static final int OFF = 1;

    final Sprite mLettersSprite;

    public ShowNotesButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
                           VertexBufferObjectManager pVertexBufferObjectManager, Sprite pLettersSprite) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.mLettersSprite = pLettersSprite;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            AdManager.onButtonClick(GameResources.activity);
            // The tile decides, so a button still on tile 0, the TiledSprite default, hides the
            // letters on its first press; alpha 0 leaves the letters attached but unseen.
            boolean show = getCurrentTileIndex() == OFF;
            setCurrentTileIndex(show ? ON : OFF);
            mLettersSprite.setAlpha(show ? 1 : 0);
            return true;
        }
        return false;
    }
}
