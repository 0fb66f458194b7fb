/*
 * Holds the panel's regions in one shared instance, each loaded through ResourceManager.loadRegion
 * from gfx/moregames. MoreGameSprite needs loadAppIconTextures to have run, and MoreGameEntity
 * needs both load methods.
 */
package tr.com.aldato.alper.professionalflute.moregames;

import android.content.Context;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.region.ITextureRegion;

import tr.com.aldato.alper.professionalflute.R;
import tr.com.aldato.alper.professionalflute.ResourceManager;

/** The art of the more games panel, in assets/gfx/moregames. */
public class ResourceManagerMoreGames {
    private static final ResourceManagerMoreGames INSTANCE = new ResourceManagerMoreGames();

    public ITextureRegion mMoreGamesRegion;
    // One icon per game of R.array.more_games_ids, in its order
    public ITextureRegion[] mAppIconRegions;
    public ITextureRegion mBackgroundRegion;

    public static ResourceManagerMoreGames getInstance() {
        return INSTANCE;
    }

    public void loadAppIconTextures(Engine engine, Context context) throws IOException {
        mMoreGamesRegion = ResourceManager.loadRegion(engine, context, "moregames/more.png");
        // Sized from the ids at load time: with 4 ids it gets 4 slots filled from icon0.png to
        // icon3.png; with none it stays empty and no icon loads.
        mAppIconRegions = new ITextureRegion[context.getResources().getStringArray(R.array.more_games_ids).length];
        for (int i = 0; i < mAppIconRegions.length; i++) {
            mAppIconRegions[i] = ResourceManager.loadRegion(engine, context, "moregames/icon" + i + ".png");
        }
    }

    public void loadBackgroundTextures(Engine engine, Context context) throws IOException {
        mBackgroundRegion = ResourceManager.loadRegion(engine, context, "moregames/background.png");
    }
}
