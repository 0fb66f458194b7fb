/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/** Nothing is drawn: the colour is taken and not used. */
public class Background {
    public Background(final Color pColor) {
    }
}
