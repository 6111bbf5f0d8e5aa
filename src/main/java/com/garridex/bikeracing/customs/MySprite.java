/*
 * Adds nothing to AndEngine's Sprite; game objects subclass it anonymously to override
 * onManagedUpdate.
 */
package com.garridex.bikeracing.customs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MySprite extends Sprite {

	public MySprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
