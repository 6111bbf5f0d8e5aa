/*
 * Keeps one centre-line strip cycling: once below the camera it is moved above the highest strip,
 * whose top GameScene.trackY holds.
 */
package com.garridex.bikeracing.customs;

import com.garridex.bikeracing.Main;
import com.garridex.bikeracing.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

public class Track {

	private static final float GAP = 40;

	private MySprite strip;

	public Track() {
		strip = new MySprite(0, 0, Main.stripRegion) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (getY() > Main.camera.getMaxY()) {
					placeOnTop();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		placeOnTop();
	}

	/** GameScene.trackY holds the top of the stack of strips in the road's middle. */
	private void placeOnTop() {
		// E.g. trackY -100, a 60 px strip and GAP 40 give a new trackY of -200, with the strip
		// centred on x 240.
		GameScene.trackY = GameScene.trackY - strip.getHeight() - GAP;
		strip.setPosition(240 - strip.getWidth() / 2, GameScene.trackY);
	}

	public void addToScene(Scene scene) {
		scene.attachChild(strip);
	}
}
