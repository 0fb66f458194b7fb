/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.opengl.texture.region;

/** A region cut into tiles of equal size; its width and height are a tile's. */
public interface ITiledTextureRegion extends ITextureRegion {
}
