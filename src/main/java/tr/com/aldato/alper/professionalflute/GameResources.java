package tr.com.aldato.alper.professionalflute;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;

import tr.com.aldato.alper.professionalflute.recorder.GameTimer;
import tr.com.aldato.alper.professionalflute.recorder.RecordSprite;

/**
 * State shared by the scene's parts. The finger lists hold every pointer of the last touch in scene
 * units; the keys read them on each update to know whether they are held.
 */
public class GameResources {
    public static Activity activity;
    public static Engine engine;
    public static boolean turned = false;
    public static boolean multiTouchPlay = false;
    // Set while the more games panel is open; back presses are ignored then.
    public static boolean adScene = false;
    // Long play: a released key lets its note ring on.
    public static boolean longPlay = false;
    public static NotaSprite[] notaSprites = new NotaSprite[14];
    public static DiesNotaSprite[] diesNotaSprite = new DiesNotaSprite[9];
    public static RecordSprite recordSprite;
    public static GameTimer gameTimer;
    public static List<Float> xFloatList = new ArrayList<Float>();
    public static List<Float> yFloatList = new ArrayList<Float>();
    public static float WIDTH_ORAN = 1;
    public static float HEIGHT_ORAN = 1;
}
