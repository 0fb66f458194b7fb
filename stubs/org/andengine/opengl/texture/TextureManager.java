/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.opengl.texture;

/** Nothing is drawn, so textures are not uploaded anywhere. */
public class TextureManager {
}
