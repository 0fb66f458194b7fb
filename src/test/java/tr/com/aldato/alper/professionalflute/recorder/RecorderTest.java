/*
 * Robolectric tests of the recorder buttons, driven by taps on the top bar at each button's x. A
 * take is read back through recordSprite.encode, which gives "sound:ms" pairs joined by ";". Saved
 * takes are read from the "records" preferences that SaveSprite writes. The tests cover recording,
 * playback and Stop, saving and choosing from the list, and that every top bar button counts
 * towards an interstitial.
 */
package tr.com.aldato.alper.professionalflute.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tr.com.aldato.alper.professionalflute.FluteTest;
import tr.com.aldato.alper.professionalflute.GameResources;
import tr.com.aldato.alper.professionalflute.ShadowNotePool;

public class RecorderTest extends FluteTest {
    /**
     * RecordSprite's tile is 0 while recording and 1 when off. Key sprites use tile 1 when
     * pressed.
     */
    private static final int ON = 0;
    private static final int OFF = 1;
    private static final int PRESSED = 1;
    // The top bar's buttons, by the x of their middle
    private static final float PLAY = 125;
    private static final float RECORD = 170;
    private static final float STOP = 215;
    private static final float SAVE = 325;
    private static final float LIST = 370;
    private static final float LONG_PLAY = 770;
    private static final float SHOW_NOTES = 20;
    private static final float BAR_Y = 20;

    /** Record, key 2 after about 0.6 s, key 4 after about 1.2 s, then Stop. */
    private void recordTwoKeys() {
        // Recording starts on the Record tap's down. Each tap also idles 0.1 s, so key 2 goes down
        // at about 0.6 s and key 4 at about 1.2 s.
        tap(RECORD, BAR_Y);
        idle(0.5);
        tap(whiteKeyX(2), WHITE_ONLY_Y);
        idle(0.5);
        tap(whiteKeyX(4), WHITE_ONLY_Y);
        tap(STOP, BAR_Y);
    }

    private SharedPreferences records() {
        return activity.getSharedPreferences("records", Context.MODE_PRIVATE);
    }

    @Test
    public void recordKeepsTheKeysPlayedWithTheirTimesUntilStop() {
        RecordSprite record = GameResources.recordSprite;
        tap(RECORD, BAR_Y);
        assertEquals(ON, record.getCurrentTileIndex());
        idle(0.5);
        tap(whiteKeyX(2), WHITE_ONLY_Y);
        idle(0.5);
        // Sharp 1, over white keys 2 and 3
        tap(180, 250);
        // Key 5 is played after Stop, so it must not appear in the take.
        tap(STOP, BAR_Y);
        assertEquals(OFF, record.getCurrentTileIndex());
        tap(whiteKeyX(5), WHITE_ONLY_Y);

        String take = record.encode();
        // Key 2 at 0.6 s and sharp 1 (sound 15) at 1.2 s give "2:6xx;15:12xx". The pattern leaves
        // room for a few milliseconds of drift.
        assertTrue(take, take.matches("2:6\\d\\d;15:12\\d\\d"));
    }

    @Test
    public void playPlaysTheTakeBackAtItsTimesUntilItEndsOrIsStopped() {
        tap(PLAY, BAR_Y);
        assertEquals("Nothing recorded yet", ShadowToast.getTextOfLatestToast());

        recordTwoKeys();
        tap(PLAY, BAR_Y);
        // After 0.5 s nothing sounds yet, because key 2 is due at about 0.6 s.
        idle(0.4);
        assertTrue(ShadowNotePool.sounding.isEmpty());
        idle(0.2);
        assertEquals(Set.of(2), ShadowNotePool.sounding);
        assertEquals(PRESSED, GameResources.notaSprites[2].getCurrentTileIndex());
        idle(0.6);
        // By 1.3 s key 4 has played as well, and playback has ended on its own.
        assertEquals(Set.of(2, 4), ShadowNotePool.sounding);
        assertFalse(GameResources.recordSprite.mPlaying);

        ShadowNotePool.sounding.clear();
        tap(PLAY, BAR_Y);
        idle(0.6);
        // Stop comes at 0.7 s, after key 2 but before key 4's time, so key 4 never sounds.
        tap(STOP, BAR_Y);
        idle(1);
        assertEquals(Set.of(2), ShadowNotePool.sounding);
    }

    @Test
    public void saveStoresTheTakeUnderANewName() {
        tap(SAVE, BAR_Y);
        assertEquals("Nothing recorded yet", ShadowToast.getTextOfLatestToast());
        // An empty take shows the toast and stores nothing.
        assertTrue(records().getAll().isEmpty());

        recordTwoKeys();
        tap(SAVE, BAR_Y);
        assertEquals("Saved as Record 1", ShadowToast.getTextOfLatestToast());
        // Saving the same take again still makes a new entry, because the name counts the stored
        // entries: one stored gives "Record 2".
        tap(SAVE, BAR_Y);
        assertEquals(Set.of("Record 1", "Record 2"), records().getAll().keySet());
        assertEquals(GameResources.recordSprite.encode(), records().getString("Record 1", null));
    }

    @Test
    public void listMakesAStoredTakeTheOneThatPlays() {
        tap(LIST, BAR_Y);
        assertEquals("No saved records", ShadowToast.getTextOfLatestToast());

        recordTwoKeys();
        String take = GameResources.recordSprite.encode();
        tap(SAVE, BAR_Y);
        // A restart keeps the saved preferences but clears the take held in memory.
        closeApp();
        startApp();
        assertTrue(GameResources.recordSprite.isEmpty());

        tap(LIST, BAR_Y);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only one take is stored, so item 0 is "Record 1". Choosing it makes it the take that
        // encodes and plays.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(take, GameResources.recordSprite.encode());
        tap(PLAY, BAR_Y);
        assertTrue(GameResources.recordSprite.mPlaying);
    }

    @Test
    public void everyTopBarButtonCountsTowardsAnInterstitial() {
        // Every third tap tries one; so soon after the start the request gate turns each try away
        for (float x : new float[]{PLAY, RECORD, STOP, SAVE, LIST, LONG_PLAY, SHOW_NOTES, STOP, STOP}) {
            tap(x, BAR_Y);
        }
        long tries = ShadowLog.getLogsForTag("AdManager").stream()
                .filter(log -> log.msg.equals("Interstitial request too frequent, skipping")).count();
        // Nine taps give tries on taps 3, 6 and 9. Each of those comes so soon after the start
        // that the request gate logs it once as too frequent.
        assertEquals(3, tries);
    }
}
