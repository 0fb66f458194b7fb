/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();
    private boolean mOnAreaTouchTraversalFrontToBack;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private IOnSceneTouchListener mOnSceneTouchListener;

    /**
     * The background and its enabled flag are dropped because nothing is drawn. AndEngine's Scene
     * keeps the background and clears each frame with it.
     */
    public void setBackground(final Background pBackground) {
    }

    public void setBackgroundEnabled(final boolean pEnabled) {
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /** The area registered last is tried first. */
    public void setOnAreaTouchTraversalFrontToBack() {
        this.mOnAreaTouchTraversalFrontToBack = true;
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public void registerTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public void unregisterTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.remove(pTouchArea);
    }

    /**
     * The area bound to the pointer by its down gets the event first; then the areas under the point,
     * until one takes it; else the scene touch listener.
     */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final int pointerID = pSceneTouchEvent.getPointerID();
        final ITouchArea boundTouchArea = this.mTouchAreaBindings.get(pointerID);
        if (boundTouchArea != null) {
            if (!pSceneTouchEvent.isActionMove()) {
                this.mTouchAreaBindings.remove(pointerID);
            }
            if (this.onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
                return true;
            }
        }
        final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
        if (this.mOnAreaTouchTraversalFrontToBack) {
            Collections.reverse(touchAreas);
        }
        for (final ITouchArea touchArea : touchAreas) {
            if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                    && this.onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
                if (this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
                    this.mTouchAreaBindings.put(pointerID, touchArea);
                }
                return true;
            }
        }
        return this.mOnSceneTouchListener != null
                && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
        final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
