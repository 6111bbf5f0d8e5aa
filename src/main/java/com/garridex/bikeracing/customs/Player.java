package com.garridex.bikeracing.customs;

import com.garridex.bikeracing.Main;
import com.garridex.bikeracing.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;

public class Player {

	// The road runs from x = 80 to x = 400 on the 480 wide background.
	static final float ROAD_LEFT = 80;
	static final float ROAD_RIGHT = 400;
	// Pixels a second of sideways speed for each unit of tilt.
	private static final float STEER = 40;
	private static final float BOTTOM_GAP = 40;

	private MySprite player;

	public Player() {
		player = new MySprite(0, 0, Main.playerRegion) {
			private final PhysicsHandler physicsHandler = new PhysicsHandler(this);
			{
				registerUpdateHandler(physicsHandler);
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (GameScene.isGameOver) {
					physicsHandler.setVelocity(0, 0);
				} else {
					// Tilting left gives a positive X reading, which steers left. Holding a touch
					// doubles the speed.
					physicsHandler.setVelocity(-Main.accX * STEER, GameScene.tapped ? GameScene.velY * 2 : GameScene.velY);
				}
				super.onManagedUpdate(pSecondsElapsed);
				setPosition(Math.max(ROAD_LEFT, Math.min(ROAD_RIGHT - getWidth(), getX())), getY());
				follow();
			}
		};
		player.setPosition(240 - player.getWidth() / 2, 800 - player.getHeight() - BOTTOM_GAP);
	}

	/** The camera keeps the bike near the bottom of the screen. */
	private void follow() {
		Main.camera.setCenter(240, player.getY() + player.getHeight() + BOTTOM_GAP - 400);
	}

	public void addToScene(Scene scene) {
		scene.attachChild(player);
		// The menu's camera target is dropped, and the camera starts at the bottom of the road
		// before anything checks what has fallen behind it.
		Main.camera.setChaseEntity(null);
		follow();
	}

	public MySprite getPlayer() {
		return player;
	}
}
