package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.AdManager;
import tr.com.aldato.alper.professionalflute.GameResources;
import tr.com.aldato.alper.professionalflute.ResourceManager;

/**
 * Starts a new take, and holds the take: the keys pressed while recording (0-13 white, 14-22 sharps),
 * each with the milliseconds of GameResources.gameTimer at its press. It also plays the take back.
 */
public class RecordSprite extends TiledSprite {
    private static final int ON = 0;
    private static final int OFF = 1;

    private final Activity mActivity;
    // {key, milliseconds}
    private final List<int[]> mTake = new ArrayList<int[]>();
    private boolean mRecording;
    boolean mPlaying;
    private int mNextNote;

    public RecordSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
                        VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.mActivity = pActivity;
        setCurrentTileIndex(OFF);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            AdManager.onButtonClick(mActivity);
            stop();
            mTake.clear();
            mRecording = true;
            setCurrentTileIndex(ON);
            GameResources.gameTimer.start();
            return true;
        }
        return false;
    }

    /** Called by a key when it is pressed; kept only while recording. */
    public void record(int pKey) {
        if (mRecording) {
            mTake.add(new int[]{pKey, Math.round(GameResources.gameTimer.getSeconds() * 1000)});
        }
    }

    public boolean isEmpty() {
        return mTake.isEmpty();
    }

    /** Plays the take back from its start; false when there is nothing to play. */
    public boolean play() {
        if (mTake.isEmpty()) {
            return false;
        }
        stop();
        mNextNote = 0;
        mPlaying = true;
        GameResources.gameTimer.start();
        return true;
    }

    /** Ends recording and playback. */
    public void stop() {
        mRecording = false;
        mPlaying = false;
        setCurrentTileIndex(OFF);
        GameResources.gameTimer.stop();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        while (mPlaying && mNextNote < mTake.size()
                && mTake.get(mNextNote)[1] <= GameResources.gameTimer.getSeconds() * 1000) {
            int key = mTake.get(mNextNote++)[0];
            int white = GameResources.notaSprites.length;
            if (key < white) {
                ResourceManager.getInstance().mNoteSound[key].play();
                GameResources.notaSprites[key].cal();
            } else {
                ResourceManager.getInstance().mDiesNoteSound[key - white].play();
                GameResources.diesNotaSprite[key - white].cal();
            }
        }
        if (mPlaying && mNextNote == mTake.size()) {
            stop();
        }
    }

    /** The take as "key:milliseconds" pairs joined by ";", the form it is saved in. */
    public String encode() {
        StringBuilder take = new StringBuilder();
        for (int[] note : mTake) {
            take.append(take.length() == 0 ? "" : ";").append(note[0]).append(':').append(note[1]);
        }
        return take.toString();
    }

    /** Makes a saved take the one Play plays. */
    public void decode(String pTake) {
        stop();
        mTake.clear();
        for (String note : pTake.split(";")) {
            String[] parts = note.split(":");
            mTake.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
        }
    }
}
