/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Sets the layout, hands the render view's touches to the engine, creates the game on the first resume
 * (when a render surface would be ready) and runs the engine while resumed.
 */
public abstract class LayoutGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;
    private boolean mGameCreated;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.mEngine = new Engine(this.onCreateEngineOptions());
        this.setContentView(this.getLayoutID());
        this.findViewById(this.getRenderSurfaceViewID()).setOnTouchListener(this.mEngine);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.mGameCreated) {
            this.mGameCreated = true;
            this.onCreateGame();
        }
        this.mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mEngine.stop();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mEngine.getVertexBufferObjectManager();
    }

    protected abstract int getLayoutID();

    protected abstract int getRenderSurfaceViewID();

    /** Resources, then the scene, which the engine takes, then its population: each step from the last one's callback. */
    private void onCreateGame() {
        step(() -> this.onCreateResources(() -> step(() -> this.onCreateScene(pScene -> {
            this.mEngine.setScene(pScene);
            step(() -> this.onPopulateScene(pScene, () -> {
            }));
        }))));
    }

    private static void step(final Step pStep) {
        try {
            pStep.run();
        } catch (final RuntimeException e) {
            throw e;
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Step {
        void run() throws Exception;
    }
}
