/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** There is no GPU: atlases need no upload. */
public class TextureManager {
	public void loadTextures(final BitmapTextureAtlas... pTextureAtlases) {
	}
}
