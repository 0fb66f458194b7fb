/*
 * Runs an on-screen flute keyboard as an AndEngine activity: it sets up an 800x480 landscape
 * camera, loads textures and sounds through the resource managers, and then builds the scene in
 * two passes. onCreateScene adds the background, the instrument and solfege sprites, and a
 * tap-driven demo melody player. onPopulateScene adds the note keys, which drop in with staggered
 * animations, and the control buttons, which start hidden and fade in later in two waves. The
 * melody player plays one pattern note every 0.8 s through a chain of one-shot TimerHandlers and
 * pulses the instrument sprite's alpha while it plays. State shared with other classes lives in
 * static GameResources fields: sprites, flags, scale ratios and the touch coordinate lists this
 * activity fills.
 */
package tr.com.aldato.alper.professionalflute;

import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

import tr.com.aldato.alper.professionalflute.moregames.MoreGameEntity;
import tr.com.aldato.alper.professionalflute.moregames.MoreGameSprite;
import tr.com.aldato.alper.professionalflute.moregames.ResourceManagerMoreGames;
import tr.com.aldato.alper.professionalflute.recorder.GameTimer;
import tr.com.aldato.alper.professionalflute.recorder.ListSprite;
import tr.com.aldato.alper.professionalflute.recorder.PlaySprite;
import tr.com.aldato.alper.professionalflute.recorder.RecordSprite;
import tr.com.aldato.alper.professionalflute.recorder.SaveSprite;
import tr.com.aldato.alper.professionalflute.recorder.StopSprite;

/**
 * Besides being the game activity, the class is also the scene touch listener, which onCreateScene
 * registers so that every scene touch passes through onSceneTouchEvent.
 */
public class MainActivity extends LayoutGameActivity implements
        IOnSceneTouchListener {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final int ON = 0;
    private static final int OFF = 1;
    /**
     * Camera size in scene units; initDisplay divides these by the physical display size, and
     * onSceneTouchEvent mirrors x against WIDTH.
     */
    private static final int WIDTH = 800;
    private static final int HEIGHT = 480;
    // ===========================================================
    // Fields
    // ===========================================================
    private Camera mCamera;
    private Scene mScene;
    private Sprite mPlaySprite;
    private Sprite mStopSprite;
    private Sprite mAdsFreeSprite;
    private Sprite mMoreSprite;
    private Sprite mSaveSprite;
    private LongPlayButton mLongPlayButton;
    private ShowNotesButton mShowNotesButton;
    private Sprite mListSprite;
    private Sprite mInstrumentSprite;
    private Sprite mSolfageSprite;
    /**
     * Layers attached in onPopulateScene, back before front, so children of frontEntity draw over
     * those of backEntity; frontEntity holds the solfege entity and all note keys.
     */
    Entity backEntity = new Entity();
    Entity frontEntity = new Entity();
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always gets
     * the exit toast.
     */
    private long lastPress;

    // Melody system
    private boolean isMelodyPlaying = false;
    /**
     * Boxed copy of the current row of patterns; each value is used directly as an index into
     * mNoteSound and notaSprites.
     */
    private SmartList<Integer> melodyPattern;
    /**
     * Row of patterns being played; switchToNextPattern advances it modulo patterns.length, so it
     * stays in 0..4.
     */
    private int currentPatternIndex = 0;
    // Pending timer that schedules the next melody note
    private TimerHandler melodyTimer;

    // Melody pattern pool
    private int[][] patterns = {
            // Pattern 0
            {0, 2, 4, 2, 5, 4, 2, 0, 1, 4, 5, 4, 1, 2, 0, 2, 5, 4, 5, 2, 4, 0, 5, 4, 2, 1, 0},

            // Pattern 1
            {1, 2, 3, 4, 5, 6, 0, 6, 5, 4, 3, 2, 1, 3, 5, 6, 5, 3, 1, 2, 4, 5, 4, 2, 1},

            // Pattern 2
            {0, 2, 4, 5, 2, 4, 3, 5, 4, 2, 0, 4, 0, 2, 4, 5, 4, 2, 0, 5, 4, 2, 0},

            // Pattern 3
            {0, 1, 3, 4, 3, 1, 0, 2, 4, 5, 4, 2, 0, 3, 5, 6, 5, 3, 1, 0, 4, 2, 0},

            // Pattern 4
            {1, 3, 4, 6, 4, 2, 0, 2, 4, 5, 4, 2, 0, 1, 3, 5, 4, 2, 1, 0, 2, 4, 0}
    };

    @Override
    public EngineOptions onCreateEngineOptions() {
        // FillResolutionPolicy stretches this fixed 800x480 view over the whole surface, which is
        // why raw touch coordinates need the ratios computed in initDisplay.
        this.mCamera = new Camera(0, 0, WIDTH, HEIGHT);
        // The first argument is the fullscreen flag; LANDSCAPE_SENSOR lets the device flip between
        // the two landscape orientations.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
                new FillResolutionPolicy(), this.mCamera);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        // Audio must be enabled here before loadSounds creates the note sounds in
        // onCreateResources.
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        // Multi-touch lets several keys be held at once, and onSceneTouchEvent walks every active
        // pointer.
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        engineOptions.getRenderOptions().setDithering(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        // The activity and engine are stored in static GameResources fields before any loading
        // happens in this callback.
        GameResources.activity = this;
        GameResources.engine = mEngine;
        // getTexturemanager
        ResourceManager.getInstance().loadBackgroundTextures(this.mEngine,
                this);
        ResourceManager.getInstance().loadButtonTextures(this.mEngine, this);
        ResourceManager.getInstance().loadSounds(this.mEngine, this);
        ResourceManager.getInstance().loadGameButtonTextures(this.mEngine,
                this);
        ResourceManager.getInstance().loadSolfageTextures(this.mEngine, this);

        ResourceManagerMoreGames.getInstance().loadAppIconTextures(this.mEngine, this);
        ResourceManagerMoreGames.getInstance().loadBackgroundTextures(this.mEngine, this);

        // AndEngine moves on to onCreateScene only after this callback, so it must come after all
        // texture and sound loading.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
            throws Exception {
        // Static flags survive across activity instances in the same process, so they are reset
        // each time the scene is rebuilt.
        GameResources.turned = false;
        GameResources.multiTouchPlay = false;
        GameResources.adScene = false;
        this.mScene = new Scene();
        // Front-to-back traversal gives touch events to the topmost registered area first.
        this.mScene.setOnAreaTouchTraversalFrontToBack();
        mScene.setOnSceneTouchListener(this);
        this.mScene.setBackground(new Background(Color.BLACK));
        this.mScene.setBackgroundEnabled(true);
        // Attached first so every later child draws on top of it.
        final Sprite background = new Sprite(0, 0,
                ResourceManager.getInstance().mBackgroundTextureRegion,
                this.mEngine.getVertexBufferObjectManager());

        this.mScene.attachChild(background);

        // instruments background and entity
        mInstrumentSprite = new Sprite(44, 67,
                ResourceManager.getInstance().mInstrumentTextureRegion,
                mEngine.getVertexBufferObjectManager()) {
            // Tap counter for this sprite: 1 starts the melody, 2 stops it, and 3 switches pattern
            // and resets the count to 1.
            private int clickCount = 0;

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    clickCount++;

                    // Trace: tap 1 starts, tap 2 stops, tap 3 plays the next pattern and sets the
                    // count to 1, so tap 4 makes the count 2 and stops. The count rises even when
                    // the guard below skips the start or stop.
                    if (clickCount == 1) {
                        // First click - start melody
                        if (!isMelodyPlaying) {
                            startMelody();
                        }
                    } else if (clickCount == 2) {
                        // Second click - stop melody
                        if (isMelodyPlaying) {
                            stopMelody();
                        }
                    } else {
                        // Further clicks - switch to next pattern
                        switchToNextPattern();
                        clickCount = 1; // Reset counter
                    }
                    // Only ACTION_DOWN is consumed; move and up events return false.
                    return true;
                }
                return false;
            }
        };
        this.mScene.attachChild(mInstrumentSprite);
        // Attaching only draws the sprite; it needs this registration to receive onAreaTouched.
        this.mScene.registerTouchArea(mInstrumentSprite);

        // Initialize melody pattern
        initializeMelodyPattern();

        mSolfageSprite = new Sprite(446, 70,
                ResourceManager.getInstance().mSolfageTextureRegion,
                this.mEngine.getVertexBufferObjectManager());
        this.mScene.attachChild(mSolfageSprite);
        // Hands the finished scene to the engine, which then calls onPopulateScene with it.
        pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
    }

    @Override
    public void onPopulateScene(Scene pScene,
                                IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

        // These layers are attached after the background, instrument and solfege sprites, so keys
        // and the solfege entity draw above them.
        mScene.attachChild(backEntity);
        mScene.attachChild(frontEntity);
        // Binds each pointer to the area it went down on, so that area keeps getting that
        // pointer's moves and ups even if the finger slides off it.
        mScene.setTouchAreaBindingOnActionDownEnabled(true);

        SolfageEntity solfageEntity = new SolfageEntity(0, 0, this.mEngine);
        frontEntity.attachChild(solfageEntity);

        // Final positions for Nota Sprites
        for (int a = 0; a < GameResources.notaSprites.length; a++) {
            // Keys sit 55 units apart from x=17.5, e.g. key 0 at 17.5, key 1 at 72.5 and key 3 at
            // 182.5, all landing at y=200.
            float finalX = 17.5f + (a * 55);
            float finalY = 200f;
            
            GameResources.notaSprites[a] = new NotaSprite(finalX, finalY, a, a, this.mEngine, solfageEntity);
            
            // Delay passed in ms as a*150; setupKeyDropAnimation halves it and converts it to
            // seconds, so key 3 waits 450/2000 = 0.225 s.
            setupKeyDropAnimation(GameResources.notaSprites[a], finalX, finalY, a * 150);
        }
        
        // Final positions for Dies Nota Sprites
        float[] diesTargetX = {50f, 157.5f, 215.5f, 323.5f, 380f, 435f, 543.5f, 601.5f, 709.5f};
        // diesTargetX holds 9 positions, so diesNotaSprite must not be longer than 9. Each sharp's
        // delay starts after every natural key's, then adds 120 per index, e.g. i=2 gives
        // N*150+240 for N natural keys.
        for (int i = 0; i < GameResources.diesNotaSprite.length; i++) {
            GameResources.diesNotaSprite[i] = new DiesNotaSprite(diesTargetX[i], 200f, i, i, this.mEngine, solfageEntity);
            setupKeyDropAnimation(GameResources.diesNotaSprite[i], diesTargetX[i], 200f, (GameResources.notaSprites.length * 150) + (i * 120));
        }

        // *******************************************
        // GAME ENGINE
        // *******************************************
        final List<Sprite> nonVisibleSprites = new ArrayList<Sprite>();
        // The same list objects go to MoreGameEntity and MoreGameSprite before they are filled;
        // the later add calls fill those same lists.
        final List<Sprite> visibleSprites = new ArrayList<Sprite>();
        for (int a = 0; a < GameResources.notaSprites.length; a++) {
            frontEntity.attachChild(GameResources.notaSprites[a]);
            // Each key goes under frontEntity for drawing and is registered on the scene for
            // touch.
            this.mScene.registerTouchArea(GameResources.notaSprites[a]);
            nonVisibleSprites.add(GameResources.notaSprites[a]);
        }

        for (int b = 0; b < GameResources.diesNotaSprite.length; b++) {
            frontEntity.attachChild(GameResources.diesNotaSprite[b]);
            this.mScene.registerTouchArea(GameResources.diesNotaSprite[b]);
            nonVisibleSprites.add(GameResources.diesNotaSprite[b]);
        }

        // LONG PLAY BUTTON
        mLongPlayButton = new LongPlayButton(750, 2,
                ResourceManager.getInstance().mSustainButtonTextureRegion,
                this.mEngine.getVertexBufferObjectManager());
        // Both tiled buttons start on frame OFF.
        mLongPlayButton.setCurrentTileIndex(OFF);

        // Show notes button - toggles the letters sprite
        Sprite lettersSprite = new Sprite(0, 275,
                ResourceManager.getInstance().mLettersTextureRegion,
                this.mEngine.getVertexBufferObjectManager());
        // Attached straight to the scene at alpha 0; ShowNotesButton gets this sprite so it can
        // reveal it.
        mScene.attachChild(lettersSprite);
        lettersSprite.setAlpha(0); // Hidden at start

        mShowNotesButton = new ShowNotesButton(2, 2,
                ResourceManager.getInstance().mNotesButtonTextureRegion,
                this.mEngine.getVertexBufferObjectManager(), lettersSprite);
        mShowNotesButton.setCurrentTileIndex(OFF); // Hidden at start

        // MORE GAMES ENTITY
        MoreGameEntity moreGameEntity = new MoreGameEntity(this.getVertexBufferObjectManager(), this.mScene, visibleSprites, this);

        // ADS FREE
        mAdsFreeSprite = new AdsFreeSprite(535, 2, ResourceManager.getInstance().mAdsFreeRegion, this.mEngine.getVertexBufferObjectManager(), this);

        // ************************************************************************
        // MORE GAMES BUTTON
        // ************************************************************************
        mMoreSprite = new MoreGameSprite(580, 2, this.getVertexBufferObjectManager(), moreGameEntity, this.mScene, visibleSprites);

        // Recorder buttons
        mPlaySprite = new PlaySprite(105, 2, ResourceManager.getInstance().mPlayRegion, this.getVertexBufferObjectManager(), this);
        GameResources.recordSprite = new RecordSprite(150, 2, ResourceManager.getInstance().mRecordRegion, this.getVertexBufferObjectManager(), this);
        mStopSprite = new StopSprite(195, 2, ResourceManager.getInstance().mStopRegion, this.getVertexBufferObjectManager(), this);
        mSaveSprite = new SaveSprite(305, 2, ResourceManager.getInstance().mSaveRegion, this.getVertexBufferObjectManager(), this);
        mListSprite = new ListSprite(350, 2, ResourceManager.getInstance().mListRegion, this.getVertexBufferObjectManager(), this);

        nonVisibleSprites.add(mMoreSprite);
        nonVisibleSprites.add(mAdsFreeSprite);
        nonVisibleSprites.add(mLongPlayButton);
        nonVisibleSprites.add(mPlaySprite);
        nonVisibleSprites.add(GameResources.recordSprite);
        nonVisibleSprites.add(mStopSprite);
        nonVisibleSprites.add(mSaveSprite);
        nonVisibleSprites.add(mListSprite);

        visibleSprites.add(mAdsFreeSprite);
        visibleSprites.add(mMoreSprite);
        visibleSprites.add(mLongPlayButton);
        visibleSprites.add(mPlaySprite);
        visibleSprites.add(mStopSprite);
        visibleSprites.add(mSaveSprite);
        visibleSprites.add(mListSprite);
        visibleSprites.add(GameResources.recordSprite);

        // Every control starts hidden; setupButtonFadeIn turns visibility back on from the start
        // callback of its delay modifier.
        mAdsFreeSprite.setVisible(false);
        mMoreSprite.setVisible(false);
        mLongPlayButton.setVisible(false);
        mShowNotesButton.setVisible(false);
        mPlaySprite.setVisible(false);
        GameResources.recordSprite.setVisible(false);
        mStopSprite.setVisible(false);
        mSaveSprite.setVisible(false);
        mListSprite.setVisible(false);

        this.mScene.registerTouchArea(mAdsFreeSprite);
        this.mScene.attachChild(mAdsFreeSprite);
        this.mScene.registerTouchArea(mMoreSprite);
        this.mScene.attachChild(mMoreSprite);

        // game buttons touch area ve attachChild
        this.mScene.registerTouchArea(mPlaySprite);
        this.mScene.attachChild(mPlaySprite);
        this.mScene.registerTouchArea(GameResources.recordSprite);
        this.mScene.attachChild(GameResources.recordSprite);
        this.mScene.registerTouchArea(mStopSprite);
        this.mScene.attachChild(mStopSprite);
        this.mScene.registerTouchArea(mSaveSprite);
        this.mScene.attachChild(mSaveSprite);
        this.mScene.registerTouchArea(mListSprite);
        this.mScene.attachChild(mListSprite);
        this.mScene.registerTouchArea(mLongPlayButton);
        this.mScene.attachChild(mLongPlayButton);
        this.mScene.registerTouchArea(mShowNotesButton);
        this.mScene.attachChild(mShowNotesButton);

        // Setup smooth fade-in animations for control buttons
        setupControlButtonsFadeIn();

        // The more-games panel waits one camera width to the left of the view (x=-800) and hidden.
        moreGameEntity.setPosition(-WIDTH, 0);
        moreGameEntity.setVisible(false);

        // Attached last, so it draws above every other direct child of the scene.
        this.mScene.attachChild(moreGameEntity);

        // Recorder timer
        GameResources.gameTimer = new GameTimer(mEngine);

        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public void onBackPressed() {

        // While adScene is true, back presses are ignored entirely.
        if (!GameResources.adScene) {
            final long now = System.currentTimeMillis();
            // Trace: a press at t shows the toast and stores t; a press at t+2000 exits because
            // 2000 <= 3000; a press at t+4000 shows the toast again and stores the new time.
            if (now - this.lastPress > 3 * 1000) {
                Toast.makeText(this.getBaseContext(),
                        "Press back again to exit", Toast.LENGTH_LONG).show();
                this.lastPress = now;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets fullscreen, computes the touch scale ratios before any touch can arrive, then
        // starts the ad SDK and requests a banner.
        super.onCreate(savedInstanceState);

        AndroidToolSets.makeFullscreenIfSdkIsSuitable(MainActivity.this);

        initDisplay();
        AdManager.mobileAdsInitialize(MainActivity.this);

        AdManager.showAds(AdManager.BANNER, this);
    }

    @Override
    protected int getLayoutID() {
        // LayoutGameActivity inflates this layout and puts the engine's render surface into the
        // view with the id below.
        return R.layout.activity_main;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.SurfaceViewId;
    }

    /**
     * Setup drop animation for notes - falling from top of screen
     */
    private void setupKeyDropAnimation(Sprite sprite, float x, float finalY, float delay) {
        // Start position: above the screen (outside camera view)
        float startY = -400;
        
        // Starts at y=-400, above the camera's top edge at y=0, so the key falls into view.
        sprite.setPosition(x, startY);
        sprite.setAlpha(1.0f); // Make sure it's visible
        sprite.setScale(1.0f); // Reset scale
        sprite.setRotation(0); // Reset rotation
        
        // Shared by the move, spin and fade, which run one after another in the sequence, so each
        // key animates for 1.2 s after its delay.
        float duration = 0.4f;
        
        // Use MoveModifier for absolute position instead of relative
        // This ensures definitive arrival at finalY
        IEntityModifier moveMod = 
            new MoveModifier(duration, x, x, startY, finalY, 
                EaseBackOut.getInstance());
        
        // Spin after landing
        IEntityModifier rotateMod = 
            new RotationModifier(duration, 0, 360);
        
        // Fade in (it's already alpha 1.0 but good for safety)
        IEntityModifier fadeMod = 
            new FadeInModifier(duration);

        // The delay arrives in milliseconds and is halved while converted to seconds, e.g. 600
        // becomes 0.3 s.
        SequenceEntityModifier waveSeq = 
            new SequenceEntityModifier(
                new DelayModifier(delay / 2000f), // Shorter wait for a wave-like start
                moveMod,
                rotateMod,
                fadeMod
        );
        
        // The sequence advances on each engine update and is removed from the sprite once it
        // finishes.
        sprite.registerEntityModifier(waveSeq);
    }

    /**
     * Setup smooth elegant fade-in animations for control buttons
     */
    private void setupControlButtonsFadeIn() {
        // Staggered reveal timing
        float startDelay = 3580;             // Delay before the first button appears
        // First wave: the button at index i waits 3580 + i*100 ms, so with 9 buttons the delays
        // run from 3580 ms to 4380 ms.
        float staggerDelay = 100;            // Each button appears shortly after the one above

        // Setup fade-in for each button with sequential timing
        Sprite[] buttons = {
                mShowNotesButton,      // Top
                mPlaySprite,
                GameResources.recordSprite,
                mStopSprite,
                mSaveSprite,
                mListSprite,
                mAdsFreeSprite,
                mMoreSprite,
                mLongPlayButton        // Bottom
        };

        for (int i = 0; i < buttons.length; i++) {
            setupButtonFadeIn(buttons[i], startDelay + (i * staggerDelay));
        }
        
        // Second wave: Move from Bottom to Top
        float secondWaveStart = startDelay + (buttons.length * staggerDelay) + 500;
        setupSecondWaveFadeIn(buttons, secondWaveStart);

        // Pulse Instrument and Solfage after the second wave finishes
        float lastButtonStartTime = secondWaveStart + buttons.length * 80; 
        float traversalTime = 300; // 0.3s fade
        // Trace: lastButtonStartTime = 4980 + 9*80 = 5700, then 5700 + 300 + 200 = 6200 ms for the
        // instrument pulse; the solfege pulse follows at 6200 + 1500 = 7700 ms, where 1400 is the
        // 0.6 s + 0.8 s pulse.
        float secondWaveEndTime = lastButtonStartTime + traversalTime + 200;

        setupInstrumentPulseAnimation(secondWaveEndTime);
        setupSolfagePulseAnimation(secondWaveEndTime + 1400 + 100); // Heartbeat duration + small gap
    }
    
    /**
     * Unlike setupButtonFadeIn, this converts the delay with /1000, does not touch visibility, and
     * fades over 0.3 s. Both sequences run in parallel on a button; with the current numbers each
     * second fade starts after that button's first one ends, e.g. the last button ends at 4880 ms
     * and restarts at 4980 ms.
     */
    private void setupButtonSecondFadeIn(final Sprite button, float delay) {
        DelayModifier delayMod = new DelayModifier(delay / 1000f) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
            }
        };

        FadeInModifier fadeInMod = new FadeInModifier(0.3f);
        SequenceEntityModifier sequence = new SequenceEntityModifier(
                delayMod,
                fadeInMod
        );
        button.registerEntityModifier(sequence);
    }

    private void setupSecondWaveFadeIn(Sprite[] buttons, float startOffset) {
    	float stagger = 80;
        for (int i = buttons.length - 1; i >= 0; i--) {
            // Reverses the order: the last button (i=8) gets offset 0 and fades first, and button
            // 0 follows 8*80 = 640 ms later.
            int reverseIndex = (buttons.length - 1) - i;
            float delay = startOffset + (reverseIndex * stagger);
            setupButtonSecondFadeIn(buttons[i], delay);
        }
    }

    /**
     * Setup fade-in animation for a single button with delay
     */
    private void setupButtonFadeIn(final Sprite button, float delay) {
        DelayModifier delayMod = new DelayModifier(delay / 1000f) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
                // Visibility is switched on in the delay modifier's start callback, not after the
                // delay has elapsed.
                button.setVisible(true);
            }
        };

        // Smooth fade-in
        FadeInModifier fadeInMod = new FadeInModifier(0.5f);

        SequenceEntityModifier sequence = new SequenceEntityModifier(
                delayMod,
                fadeInMod
        );

        button.registerEntityModifier(sequence);
    }

    /**
     * Setup heartbeat pulsation for Instrument sprite
     */
    private void setupInstrumentPulseAnimation(float delay) {
        float upDuration = 0.6f;
        float downDuration = 0.8f;
        float scaleUp = 1.25f;
        
        // Heartbeat curve: Rapid expansion and slower contraction
        ScaleModifier up = new ScaleModifier(upDuration, 1f, scaleUp, EaseBackOut.getInstance());
        ScaleModifier down = new ScaleModifier(downDuration, scaleUp, 1f, EaseBounceOut.getInstance());
        
        SequenceEntityModifier pulse = new SequenceEntityModifier(up, down);
        DelayModifier pulsarDelay = new DelayModifier(delay / 1000f);
        
        // Single pulse: Delay -> Pulse
        SequenceEntityModifier lifeCycle = new SequenceEntityModifier(
                pulsarDelay,
                pulse
        );
        
        // Runs once: the sequence is not looped.
        mInstrumentSprite.registerEntityModifier(lifeCycle);
    }

    /**
     * Setup heartbeat pulsation for Solfage sprite
     */
    private void setupSolfagePulseAnimation(float delay) {
        float upDuration = 0.6f;
        float downDuration = 0.8f;
        float scaleUp = 1.25f;
        
        ScaleModifier up = new ScaleModifier(upDuration, 1f, scaleUp, EaseBackOut.getInstance());
        ScaleModifier down = new ScaleModifier(downDuration, scaleUp, 1f, EaseBounceOut.getInstance());
        
        SequenceEntityModifier pulse = new SequenceEntityModifier(up, down);
        DelayModifier pulsarDelay = new DelayModifier(delay / 1000f);
        
        SequenceEntityModifier lifeCycle = new SequenceEntityModifier(
                pulsarDelay,
                pulse
        );
        
        // Runs once after its delay, with the same scale curve as the instrument pulse.
        mSolfageSprite.registerEntityModifier(lifeCycle);
    }

    // Initialize melody pattern on startup
    private void initializeMelodyPattern() {
        // Created once; later pattern changes refill this same list through loadCurrentPattern.
        melodyPattern = new SmartList<Integer>();
        loadCurrentPattern();
    }

    // Load current pattern from patterns array
    private void loadCurrentPattern() {
        // Cleared first so the new row replaces the old notes instead of being added after them.
        melodyPattern.clear();
        for (int note : patterns[currentPatternIndex]) {
            melodyPattern.add(note);
        }
    }

    // Toggle melody play/stop
    private void toggleMelody() {
        if (isMelodyPlaying) {
            stopMelody();
        } else {
            startMelody();
        }
    }

    // Switch to next pattern in the pool
    private void switchToNextPattern() {
        // Stop current melody if playing
        if (isMelodyPlaying) {
            // Stopping first unregisters the pending note timer; without it, startMelody below
            // would run a second note chain next to the old one.
            stopMelody();
        }

        // Move to next pattern (cycle through 0, 1, 2, 3, 4, 0, 1, ...)
        currentPatternIndex = (currentPatternIndex + 1) % patterns.length;

        // Load the new pattern
        loadCurrentPattern();

        // Start playing the new pattern
        startMelody();
    }

    // Start melody playback
    private void startMelody() {
        // The flag must be true before both calls, since playMelodyLoop and
        // createIdleAnimationCycle each return at once while it is false.
        isMelodyPlaying = true;
        startInstrumentIdleAnimation();
        // Always restarts from the first note of the pattern.
        playMelodyLoop(0);
    }

    // Stop melody playback
    private void stopMelody() {
        // Clearing the flag makes any note or breathing callback that still fires return without
        // rescheduling.
        isMelodyPlaying = false;
        // Cancel the pending next note so a restarted melody does not run twice
        if (melodyTimer != null) {
            // Removes the one pending note timer so it never fires.
            mEngine.unregisterUpdateHandler(melodyTimer);
            melodyTimer = null;
        }
        stopInstrumentIdleAnimation();
        // Stop all sounds
        for (int i = 0; i < ResourceManager.getInstance().mNoteSound.length; i++) {
            // Stops every note sound, not only the one the melody last played.
            ResourceManager.getInstance().mNoteSound[i].stop();
        }
    }

    // Play melody loop
    private void playMelodyLoop(int noteIndex) {
        // Pattern values index mNoteSound without a bounds check, so the values up to 6 need at
        // least 7 sounds; only the visual effect checks its bound.
        if (!isMelodyPlaying) {
            return;
        }

        // Calculate which note sound to play based on melody pattern
        int currentNoteIndex = melodyPattern.get(noteIndex);

        // Play sound
        ResourceManager.getInstance().mNoteSound[currentNoteIndex].play();

        // Trigger visual press effect
        triggerKeyPressEffect(currentNoteIndex);

        // Schedule next note (800ms interval)
        final int nextIndex = (noteIndex + 1) % melodyPattern.size();
        // Each note replaces melodyTimer, so stopMelody always cancels the current pending timer.
        // nextIndex wraps, so pattern 0's 27 notes loop every 27*0.8 = 21.6 s.
        melodyTimer = new TimerHandler(0.8f, false, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // The one-shot handler removes itself so finished timers do not pile up in the
                // engine's handler list.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                playMelodyLoop(nextIndex);
            }
        });
        mEngine.registerUpdateHandler(melodyTimer);
    }

    // Trigger visual press effect on key
    private void triggerKeyPressEffect(int keyIndex) {
        // Only handles the "PRESSED" look
        if (keyIndex >= 0 && keyIndex < GameResources.notaSprites.length) {
            // A note value outside the notaSprites range still plays its sound but shows no key
            // press.
            GameResources.notaSprites[keyIndex].cal();
        }
    }

    /**
     * Start idle "breathing" animation for instrument during melody
     */
    private void startInstrumentIdleAnimation() {
        // Clears every modifier on the sprite, including a startup pulse that has not finished
        // yet.
        mInstrumentSprite.clearEntityModifiers();

        // Create a smooth continuous loop
        createIdleAnimationCycle();
    }

    /**
     * Create one cycle of the idle animation (will be called recursively)
     */
    private void createIdleAnimationCycle() {
        // Ends the self-scheduling chain once the melody has stopped.
        if (!isMelodyPlaying) {
            return;
        }

        // Slower, more gradual dimming (1.2 seconds for more subtle effect)
        AlphaModifier fadeOut = new AlphaModifier(1.2f, 1.0f, 0.3f, EaseSineInOut.getInstance());
        
        // Slower, more gradual brightening and loop
        AlphaModifier fadeIn = new AlphaModifier(1.0f, 0.3f, 1.0f, EaseSineInOut.getInstance()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                // Restarting from the finish callback gives one 2.2 s breath per cycle: 1.0 to 0.3
                // over 1.2 s, then back over 1.0 s.
                super.onModifierFinished(pItem);
                // Recursively start next cycle for smooth continuous animation
                createIdleAnimationCycle();
            }
        };

        // Create sequence without LoopEntityModifier to avoid reset jumps
        SequenceEntityModifier breathingCycle = new SequenceEntityModifier(fadeOut, fadeIn);
        // stopInstrumentIdleAnimation clears this sequence before fadeIn can finish, so no further
        // cycle gets scheduled.
        mInstrumentSprite.registerEntityModifier(breathingCycle);
    }

    /**
     * Stop idle animation and restore instrument to normal
     */
    private void stopInstrumentIdleAnimation() {
        // Clearing can stop the fade partway, e.g. at alpha 0.3, so full opacity is set back
        // explicitly.
        mInstrumentSprite.clearEntityModifiers();
        mInstrumentSprite.setAlpha(1.0f);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // On every down or move, the shared lists are rebuilt with one scene-space entry per
        // active pointer, in pointer index order.
        if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()) {
            GameResources.xFloatList.clear();
            GameResources.yFloatList.clear();
            for (int i = 0; i < pSceneTouchEvent.getMotionEvent()
                    .getPointerCount(); i++) {
                float touchX, touchY;

                // When turned is set, only x is mirrored: raw x=100 with ratio 0.5 becomes 800 -
                // 50 = 750, while y is scaled as usual.
                if (!GameResources.turned) {
                    touchX = pSceneTouchEvent.getMotionEvent().getX(i)
                            * GameResources.WIDTH_ORAN;
                    touchY = pSceneTouchEvent.getMotionEvent().getY(i)
                            * GameResources.HEIGHT_ORAN;
                } else {
                    touchX = WIDTH
                            - (pSceneTouchEvent.getMotionEvent().getX(i) * GameResources.WIDTH_ORAN);
                    touchY = pSceneTouchEvent.getMotionEvent().getY(i)
                            * GameResources.HEIGHT_ORAN;
                }
                // After the clear, adding at index i appends in pointer order.
                GameResources.xFloatList.add(i, touchX);
                GameResources.yFloatList.add(i, touchY);
            }
        }

        // Compared against the unmasked action, so this matches only the final pointer lifting; a
        // secondary pointer lifting leaves the lists until the next move rebuilds them.
        if (pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_UP) {
            GameResources.xFloatList.clear();
            GameResources.yFloatList.clear();
        }
        // The event is never reported as handled here.
        return false;
    }

    private void initDisplay() {
        WindowManager wind = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disp = wind.getDefaultDisplay();

        // Trace: a 1600x960 display gives ratios 0.5 and 0.5, so a raw touch at (400, 300) maps to
        // scene point (200, 150).
        int x = disp.getWidth();
        int y = disp.getHeight();

        GameResources.WIDTH_ORAN = WIDTH / (float) x;
        GameResources.HEIGHT_ORAN = HEIGHT / (float) y;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad resources are released after the activity's own teardown.
        AdManager.cleanup();
    }
}
