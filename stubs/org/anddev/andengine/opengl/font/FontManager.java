/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.opengl.font;

/** There is no GPU: a font needs no upload. */
public class FontManager {
	public void loadFont(final StrokeFont pFont) {
	}
}
