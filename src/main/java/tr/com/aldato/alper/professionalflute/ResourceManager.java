/*
 * Holds the scene's texture regions and sounds in one shared instance whose public fields are
 * filled by the load methods, each method covering one group. Sprites read these fields in their
 * constructors, so the matching load call must come first. Every image passes through loadTexture,
 * which builds and loads an asset texture under gfx/, and is then used whole or cut into two
 * tiles; sounds are read from sfx/ by index.
 */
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
    /**
     * Created when the class loads, so getInstance returns the same object each time and every
     * reader sees the fields a load call filled.
     */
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
    /**
     * Indexed by key minus 14: RecordSprite maps the sharp keys 14-22 onto slots 0-8.
     */
    public Sound[] mDiesNoteSound = new Sound[9];
    public InterstitialAd mInterstitialAd;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void loadBackgroundTextures(Engine engine, Context context) throws IOException {
        mBackgroundTextureRegion = loadRegion(engine, context, "background.png");
        mInstrumentTextureRegion = loadRegion(engine, context, "instrument.png");
        mLettersTextureRegion = loadRegion(engine, context, "letters.png");
    }

    public void loadButtonTextures(Engine engine, Context context) throws IOException {
        mPlayRegion = loadRegion(engine, context, "play.png");
        mRecordRegion = loadTiledRegion(engine, context, "record.png");
        mStopRegion = loadRegion(engine, context, "stop.png");
        mSaveRegion = loadRegion(engine, context, "save.png");
        mListRegion = loadRegion(engine, context, "list.png");
        mAdsFreeRegion = loadRegion(engine, context, "adsfree.png");
        mSustainButtonTextureRegion = loadTiledRegion(engine, context, "sustain.png");
        mNotesButtonTextureRegion = loadTiledRegion(engine, context, "notes.png");
    }

    public void loadSounds(Engine engine, Context context) throws IOException {
        // The base path is static state of SoundFactory, so it is set before the loops and stays
        // in force for any later sound load.
        SoundFactory.setAssetBasePath("sfx/");
        // The file names follow the array lengths: note0.wav to note13.wav, then dies0.wav to
        // dies8.wav; a failing file throws IOException out of the method and leaves the later
        // slots null.
        for (int i = 0; i < mNoteSound.length; i++) {
            mNoteSound[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "note" + i + ".wav");
        }
        for (int i = 0; i < mDiesNoteSound.length; i++) {
            mDiesNoteSound[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "dies" + i + ".wav");
        }
    }

    /**
     * Must run before any key is built, since the NotaSprite and DiesNotaSprite constructors read
     * these two regions.
     */
    public void loadGameButtonTextures(Engine engine, Context context) throws IOException {
        mNotaTextureRegion = loadTiledRegion(engine, context, "nota.png");
        mDiesNotaTextureRegion = loadTiledRegion(engine, context, "dies.png");
    }

    public void loadSolfageTextures(Engine engine, Context context) throws IOException {
        mSolfageTextureRegion = loadRegion(engine, context, "solfage.png");
        mNoteHeadTextureRegion = loadRegion(engine, context, "notehead.png");
        mSharpSignTextureRegion = loadRegion(engine, context, "sharp.png");
    }

    /** A region of an image of assets/gfx; the more games panel loads its own through it too. */
    public static ITextureRegion loadRegion(Engine engine, Context context, String name) throws IOException {
        // The name is appended to gfx/, so it may carry a subfolder, as ResourceManagerMoreGames
        // does with its moregames/ names.
        return TextureRegionFactory.extractFromTexture(loadTexture(engine, context, name));
    }

    // Two tiles side by side: ON / up on the left, OFF / pressed on the right
    private static ITiledTextureRegion loadTiledRegion(Engine engine, Context context, String name) throws IOException {
        // Columns 2, rows 1: a 256 by 128 image gives two 128 by 128 tiles.
        return TextureRegionFactory.extractTiledFromTexture(loadTexture(engine, context, name), 2, 1);
    }

    private static AssetBitmapTexture loadTexture(Engine engine, Context context, String name) throws IOException {
        AssetBitmapTexture texture = new AssetBitmapTexture(engine.getTextureManager(), context.getAssets(), "gfx/" + name);
        // load() registers the texture with the engine's texture manager passed in above, which
        // makes it available for drawing.
        texture.load();
        return texture;
    }
}
