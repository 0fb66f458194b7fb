/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another; time left over by one goes on to the next. */
public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        this.mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        float used = 0;
        while (!this.isFinished() && used < pSecondsElapsed) {
            used += this.mModifiers[this.mCurrentIndex].onUpdate(pSecondsElapsed - used, pItem);
            if (this.mModifiers[this.mCurrentIndex].isFinished()) {
                this.mCurrentIndex++;
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return this.mCurrentIndex == this.mModifiers.length;
    }
}
