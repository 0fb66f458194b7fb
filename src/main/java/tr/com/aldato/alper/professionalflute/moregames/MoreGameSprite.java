/*
 * On a down touch this button hides every sprite of the list it was given, sets
 * GameResources.adScene, hides the banner and calls slideIn; MoreGameEntity.slideOut reverses each
 * of these steps with its own list, so a hidden sprite comes back only if that list holds it too.
 */
package tr.com.aldato.alper.professionalflute.moregames;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.AdManager;
import tr.com.aldato.alper.professionalflute.GameResources;

/** Opens the more games panel: the top bar and the banner make way for it, and back is ignored. */
public class MoreGameSprite extends Sprite {
    private final MoreGameEntity mMoreGameEntity;
    private final List<Sprite> mVisibleSprites;

    public MoreGameSprite(float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager,
                          MoreGameEntity pMoreGameEntity, Scene pScene, List<Sprite> pVisibleSprites) {
        // The image comes from ResourceManagerMoreGames, so loadAppIconTextures must have run
        // before this sprite is built.
        super(pX, pY, ResourceManagerMoreGames.getInstance().mMoreGamesRegion, pVertexBufferObjectManager);
        this.mMoreGameEntity = pMoreGameEntity;
        this.mVisibleSprites = pVisibleSprites;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            for (Sprite sprite : mVisibleSprites) {
                sprite.setVisible(false);
            }
            GameResources.adScene = true;
            AdManager.hideBanner();
            mMoreGameEntity.slideIn();
            return true;
        }
        return false;
    }
}
