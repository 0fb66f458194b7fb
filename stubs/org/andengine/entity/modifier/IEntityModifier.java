/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Advances the modifier and returns the seconds it used of pSecondsElapsed. */
    float onUpdate(float pSecondsElapsed, IEntity pItem);

    boolean isFinished();
}
