/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** A modifier of a fixed duration that sets its value from the eased share of the time passed. */
public abstract class EntityModifier implements IEntityModifier {
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
        this.mDuration = pDuration;
        this.mEaseFunction = pEaseFunction;
    }

    @Override
    public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (this.mFinished) {
            return 0;
        }
        if (!this.mStarted) {
            this.mStarted = true;
            this.onModifierStarted(pItem);
        }
        final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
        this.mSecondsElapsed += used;
        this.onSetValue(pItem, this.mSecondsElapsed >= this.mDuration ? 1
                : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
        if (this.mSecondsElapsed >= this.mDuration) {
            this.mFinished = true;
            this.onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }

    protected void onModifierStarted(final IEntity pItem) {
    }

    protected void onModifierFinished(final IEntity pItem) {
    }

    protected abstract void onSetValue(IEntity pItem, float pPercentage);
}
