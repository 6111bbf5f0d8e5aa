/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A part of an atlas: it gives its sprites their size. */
public class TextureRegion {
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final BitmapTextureAtlas pTextureAtlas, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
