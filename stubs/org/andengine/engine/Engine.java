/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ticks on the main looper while started: each tick runs the update handlers, then updates the scene,
 * with the seconds that really passed. Touches of the render view go to the scene in camera units.
 */
public class Engine implements View.OnTouchListener {
    /**
     * Ticks come at a fixed 16 ms here, posted on the main looper. AndEngine's plain Engine
     * instead loops on its own update thread with no set interval, so here handler, modifier and
     * scene updates all run on the UI thread, between view events.
     */
    private static final long UPDATE_INTERVAL_MS = 16;

    private final Camera mCamera;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            Engine.this.onUpdate((now - Engine.this.mLastUpdateTime) / 1000f);
            Engine.this.mLastUpdateTime = now;
            Engine.this.mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };
    private Scene mScene;
    private long mLastUpdateTime;

    public Engine(final EngineOptions pEngineOptions) {
        this.mCamera = pEngineOptions.getCamera();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public SoundManager getSoundManager() {
        return this.mSoundManager;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public void start() {
        this.stop();
        this.mLastUpdateTime = SystemClock.uptimeMillis();
        this.mHandler.postDelayed(this.mUpdateRunnable, UPDATE_INTERVAL_MS);
    }

    public void stop() {
        this.mHandler.removeCallbacks(this.mUpdateRunnable);
    }

    /** A handler may unregister itself or another one while it runs. */
    private void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
            if (this.mUpdateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(pSecondsElapsed);
            }
        }
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
    }

    /** One TouchEvent per acting pointer, or per pointer for a move. */
    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        if (this.mScene == null) {
            return false;
        }
        final float scaleX = this.mCamera.getWidth() / pView.getWidth();
        final float scaleY = this.mCamera.getHeight() / pView.getHeight();
        final int action = pMotionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                this.onTouchEvent(pMotionEvent, i, TouchEvent.ACTION_MOVE, scaleX, scaleY);
            }
        } else {
            final int touchAction = action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN
                    : action == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : action;
            this.onTouchEvent(pMotionEvent, pMotionEvent.getActionIndex(), touchAction, scaleX, scaleY);
        }
        return true;
    }

    private void onTouchEvent(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction,
                              final float pScaleX, final float pScaleY) {
        this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(pPointerIndex) * pScaleX,
                pMotionEvent.getY(pPointerIndex) * pScaleY, pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent));
    }
}
