package tr.com.aldato.alper.professionalflute.recorder;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;

/** Counts the engine's seconds from start() until stop(); the recorder times its take with it. */
public class GameTimer implements IUpdateHandler {
    private float mSeconds;
    private boolean mRunning;

    public GameTimer(Engine pEngine) {
        pEngine.registerUpdateHandler(this);
    }

    public void start() {
        mSeconds = 0;
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    public float getSeconds() {
        return mSeconds;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mRunning) {
            mSeconds += pSecondsElapsed;
        }
    }
}
