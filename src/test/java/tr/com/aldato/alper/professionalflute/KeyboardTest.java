/*
 * Robolectric tests of the keyboard, driven by touches on the render view. They cover white keys,
 * the sharps drawn over them, several fingers, sliding, the long-play and show-notes toggles, the
 * instrument's melody and full screen. Sounds are checked through ShadowNotePool.sounding, where a
 * white key's sound id is its index and the sharps follow from 14. Keys are seen through their
 * sprite's tile and the staff entity that shows the played note.
 */
package tr.com.aldato.alper.professionalflute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.util.Set;

import org.junit.Test;

public class KeyboardTest extends FluteTest {
    /**
     * Key sprites use tile 0 when up and 1 when pressed. The toggle buttons use tile 0 for on and
     * 1 for off.
     */
    private static final int UP = 0;
    private static final int PRESSED = 1;
    private static final int ON = 0;
    private static final int OFF = 1;
    @Test
    public void fingerOnAKeyPlaysAndShowsItUntilLifted() {
        NotaSprite key = GameResources.notaSprites[3];
        touch(MotionEvent.ACTION_DOWN, whiteKeyX(3), WHITE_ONLY_Y);
        assertEquals(PRESSED, key.getCurrentTileIndex());
        // For a white key, the sound id equals the key index, so key 3 sounds id 3.
        assertEquals(Set.of(3), ShadowNotePool.sounding);
        assertTrue(key.mSolfageEntity.mNoteHead.isVisible());
        // A white key shows the note head without a sharp sign.
        assertFalse(key.mSolfageEntity.mSharpSign.isVisible());

        touch(MotionEvent.ACTION_UP, whiteKeyX(3), WHITE_ONLY_Y);
        assertEquals(UP, key.getCurrentTileIndex());
        assertTrue(ShadowNotePool.sounding.isEmpty());
        assertFalse(key.mSolfageEntity.mNoteHead.isVisible());
    }

    @Test
    public void fingerOnASharpPlaysTheSharpNotTheWhiteKeyBeneath() {
        // Sharp 0 spans x 50-95 over white keys 0 and 1
        touch(MotionEvent.ACTION_DOWN, 60, 250);
        // The sharp takes the touch, and the white key under it stays up.
        assertEquals(PRESSED, GameResources.diesNotaSprite[0].getCurrentTileIndex());
        assertEquals(UP, GameResources.notaSprites[0].getCurrentTileIndex());
        // Sharp 0 sounds id 14, the first after the 14 white-key sounds.
        assertEquals(Set.of(14), ShadowNotePool.sounding);
        assertTrue(GameResources.notaSprites[0].mSolfageEntity.mSharpSign.isVisible());
    }

    @Test
    public void twoFingersHoldTwoKeys() {
        touch(MotionEvent.ACTION_DOWN, whiteKeyX(0), WHITE_ONLY_Y);
        // Pointer index 1 goes into the action bits. The event carries both pointers, with the
        // first still on key 0, as a real second finger would produce.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                whiteKeyX(0), WHITE_ONLY_Y, whiteKeyX(5), WHITE_ONLY_Y);
        assertEquals(PRESSED, GameResources.notaSprites[0].getCurrentTileIndex());
        assertEquals(PRESSED, GameResources.notaSprites[5].getCurrentTileIndex());
        assertEquals(Set.of(0, 5), ShadowNotePool.sounding);
    }

    @Test
    public void fingerSlidingAcrossTheKeysPlaysEachInTurn() {
        SolfageEntity staff = GameResources.notaSprites[0].mSolfageEntity;
        touch(MotionEvent.ACTION_DOWN, whiteKeyX(0), WHITE_ONLY_Y);
        float lowerNoteY = staff.mNoteHead.getY();
        // Moving onto key 1 releases key 0 and stops its sound before key 1 sounds.
        touch(MotionEvent.ACTION_MOVE, whiteKeyX(1), WHITE_ONLY_Y);
        assertEquals(UP, GameResources.notaSprites[0].getCurrentTileIndex());
        assertEquals(PRESSED, GameResources.notaSprites[1].getCurrentTileIndex());
        assertEquals(Set.of(1), ShadowNotePool.sounding);
        // A higher note sits higher on the staff, which means a smaller y.
        assertTrue(staff.mNoteHead.getY() < lowerNoteY);
    }

    @Test
    public void longPlayLetsAReleasedNoteRingOn() throws Exception {
        LongPlayButton longPlay = field("mLongPlayButton");
        // x 770 is the long-play toggle. With it on, key 2 still sounds after its finger lifts.
        tap(770, 20);
        assertEquals(ON, longPlay.getCurrentTileIndex());
        tap(whiteKeyX(2), WHITE_ONLY_Y);
        assertEquals(Set.of(2), ShadowNotePool.sounding);

        tap(770, 20);
        assertEquals(OFF, longPlay.getCurrentTileIndex());
        tap(whiteKeyX(4), WHITE_ONLY_Y);
        // With long play off, key 4 stops on lift. Key 2, released while long play was on, rings
        // on, so the set is still {2}.
        assertEquals(Set.of(2), ShadowNotePool.sounding);
    }

    @Test
    public void showNotesTogglesTheLetters() throws Exception {
        ShowNotesButton showNotes = field("mShowNotesButton");
        // x 20 is the show-notes toggle, and the letters' alpha follows it: 1 when on, 0 when off.
        tap(20, 20);
        assertEquals(ON, showNotes.getCurrentTileIndex());
        assertEquals(1, showNotes.mLettersSprite.getAlpha(), 0);
        tap(20, 20);
        assertEquals(OFF, showNotes.getCurrentTileIndex());
        assertEquals(0, showNotes.mLettersSprite.getAlpha(), 0);
    }

    @Test
    public void instrumentStartsStopsThenSwitchesTheMelody() {
        // First tap: pattern 0 from its first note (key 0), a note every 0.8 s
        tap(200, 120);
        assertEquals(Set.of(0), ShadowNotePool.sounding);
        assertEquals(PRESSED, GameResources.notaSprites[0].getCurrentTileIndex());
        // At 0.6 s only key 0 sounds. By 0.8 s key 2 joins it, and key 0 is still ringing.
        idle(0.6);
        assertEquals(Set.of(0), ShadowNotePool.sounding);
        idle(0.2);
        assertEquals(Set.of(0, 2), ShadowNotePool.sounding);
        assertEquals(PRESSED, GameResources.notaSprites[2].getCurrentTileIndex());

        // Second tap stops it
        tap(200, 120);
        // Two seconds after the stop, no note is left sounding.
        idle(2);
        assertTrue(ShadowNotePool.sounding.isEmpty());

        // Third tap plays the next pattern, which starts with key 1
        tap(200, 120);
        assertEquals(Set.of(1), ShadowNotePool.sounding);
    }

    @Test
    public void appRunsFullScreen() {
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The mask checks only these three flags and ignores any other bits in the decor view's
        // visibility.
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
    }
}
