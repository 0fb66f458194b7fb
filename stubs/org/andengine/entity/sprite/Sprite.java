/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Takes its size from its texture region; nothing is drawn. */
public class Sprite extends Entity implements ITouchArea {
    private final float mWidth;
    private final float mHeight;

    public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
                  final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        this.mWidth = pTextureRegion.getWidth();
        this.mHeight = pTextureRegion.getHeight();
    }

    public float getWidth() {
        return this.mWidth;
    }

    /** The point in the sprite's own units, from its top left corner; scale and rotation left out. */
    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        float left = this.getX();
        float top = this.getY();
        for (Entity parent = this.getParent(); parent != null; parent = parent.getParent()) {
            left += parent.getX();
            top += parent.getY();
        }
        return new float[]{pX - left, pY - top};
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] < this.mWidth && local[1] >= 0 && local[1] < this.mHeight;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }
}
