/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	public static StrokeFont createStrokeFromAsset(final BitmapTextureAtlas pTextureAtlas, final Context pContext,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor,
			final float pStrokeWidth, final int pStrokeColor) {
		// Unlike AndEngine, nothing fills the atlas and no stroke is drawn.
		return new StrokeFont(Typeface.createFromAsset(pContext.getAssets(), pAssetPath), pSize, pAntiAlias, pColor,
				pStrokeWidth, pStrokeColor);
	}
}
