/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class DelayModifier extends EntityModifier {
    public DelayModifier(final float pDuration) {
        super(pDuration, IEaseFunction.DEFAULT);
    }

    @Override
    protected void onSetValue(final IEntity pItem, final float pPercentage) {
    }
}
