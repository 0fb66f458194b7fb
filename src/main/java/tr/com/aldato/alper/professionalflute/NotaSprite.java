package tr.com.aldato.alper.professionalflute;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A white key. It is held while one of the fingers in GameResources.xFloatList / yFloatList lies on it
 * and on no sharp. It takes no touch itself, so the scene touch listener sees every finger, and a
 * finger sliding across the keys plays each one it reaches.
 */
public class NotaSprite extends TiledSprite {
    private static final int UP = 0;
    private static final int PRESSED = 1;
    // How long cal() shows the pressed look
    private static final float PRESSED_LOOK_SECONDS = 0.3f;

    // 0-13 for the white keys, 14-22 for the sharps: the staff and the recorder know a key by it
    final int mKey;
    final SolfageEntity mSolfageEntity;
    private final Sound mSound;
    private boolean mHeld;
    private float mPressedLookSeconds;

    public NotaSprite(float pX, float pY, int pNoteIndex, int pSoundIndex, Engine pEngine,
                      SolfageEntity pSolfageEntity) {
        this(pX, pY, ResourceManager.getInstance().mNotaTextureRegion, pNoteIndex,
                ResourceManager.getInstance().mNoteSound[pSoundIndex], pEngine, pSolfageEntity);
    }

    NotaSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int pKey, Sound pSound,
               Engine pEngine, SolfageEntity pSolfageEntity) {
        super(pX, pY, pTiledTextureRegion, pEngine.getVertexBufferObjectManager());
        this.mKey = pKey;
        this.mSound = pSound;
        this.mSolfageEntity = pSolfageEntity;
    }

    /**
     * Only the pressed look, for a moment, with no sound: the melody and the recorder's playback play
     * the sound themselves.
     */
    public void cal() {
        setCurrentTileIndex(PRESSED);
        mPressedLookSeconds = PRESSED_LOOK_SECONDS;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        boolean held = isTouched();
        if (held && !mHeld) {
            setCurrentTileIndex(PRESSED);
            mSound.play();
            mSolfageEntity.show(mKey);
            GameResources.recordSprite.record(mKey);
        } else if (!held && mHeld) {
            setCurrentTileIndex(UP);
            mSolfageEntity.hide(mKey);
            if (!GameResources.longPlay) {
                mSound.stop();
            }
        }
        mHeld = held;

        if (mPressedLookSeconds > 0) {
            mPressedLookSeconds -= pSecondsElapsed;
            if (mPressedLookSeconds <= 0 && !mHeld) {
                setCurrentTileIndex(UP);
            }
        }
    }

    private boolean isTouched() {
        for (int i = 0; i < GameResources.xFloatList.size(); i++) {
            float x = GameResources.xFloatList.get(i);
            float y = GameResources.yFloatList.get(i);
            if (contains(x, y) && !isOnSharp(x, y)) {
                return true;
            }
        }
        return false;
    }

    // The sharps lie over the white keys beside them, and a finger on a sharp plays the sharp alone.
    boolean isOnSharp(float pX, float pY) {
        for (DiesNotaSprite dies : GameResources.diesNotaSprite) {
            if (dies.contains(pX, pY)) {
                return true;
            }
        }
        return false;
    }
}
