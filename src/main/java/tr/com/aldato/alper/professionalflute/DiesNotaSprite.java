package tr.com.aldato.alper.professionalflute;

import org.andengine.engine.Engine;

/** A sharp: a key like the white ones, with the sharps' sounds, above the white keys it lies on. */
public class DiesNotaSprite extends NotaSprite {
    public DiesNotaSprite(float pX, float pY, int pNoteIndex, int pSoundIndex, Engine pEngine,
                          SolfageEntity pSolfageEntity) {
        super(pX, pY, ResourceManager.getInstance().mDiesNotaTextureRegion,
                GameResources.notaSprites.length + pNoteIndex,
                ResourceManager.getInstance().mDiesNoteSound[pSoundIndex], pEngine, pSolfageEntity);
    }

    @Override
    boolean isOnSharp(float pX, float pY) {
        return false;
    }
}
