/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.util.color;

/** Nothing is drawn, so a colour holds no values. */
public class Color {
    public static final Color BLACK = new Color();
}
