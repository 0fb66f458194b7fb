/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

public class TextureRegionFactory {
    public static TextureRegion extractFromTexture(final AssetBitmapTexture pTexture) {
        return new TextureRegion(pTexture.getWidth(), pTexture.getHeight());
    }

    public static TiledTextureRegion extractTiledFromTexture(final AssetBitmapTexture pTexture, final int pTileColumns, final int pTileRows) {
        return new TiledTextureRegion(pTexture.getWidth() / (float) pTileColumns, pTexture.getHeight() / (float) pTileRows);
    }
}
