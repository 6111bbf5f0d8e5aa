package com.garridex.bikeracing.customs;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

public class MyTextureRegionFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/**
	 * The region takes the image's own size, read from the asset's header without decoding its
	 * pixels, and sits at x,y in the atlas.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String asset, int x, int y) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(assetBasePath + asset);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			Debug.e(e);
		}
		return new TextureRegion(atlas, x, y, options.outWidth, options.outHeight);
	}
}
