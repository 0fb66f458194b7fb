package tr.com.aldato.alper.professionalflute;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads the art (assets/gfx) and the notes (assets/sfx) of the scene. Tiled buttons have tile 0 for ON
 * and tile 1 for OFF; keys have tile 0 for up and tile 1 for pressed.
 */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public ITextureRegion mBackgroundTextureRegion;
    public ITextureRegion mInstrumentTextureRegion;
    public ITextureRegion mLettersTextureRegion;
    public ITextureRegion mPlayRegion;
    public ITiledTextureRegion mRecordRegion;
    public ITextureRegion mStopRegion;
    public ITextureRegion mSaveRegion;
    public ITextureRegion mListRegion;
    public ITextureRegion mAdsFreeRegion;
    public ITiledTextureRegion mSustainButtonTextureRegion;
    public ITiledTextureRegion mNotesButtonTextureRegion;
    public ITiledTextureRegion mNotaTextureRegion;
    public ITiledTextureRegion mDiesNotaTextureRegion;
    public ITextureRegion mSolfageTextureRegion;
    public ITextureRegion mNoteHeadTextureRegion;
    public ITextureRegion mSharpSignTextureRegion;
    // One sound per white key, rising from A; then one per sharp, from left to right.
    public Sound[] mNoteSound = new Sound[14];
    public Sound[] mDiesNoteSound = new Sound[9];
    public InterstitialAd mInterstitialAd;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void loadBackgroundTextures(Engine engine, Context context) throws IOException {
        mBackgroundTextureRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "background.png"));
        mInstrumentTextureRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "instrument.png"));
        mLettersTextureRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "letters.png"));
    }

    public void loaButtonTextures(Engine engine, Context context) throws IOException {
        mPlayRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "play.png"));
        mRecordRegion = TextureRegionFactory.extractTiledFromTexture(loadTexture(engine, context, "record.png"), 2, 1);
        mStopRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "stop.png"));
        mSaveRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "save.png"));
        mListRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "list.png"));
        mAdsFreeRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "adsfree.png"));
        mSustainButtonTextureRegion = TextureRegionFactory.extractTiledFromTexture(loadTexture(engine, context, "sustain.png"), 2, 1);
        mNotesButtonTextureRegion = TextureRegionFactory.extractTiledFromTexture(loadTexture(engine, context, "notes.png"), 2, 1);
    }

    public void loadSounds(Engine engine, Context context) throws IOException {
        SoundFactory.setAssetBasePath("sfx/");
        for (int i = 0; i < mNoteSound.length; i++) {
            mNoteSound[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "note" + i + ".wav");
        }
        for (int i = 0; i < mDiesNoteSound.length; i++) {
            mDiesNoteSound[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "dies" + i + ".wav");
        }
    }

    public void loadGameButtonTextures(Engine engine, Context context) throws IOException {
        mNotaTextureRegion = TextureRegionFactory.extractTiledFromTexture(loadTexture(engine, context, "nota.png"), 2, 1);
        mDiesNotaTextureRegion = TextureRegionFactory.extractTiledFromTexture(loadTexture(engine, context, "dies.png"), 2, 1);
    }

    public void loadSolfageTextures(Engine engine, Context context) throws IOException {
        mSolfageTextureRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "solfage.png"));
        mNoteHeadTextureRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "notehead.png"));
        mSharpSignTextureRegion = TextureRegionFactory.extractFromTexture(loadTexture(engine, context, "sharp.png"));
    }

    /** Loads an image of assets/gfx; the more games panel loads its own through it too. */
    public static AssetBitmapTexture loadTexture(Engine engine, Context context, String name) throws IOException {
        AssetBitmapTexture texture = new AssetBitmapTexture(engine.getTextureManager(), context.getAssets(), "gfx/" + name);
        texture.load();
        return texture;
    }
}
