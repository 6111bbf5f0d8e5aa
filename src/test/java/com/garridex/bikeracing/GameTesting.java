package com.garridex.bikeracing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.garridex.bikeracing.scenes.GameScene;
import com.garridex.startads.StartAdInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches Main as Android does and plays it: the engine's clock, touches on its view, Back. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTesting {
	ActivityController<Main> controller;
	Main main;

	@Before
	public void launch() {
		// The game's statics outlive an activity: each test starts from the values the app starts with.
		Main.sceneName = null;
		Main.soundOn = true;
		Main.accX = 0;
		Constants.firstRun = true;
		Constants.exit = Constants.interstitial = StartAdInfo.fallback = "appnext";
		Constants.show_interstitial = 1;
		Constants.more_link = "market://details?id=com.le.carracing";
		GameScene.showingInterstitial = false;
		controller = Robolectric.buildActivity(Main.class).create().start().resume().visible().windowFocusChanged(true);
		main = controller.get();
	}

	static void tick(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs the clock while background tasks work in real time, until the condition holds. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			tick(0.05);
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	void toMenu() throws InterruptedException {
		waitUntil(() -> "Menu".equals(Main.sceneName));
	}

	void play() throws InterruptedException {
		toMenu();
		tap(sprite(scene(), Main.btnPlayRegion));
	}

	Scene scene() {
		return main.getEngine().getScene();
	}

	static List<Sprite> sprites(Scene scene, TextureRegion... regions) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChild(i);
			if (child instanceof Sprite && Arrays.asList(regions).contains(((Sprite) child).getTextureRegion())) found.add((Sprite) child);
		}
		return found;
	}

	static Sprite sprite(Scene scene, TextureRegion region) {
		return sprites(scene, region).get(0);
	}

	static List<Sprite> enemies(Scene scene) {
		return sprites(scene, Main.enemy1Region, Main.enemy2Region, Main.enemy3Region, Main.enemy4Region, Main.enemy5Region);
	}

	static Text text(Scene scene, String start) {
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof Text && ((Text) scene.getChild(i)).getText().startsWith(start)) return (Text) scene.getChild(i);
		}
		return null;
	}

	int score() {
		return Integer.parseInt(text(Main.camera.getHUD(), "Score: ").getText().substring(7));
	}

	/** Takes the enemies off the road, so that a race goes on. */
	void clearRoad() {
		for (Sprite enemy : enemies(scene())) enemy.detachSelf();
	}

	/** A touch at a point of the screen, in camera units. */
	void touch(int action, float x, float y) {
		android.view.View view = Main.parentLayout.getChildAt(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 480, y * view.getHeight() / 800, 0));
		tick(0.02);
	}

	/** Taps a shape of the scene or of a child scene (scene coordinates). */
	void tap(Shape shape) {
		tapScreen(shape.getX() - Main.camera.getMinX() + shape.getWidth() / 2, shape.getY() - Main.camera.getMinY() + shape.getHeight() / 2);
	}

	void tapScreen(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
