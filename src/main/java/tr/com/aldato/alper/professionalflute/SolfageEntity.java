package tr.com.aldato.alper.professionalflute;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * The held note on the staff picture that MainActivity puts at (446, 70): a note head at the note's
 * height, with a sharp sign before it for a sharp.
 */
public class SolfageEntity extends Entity {
    // The white keys the sharps sit right of: a sharp is written as that note with a sharp sign
    private static final int[] SHARP_OF_WHITE = {0, 2, 3, 5, 6, 7, 9, 10, 12};
    // Where the lowest note (A, key 0) stands, and how far each white note up moves it
    private static final float FIRST_NOTE_X = 470;
    private static final float FIRST_NOTE_Y = 168;
    private static final float NOTE_STEP_X = 18;
    private static final float NOTE_STEP_Y = 6;

    final Sprite mNoteHead;
    final Sprite mSharpSign;
    private int mShownKey = -1;

    public SolfageEntity(float pX, float pY, Engine pEngine) {
        super(pX, pY);
        mNoteHead = new Sprite(0, 0, ResourceManager.getInstance().mNoteHeadTextureRegion,
                pEngine.getVertexBufferObjectManager());
        mSharpSign = new Sprite(0, 0, ResourceManager.getInstance().mSharpSignTextureRegion,
                pEngine.getVertexBufferObjectManager());
        mNoteHead.setVisible(false);
        mSharpSign.setVisible(false);
        attachChild(mNoteHead);
        attachChild(mSharpSign);
    }

    public void show(int pKey) {
        mShownKey = pKey;
        boolean sharp = pKey >= GameResources.notaSprites.length;
        int white = sharp ? SHARP_OF_WHITE[pKey - GameResources.notaSprites.length] : pKey;
        float x = FIRST_NOTE_X + white * NOTE_STEP_X;
        float y = FIRST_NOTE_Y - white * NOTE_STEP_Y;
        mNoteHead.setPosition(x, y);
        mNoteHead.setVisible(true);
        mSharpSign.setPosition(x - mSharpSign.getWidth() - 2, y - 4);
        mSharpSign.setVisible(sharp);
    }

    // Hides the note only if it is still the one shown: a later key has replaced it otherwise.
    public void hide(int pKey) {
        if (pKey == mShownKey) {
            mNoteHead.setVisible(false);
            mSharpSign.setVisible(false);
        }
    }
}
