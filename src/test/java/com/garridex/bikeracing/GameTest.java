/*
 * Plays the race under Robolectric with the GameTesting helpers: tick advances the game by the
 * given seconds, touch and tap feed input, and sprite, sprites, text and enemies find entities by
 * texture region or text in a scene or the HUD. Tests read the static state GameScene and Main
 * keep, such as velY, max, lastEnemy, isGameOver and the sound flags, and check positions and
 * scores against the speeds the race sets, including the steps it takes as the score rises.
 */
package com.garridex.bikeracing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garridex.analytics.Analytics;
import com.garridex.bikeracing.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

public class GameTest extends GameTesting {

	@Test
	public void splashStaysAtLeastASecondAndAHalfThenTheMenuShows() throws Exception {
		long started = SystemClock.uptimeMillis();
		assertNotNull(scene().getBackground());
		// One second of game time plus one real second still leave the splash up; the menu appears
		// only once at least 1500 ms of uptime have passed since the test began.
		tick(1);
		Thread.sleep(1000);
		tick(0);
		assertNull(Main.sceneName);
		toMenu();
		assertTrue(SystemClock.uptimeMillis() - started >= 1500);
		assertNotNull(sprite(scene(), Main.btnPlayRegion));
	}

	@Test
	public void playStartsARace() throws Exception {
		play();
		assertEquals("Game", Main.sceneName);
		assertSame(Main.bgRegion, scene().getBackground().getSprite().getTextureRegion());
		// A race is built from 10 centre strips, 20 roadside trees, the bike and 12 enemies, with
		// the pause button on the HUD.
		assertEquals(10, sprites(scene(), Main.stripRegion).size());
		assertEquals(20, sprites(scene(), Main.treeRegion).size());
		assertEquals(1, sprites(scene(), Main.playerRegion).size());
		assertEquals(12, enemies(scene()).size());
		assertEquals(1, sprites(Main.camera.getHUD(), Main.btnPauseRegion).size());
		assertEquals(0, score());
	}

	@Test
	public void tiltSteersTheBikeUpTheRoadAndHoldingSpeedsUp() throws Exception {
		play();
		clearRoad();
		Sprite bike = sprite(scene(), Main.playerRegion);
		float x = bike.getX(), y = bike.getY(), trackY = GameScene.trackY;
		// Tilting the device to the left gives a positive X reading.
		shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 2, 0, 9 }).build());
		// With STEER 40, a reading of 2 gives -80 px a second sideways, so one second moves the
		// bike left by about 80 px, while the forward speed of 300 px a second takes it up 300 px.
		tick(1);
		assertTrue(bike.getX() < x - 50);
		assertEquals(y - 300, bike.getY(), 10);
		// The camera follows, keeping the bike's bottom 40 px, BOTTOM_GAP, above the camera's
		// lower edge.
		assertEquals(Main.camera.getMaxY() - 40, bike.getY() + bike.getHeight(), 1);
		assertTrue("strips fall behind and go on top again", GameScene.trackY < trackY);
		tick(10);
		// Ten more seconds of left tilt bring the bike to ROAD_LEFT, where the clamp holds it.
		assertEquals(80, bike.getX(), 0.1);
		// No strip or tree is left below the camera: each that passed its lower edge was stacked
		// on top again.
		for (Sprite strip : sprites(scene(), Main.stripRegion)) assertTrue(strip.getY() < Main.camera.getMaxY());
		for (Sprite tree : sprites(scene(), Main.treeRegion)) assertTrue(tree.getY() < Main.camera.getMaxY());
		int score = score();
		// Eleven seconds of riding at normal speed give 11 points.
		assertEquals(11, score);
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		assertTrue(Main.sLoopHigh.isPlaying() && !Main.sLoop.isPlaying());
		y = bike.getY();
		tick(2);
		// Held, the bike moves at twice the raised speed of 380, 760 px a second, so two seconds
		// cover about 1520 px and add 4 points.
		assertEquals(y - 1520, bike.getY(), 30);
		assertEquals(score + 4, score());
		touch(MotionEvent.ACTION_UP, 240, 600);
		assertTrue(Main.sLoop.isPlaying() && !Main.sLoopHigh.isPlaying());
	}

	@Test
	public void enemiesThatFallBehindGoAboveTheLastOne() throws Exception {
		play();
		for (Sprite enemy : enemies(scene())) enemy.setPosition(80, enemy.getY());
		Sprite first = enemies(scene()).get(0);
		float top = GameScene.lastEnemy.getEnemy().getY();
		// After 4.5 s the first enemy has dropped below the camera and gone above the previous
		// last one, becoming lastEnemy; the space between their tops is its height plus a gap
		// drawn between 80 and 160.
		tick(4.5);
		assertSame(first, GameScene.lastEnemy.getEnemy());
		assertTrue(top - first.getY() >= first.getHeight() + 80);
		assertTrue(top - first.getY() <= first.getHeight() + 160);
	}

	@Test
	public void scoresRaiseTheSpeedAndNarrowTheGaps() throws Exception {
		play();
		clearRoad();
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		// Holding for 5.1 s reaches the first level: velY goes from -300 to -380, max drops to 140
		// and a "Level Up!" label shows on the HUD.
		tick(5.1);
		assertEquals(-380, GameScene.velY, 0);
		assertEquals(140, GameScene.max);
		assertNotNull(text(Main.camera.getHUD(), "Level Up!"));
		tick(2);
		assertNull("the label goes after 1.3 s", text(Main.camera.getHUD(), "Level Up!"));
		// Eight more seconds reach the next level, 80 px a second faster again and 20 px off max.
		tick(8);
		assertEquals(-460, GameScene.velY, 0);
		assertEquals(120, GameScene.max);
	}

	/** Puts the first enemy on the bike. */
	void crash() {
		Sprite bike = sprite(scene(), Main.playerRegion);
		// The enemy goes 50 px above the bike's top at the bike's x, and the 0.05 s tick lets the
		// enemy's collision check run.
		enemies(scene()).get(0).setPosition(bike.getX(), bike.getY() - 50);
		tick(0.05);
	}

	@Test
	public void touchingAnEnemyEndsTheRaceAndKeepsTheBest() throws Exception {
		// From Android 7 on, preferences open only in private mode.
		main.getApplicationInfo().targetSdkVersion = 24;
		play();
		for (Sprite enemy : enemies(scene())) enemy.setPosition(80, enemy.getY());
		// Three seconds of riding give a score of 3 before the crash.
		tick(3);
		int blasts = Main.sBlast.getPlayCount();
		crash();
		assertTrue(GameScene.isGameOver);
		assertEquals(1, sprites(scene(), Main.bangRegion).size());
		assertEquals(blasts + 1, Main.sBlast.getPlayCount());
		assertFalse(Main.sLoop.isPlaying());
		// The game-over overlay is a child scene of the race holding the score and best titles;
		// here 3 is both score and best.
		Scene over = scene().getChildScene();
		assertEquals(2, sprites(over, Main.titleScoreRegion, Main.titleBestRegion).size());
		assertNotNull(text(over, "3"));
		assertEquals(3, main.getSharedPreferences("DataFile", 0).getInt("best", 0));
		// With the default settings the game-over interstitial is the Appnext dialog.
		assertEquals("Appnext ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		float y = sprite(scene(), Main.playerRegion).getY();
		// While the game is over the bike's velocity is held at zero, so two more seconds neither
		// move it nor add points.
		tick(2);
		assertEquals("the bike stops", y, sprite(scene(), Main.playerRegion).getY(), 0);
		assertEquals("the score stops", 3, score());

		tap(sprite(over, Main.btnRestartRegion));
		assertFalse(GameScene.isGameOver);
		assertEquals(0, score());
		// A second race crashed at 0 shows 0 as its score, while the saved best of 3 is kept.
		crash();
		assertNotNull(text(scene().getChildScene(), "0"));
		assertNotNull("the best stays", text(scene().getChildScene(), "3"));
		assertEquals(3, main.getSharedPreferences("DataFile", 0).getInt("best", 0));
	}

	@Test
	public void gameOverInterstitialFollowsTheSettingsAndItsCloseClearsTheFlag() throws Exception {
		play();
		// Each interstitial setting shows its own dialog and raises showingInterstitial;
		// dismissing it and ticking clears the flag, and Restart begins the next round.
		String[][] shown = { { "mobilecore", "MobileCore offer wall" }, { "startapp", "StartApp ad" }, { "other", "Appnext ad" } };
		for (String[] interstitial : shown) {
			Constants.interstitial = interstitial[0];
			crash();
			assertTrue(GameScene.showingInterstitial);
			assertEquals(interstitial[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			tick(0.05);
			assertFalse(GameScene.showingInterstitial);
			tap(sprite(scene().getChildScene(), Main.btnRestartRegion));
		}
		// With show_interstitial at 0 a crash shows no dialog, so the count of shown dialogs stays
		// the same.
		Constants.show_interstitial = 0;
		int dialogs = ShadowDialog.getShownDialogs().size();
		crash();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void gameOverButtonsShareRestartAndGoToTheMenu() throws Exception {
		play();
		for (Sprite enemy : enemies(scene())) enemy.setPosition(80, enemy.getY());
		// Two seconds give a score of 2, which the share text quotes.
		tick(2);
		crash();
		Scene over = scene().getChildScene();
		tap(sprite(over, Main.btnShareRegion));
		// Share starts a chooser wrapping an intent whose text begins with the score.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just got a score of 2 playing"));
		tap(sprite(over, Main.btnRestartRegion));
		assertEquals("Game", Main.sceneName);
		assertNull(scene().getChildScene());
		crash();
		tap(sprite(scene().getChildScene(), Main.btnMenuRegion));
		assertEquals("Menu", Main.sceneName);
	}

	@Test
	public void pauseStopsTheRaceUntilResumed() throws Exception {
		play();
		clearRoad();
		Sprite pause = sprite(Main.camera.getHUD(), Main.btnPauseRegion);
		// A screen tap 5 px inside the button's corner hits the HUD pause button.
		tapScreen(pause.getX() + 5, pause.getY() + 5);
		Scene paused = scene().getChildScene();
		assertNotNull(paused);
		assertFalse(Main.sLoop.isPlaying());
		// Two paused seconds add no points; Back resumes, and 1.1 s of riding then gives 1 point.
		tick(2);
		assertEquals(0, score());
		main.onBackPressed();
		assertNull(scene().getChildScene());
		assertTrue(Main.sLoop.isPlaying());
		tick(1.1);
		assertEquals(1, score());
		// Back during a race pauses it, so the Resume button can be tried; justPause then pauses
		// again for the Menu button.
		main.onBackPressed();
		tap(sprite(scene().getChildScene(), Main.btnResumeRegion));
		assertNull(scene().getChildScene());
		GameScene.justPause();
		tap(sprite(scene().getChildScene(), Main.btnMenuRegion));
		assertEquals("Menu", Main.sceneName);
		// A new race starts unpaused: its pause button pauses it.
		play();
		// The same screen spot hits the new race's pause button.
		tapScreen(pause.getX() + 5, pause.getY() + 5);
		assertNotNull(scene().getChildScene());
	}

	@Test
	public void howToOpensAndClosesWithOkOrBack() throws Exception {
		toMenu();
		Scene menu = scene();
		// How-To opens as a child scene of the menu; both Back and OK remove it, and the menu
		// stays the current scene.
		tap(sprite(menu, Main.btnHowToRegion));
		assertSame(Main.howToRegion, sprites(menu.getChildScene(), Main.howToRegion).get(0).getTextureRegion());
		main.onBackPressed();
		assertNull(menu.getChildScene());
		tap(sprite(menu, Main.btnHowToRegion));
		tap(sprite(menu.getChildScene(), Main.btnOkRegion));
		assertNull(menu.getChildScene());
		assertEquals("Menu", Main.sceneName);
	}

	@Test
	public void moreAppsOpensTheLinkWhenThereIsOne() throws Exception {
		toMenu();
		tap(sprite(scene(), Main.btnAppsRegion));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Constants.more_link, intent.getDataString());
		// With no link set, the button starts nothing.
		Constants.more_link = null;
		tap(sprite(scene(), Main.btnAppsRegion));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void soundButtonSwitchesSoundAndTheMusicFollows() throws Exception {
		toMenu();
		Sprite on = sprite(scene(), Main.btnSoundOnRegion), off = sprite(scene(), Main.btnSoundOffRegion);
		int taps = Main.sTap.getPlayCount();
		// Tapping the sound-on button turns sound off and swaps the two buttons' visibility; a
		// race started then plays no loop and no tap sound.
		tap(on);
		assertFalse(Main.soundOn);
		assertTrue(off.isVisible() && !on.isVisible());
		tap(sprite(scene(), Main.btnPlayRegion));
		assertFalse(Main.sLoop.isPlaying());
		assertEquals(taps, Main.sTap.getPlayCount());
		main.onBackPressed();
		tap(sprite(scene().getChildScene(), Main.btnMenuRegion));
		// Back pauses, the menu button returns to the menu, and tapping the sound button turns
		// sound back on; of all the taps, only this last one adds to the tap count.
		tap(sprite(scene(), Main.btnSoundOnRegion));
		assertTrue(Main.soundOn);
		assertTrue(sprite(scene(), Main.btnSoundOnRegion).isVisible());
		assertEquals(taps + 1, Main.sTap.getPlayCount());
	}

	@Test
	public void backIsIgnoredDuringTheSplashAndClosesTheBubbleFirst() throws Exception {
		// Back during the splash does nothing: no scene name gets set.
		main.onBackPressed();
		assertNull(Main.sceneName);
		play();
		crash();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// After a crash, Back first closes the interstitial and clears showingInterstitial,
		// leaving the game-over overlay.
		main.onBackPressed();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(GameScene.showingInterstitial);
		assertNotNull("the game-over overlay stays", scene().getChildScene());
	}

	@Test
	public void pausingTheAppPausesTheEngineAndTheMusic() throws Exception {
		play();
		clearRoad();
		// Pausing the activity stops the engine and the music, so two seconds add no points;
		// resuming restarts both, and 1.1 s then gives 1 point.
		controller.pause();
		assertFalse(main.getEngine().isRunning());
		assertFalse(Main.sLoop.isPlaying());
		tick(2);
		assertEquals(0, score());
		controller.resume();
		assertTrue(main.getEngine().isRunning());
		assertTrue(Main.sLoop.isPlaying());
		tick(1.1);
		assertEquals(1, score());
		// With the screen held the faster loop is playing, and pausing stops it as well.
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		controller.pause();
		assertFalse("the faster loop stops too", Main.sLoopHigh.isPlaying());
		Analytics application = (Analytics) main.getApplication();
		// For one TrackerName, getTracker hands back the same Tracker object on each call.
		assertSame(application.getTracker(Analytics.TrackerName.APP_TRACKER), application.getTracker(Analytics.TrackerName.APP_TRACKER));
	}
}
