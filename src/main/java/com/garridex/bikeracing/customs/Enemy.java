/*
 * Wraps one obstacle sprite whose per-frame update moves it up the road if it is a moving one,
 * recycles it above GameScene.lastEnemy once it drops below the camera, and ends the race on
 * contact with the bike; sharing lastEnemy chains all enemies into one column that grows at the
 * top.
 */
package com.garridex.bikeracing.customs;

import com.garridex.bikeracing.Main;
import com.garridex.bikeracing.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Enemy {

	private final boolean moving;
	private final Player player;
	private Scene scene;
	private MySprite enemy;

	public Enemy(float y, boolean moving, Player player) {
		this.moving = moving;
		this.player = player;
		TextureRegion[] regions = { Main.enemy1Region, Main.enemy2Region, Main.enemy3Region,
				Main.enemy4Region, Main.enemy5Region };
		enemy = new MySprite(0, y, regions[MathUtils.random(0, regions.length - 1)]) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// A moving enemy rides up the road at half the player's speed.
				if (Enemy.this.moving) {
					setPosition(getX(), getY() + GameScene.velY / 2 * pSecondsElapsed);
				}
				// One that falls behind goes above the last enemy by its height and a gap between
				// min and max, and becomes the last enemy.
				if (getY() > Main.camera.getMaxY()) {
					// E.g. with the last enemy's top at -1000, this one 100 px tall and a drawn
					// gap of 120, it goes to -1000 - 220 = -1220 at a random x.
					setPosition(randomX(), GameScene.lastEnemy.getEnemy().getY()
							- (getHeight() + MathUtils.random(GameScene.min, GameScene.max)));
					GameScene.lastEnemy = Enemy.this;
				}
				// crash sets isGameOver first, so it runs once per race; addToScene must have run,
				// since crash attaches the bang to the stored scene.
				if (!GameScene.isGameOver && collidesWith(Enemy.this.player.getPlayer())) {
					crash();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// randomX reads the sprite's width, so x can only be chosen once the sprite exists.
		enemy.setPosition(randomX(), y);
	}

	private float randomX() {
		// Both bounds are inclusive: a 60 px wide enemy gets an x from 80 to 340.
		return MathUtils.random((int) Player.ROAD_LEFT, (int) (Player.ROAD_RIGHT - enemy.getWidth()));
	}

	private void crash() {
		GameScene.isGameOver = true;
		MySprite bike = player.getPlayer();
		MySprite bang = new MySprite(0, 0, Main.bangRegion);
		// The bang is centred on the bike horizontally, with its middle on the bike's top edge.
		bang.setPosition(bike.getX() + bike.getWidth() / 2 - bang.getWidth() / 2, bike.getY() - bang.getHeight() / 2);
		scene.attachChild(bang);
		if (Main.soundOn) Main.sBlast.play();
		GameScene.showOver();
	}

	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(enemy);
	}

	public MySprite getEnemy() {
		return enemy;
	}
}
