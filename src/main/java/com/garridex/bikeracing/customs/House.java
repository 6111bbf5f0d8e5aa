/*
 * Puts one tree on a roadside and, whenever it falls below the camera, stacks it on top of that
 * side's column, with GameScene.houseLY or houseRY as the shared column top.
 */
package com.garridex.bikeracing.customs;

import com.garridex.bikeracing.Main;
import com.garridex.bikeracing.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

public class House {

	private static final float GAP = 20;

	// 1 is the left roadside, 2 the right one.
	private final int side;
	private MySprite tree;

	public House(int side) {
		this.side = side;
		tree = new MySprite(0, 0, Main.treeRegion) {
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

	/** GameScene.houseLY and houseRY hold the tops of the two stacks of trees. */
	private void placeOnTop() {
		if (side == 1) {
			// E.g. houseLY -100, a 60 px tree and GAP 20 move the top to -180; any side other than
			// 1 uses the right column, trees ending at x 470.
			GameScene.houseLY = GameScene.houseLY - tree.getHeight() - GAP;
			tree.setPosition(10, GameScene.houseLY);
		} else {
			GameScene.houseRY = GameScene.houseRY - tree.getHeight() - GAP;
			tree.setPosition(470 - tree.getWidth(), GameScene.houseRY);
		}
	}

	public void addToScene(Scene scene) {
		scene.attachChild(tree);
	}
}
