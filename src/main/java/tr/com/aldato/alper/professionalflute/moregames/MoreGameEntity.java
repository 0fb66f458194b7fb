/*
 * A panel built once from a background sprite and one icon sprite per game id, all kept in
 * mTouchAreas. slideIn registers those areas and moves the panel to x 0; a down touch on the
 * background runs slideOut, which unregisters them, makes the sprites of the list passed in
 * visible again, clears GameResources.adScene, shows the banner and moves the panel to x -800,
 * hiding it at the end. The sprites it restores are those of its own list, not the opener's.
 */
package tr.com.aldato.alper.professionalflute.moregames;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseSineInOut;

import tr.com.aldato.alper.professionalflute.AdManager;
import tr.com.aldato.alper.professionalflute.GameResources;
import tr.com.aldato.alper.professionalflute.R;

/**
 * The more games panel: one icon per game of R.array.more_games_ids, each opening its store page, over
 * a background that takes every other touch and closes the panel. Its touch areas are registered only
 * while it is open, and then in front of all others.
 */
public class MoreGameEntity extends Entity {
    private static final float SLIDE_SECONDS = 0.5f;
    private static final float ICON_Y = 190;
    private static final float ICON_SPACING = 120;

    private final Scene mScene;
    private final List<Sprite> mVisibleSprites;
    private final List<Sprite> mTouchAreas = new ArrayList<Sprite>();

    public MoreGameEntity(VertexBufferObjectManager pVertexBufferObjectManager, Scene pScene,
                          List<Sprite> pVisibleSprites, final Activity pActivity) {
        this.mScene = pScene;
        this.mVisibleSprites = pVisibleSprites;
        ResourceManagerMoreGames resources = ResourceManagerMoreGames.getInstance();

        Sprite background = new Sprite(0, 0, resources.mBackgroundRegion, pVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    slideOut();
                }
                // True for every action, not only down, so moves and ups over the panel never
                // reach touch areas behind it.
                return true;
            }
        };
        attachChild(background);
        mTouchAreas.add(background);

        // The same array sizes ResourceManagerMoreGames.mAppIconRegions, so index i gives both the
        // id and the icon of game i.
        String[] ids = pActivity.getResources().getStringArray(R.array.more_games_ids);
        // The icons stand in a row, centred on the 800 wide screen
        float firstX = 400 - (ids.length * ICON_SPACING) / 2;
        for (int i = 0; i < ids.length; i++) {
            // A final copy per game, so each icon's handler opens its own game's page.
            final String id = ids[i];
            // With 3 games firstX is 400 - 180 = 220, and each icon is centred in its 120 wide
            // slot: a 100 wide icon in slot 1 sits at 220 + 120 + 10 = 350.
            Sprite icon = new Sprite(firstX + i * ICON_SPACING + (ICON_SPACING - resources.mAppIconRegions[i].getWidth()) / 2,
                    ICON_Y, resources.mAppIconRegions[i], pVertexBufferObjectManager) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionDown()) {
                        pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                    }
                    return true;
                }
            };
            attachChild(icon);
            mTouchAreas.add(icon);
        }
    }

    void slideIn() {
        // Areas are registered before the slide starts, so the panel takes touches while it is
        // still moving in.
        for (Sprite touchArea : mTouchAreas) {
            mScene.registerTouchArea(touchArea);
        }
        setVisible(true);
        // Drops a slide out still running, whose finish would otherwise hide the panel after it
        // has opened; the move starts from the current x, so a half-closed panel goes on from
        // where it is.
        clearEntityModifiers();
        registerEntityModifier(new MoveModifier(SLIDE_SECONDS, getX(), 0, 0, 0, EaseSineInOut.getInstance()));
    }

    // Undoes what opening did: the top bar and the banner come back and back works again
    private void slideOut() {
        for (Sprite touchArea : mTouchAreas) {
            // Unregistered at once, so touches during the slide out already reach the scene
            // behind.
            mScene.unregisterTouchArea(touchArea);
        }
        for (Sprite sprite : mVisibleSprites) {
            sprite.setVisible(true);
        }
        GameResources.adScene = false;
        AdManager.showBanner();
        clearEntityModifiers();
        registerEntityModifier(new MoveModifier(SLIDE_SECONDS, getX(), -800, 0, 0, EaseSineInOut.getInstance()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                setVisible(false);
            }
        });
    }
}
