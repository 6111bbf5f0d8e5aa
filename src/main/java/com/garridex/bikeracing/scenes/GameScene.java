/*
 * Runs one round of the endless riding game as a set of static methods sharing static fields. load
 * must supply the activity before gameOverInterstitial uses it, and run resets every field before
 * building the scene. run builds the track, houses, player and enemies, and registers a
 * once-per-second score timer, a per-frame difficulty check and a touch listener that sets tapped.
 * The pause and game-over overlays are child scenes laid over the running scene. showOver is the
 * game-over entry point; it stores a new best score and may show an interstitial ad picked by
 * Constants.interstitial.
 */
package com.garridex.bikeracing.scenes;

import javax.microedition.khronos.opengles.GL10;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.garridex.bikeracing.Constants;
import com.garridex.bikeracing.GameConstants;
import com.garridex.bikeracing.Main;
import com.garridex.bikeracing.customs.Enemy;
import com.garridex.bikeracing.customs.House;
import com.garridex.bikeracing.customs.MySprite;
import com.garridex.bikeracing.customs.Player;
import com.garridex.bikeracing.customs.Track;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.MathUtils;

public class GameScene {
	static Scene scene;
	public static boolean tapped = false;
	/**
	 * Starting vertical positions shared with Track and House; run sets them back to 800 so a
	 * restart lays the scenery out afresh.
	 */
	public static float trackY = 800;
	public static float houseLY = 800;
	public static float houseRY = 800;
	static LayoutGameActivity context;
	
	public static float enemyY;
	/**
	 * Scroll speed, negative and stepped down by 80 per level, from -300 at level 0 to -700 at
	 * level 5.
	 */
	public static float velY;
	public static long distanceGone = 0;
	private static int scoreNum = 0;
	private static int bestNum;
	private static boolean isPaused;
	private static Scene pausedScene;
	public static Enemy lastEnemy;
	/**
	 * min and max bound the random extra gap between consecutive enemies; levels shrink them so
	 * enemies come closer together.
	 */
	public static int min;
	public static int max;
	private static boolean level1 = false;
	private static boolean level2 = false;
	public static boolean level3 = false;
	public static boolean level4 = false;
	public static boolean level5 = false;
	public static boolean isGameOver = false;
	private static PhysicsHandler bgHandler;
	
	private static int counter = 0;
	private static int innerCounter = 0;

	public static Appnext appnext2;
	public static boolean showingInterstitial = false;
	public static boolean appnextReady = false;
	public static boolean appnextDisplayed = false;
	
	public static float lastY = -800;
	
	public static void load(LayoutGameActivity context){
		GameScene.context = context;
	}
	
	/**
	 * Builds a fresh scene on each call, including restarts from the game-over screen, so every
	 * static game field is reset here first.
	 */
	public static Scene run(){
		scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgRegion)));
		Main.sceneName = "Game";
		if(Main.soundOn)Main.sLoop.play();
		tapped = false;
		trackY = 800;
		houseLY = 800;
		houseRY = 800;
		enemyY = -400;
		velY = -300;
		distanceGone = 0;
		scoreNum = 0;
		min = 80;
		max = 160;
		level1 = false;
		level2 = false;
		level3 = false;
		level4 = false;
		level5 = false;
		isGameOver = false;
		isPaused = false;
		
		//Set up objects
		Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, 0);
		// The best score is read once per round; createOverScene compares against this cached
		// value and writes back only when it is beaten.
		bestNum = Main.settings.getInt("best", 0);
		for(int i = 0; i < 10; i++){
			Track track = new Track();
			track.addToScene(scene);
		}
		
		for(int i = 0; i < 10; i++){
			House houseL = new House(1);
			houseL.addToScene(scene);
			House houseR = new House(2);
			houseR.addToScene(scene);
		}
		
		Player player = new Player();
		player.addToScene(scene);
		
		// Stacks twelve enemies upward from y = -400; each one sits above the previous by its own
		// height plus a random gap. With height 100 and a random 120, the second enemy starts at
		// -620.
		for(int i = 0; i < 12; i++){
			final Enemy enemy = new Enemy(enemyY, false, player);
			enemy.addToScene(scene);
			// The topmost enemy is kept in lastEnemy, which other code can read through the public
			// field.
			if(i == 11){
				lastEnemy = enemy;
			}
			enemyY = enemyY - (enemy.getEnemy().getHeight() + MathUtils.random(min, max));
		}
		
		// Repeats every second, adding 1 point, or 2 while the screen is held. After game over it
		// unregisters itself so the score stops growing.
		scene.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(isGameOver == false){
					if(tapped == false){
						scoreNum++;
					}else{
						scoreNum = scoreNum + 2;
					}
				}else{
					scene.unregisterUpdateHandler(pTimerHandler);
				}
				
			}
		}));
		
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener(){

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent event) {
				//tapping effects
				if(event.isActionDown()){
					tapped = true;
					if(Main.soundOn)Main.sLoopHigh.play();
					Main.sLoop.pause();
				}else if(event.isActionUp()){
					tapped = false;
					if(Main.soundOn)Main.sLoop.play();
					Main.sLoopHigh.pause();
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
			
		});
		
		//Setting up HUD
		final HUD hud = new HUD();
		
		// Runs every frame. The first chain raises at most one level flag per frame, and each
		// level tightens the enemy gaps. At score 60 with levels 1 and 2 already set, level3 fires
		// and gaps become 60 to 100.
		scene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(scoreNum >= 10 && level1 == false){
					level1 = true;
					max = 140;
				}else if(scoreNum >= 30 && level2 == false){
					level2 = true;
					max = 120;
				}else if(scoreNum >= 60 && level3 == false){
					level3 = true;
					max = 100;
					min = 60;
				}else if(scoreNum >= 100 && level4 == false){
					level4 = true;
					max = 95;
					min = 50;
				}else if(scoreNum >= 150 && level5 == false){
					level5 = true;
					min = 40;
					max = 90;
				}
				
				// Each speed step needs velY to hold exactly the previous step's value, so speed
				// climbs one level per frame and each step shows the banner once. Reaching score
				// 30 first gives -380 on one frame, then -460 on a later one.
				if(level1 == true && velY == -300){
					velY = -380;
					showLevelUp(hud);
				}else if(level2 == true && velY == -380){
					velY = -460;
					showLevelUp(hud);
				}else if(level3 == true && velY == -460){
					velY = -540;
					showLevelUp(hud);
				}else if(level4 == true && velY == -540){
					velY = -620;
					showLevelUp(hud);
				}else if(level5 == true && velY == -620){
					velY = -700;
					showLevelUp(hud);
				}
			}

			@Override
			public void reset() {
				
			}
			
		});
		
		final MySprite bg = new MySprite(0, 0, Main.titleBarRegion);
		hud.attachChild(bg);
		
		//Pause Button
		MySprite btnPause = new MySprite(0, 0, Main.btnPauseRegion){
			// down records that the press began on this button, so a release acts only after a
			// press here. The sprite is dimmed to 0.7 while held.
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(final TouchEvent event,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()){
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}else if(down && event.isActionUp()){
					setColor(1, 1, 1);
					down = false;
					if(Main.soundOn)Main.sTap.play();
					//pause
					back();
				}
				return true;
			}
		};
		btnPause.setPosition(10, bg.getHeight()/2 - btnPause.getHeight()/2 - 6);
		hud.attachChild(btnPause);
		hud.registerTouchArea(btnPause);
		
		// Text capacity is the length of "Score: 0123456789", 17 characters, which leaves room for
		// 10 score digits.
		final ChangeableText scoreText = new ChangeableText(0, 0, Main.textFont, "Score: ", "Score: 0123456789".length()){
			private int tmpScore = scoreNum;
			
			@Override
		    protected void onManagedUpdate(float pSecondsElapsed) {
		        // Text and position are refreshed only when the score has changed since the last
		        // frame. The label is re-anchored to the right edge of the 480-wide screen because
		        // its width grows with each digit.
		        if(tmpScore != scoreNum){
		        	tmpScore = scoreNum;
		        	setText("Score: " + scoreNum);
		        	setPosition(480 - this.getWidth() - 10, bg.getHeight()/2 - this.getHeight()/2 - 6);
		        }
		        super.onManagedUpdate(pSecondsElapsed);
		    }
		};
		// Sets the longest expected text before the real value, then positions the label
		// right-aligned 15 pixels from the edge.
		scoreText.setText("Score: 0123456789");
		scoreText.setText("Score: " + scoreNum);
		scoreText.setPosition(480 - scoreText.getWidth() - 15, bg.getHeight()/2 - scoreText.getHeight()/2 - 6);
		hud.attachChild(scoreText);
		
		Main.camera.setHUD(hud);
		
		scene.setTouchAreaBindingEnabled(true);
		
		return scene;
	}
	
	/**
	 * Toggles pause, and does nothing once the game is over. Resuming pops the overlay and
	 * restarts only the normal loop, even if the high loop was playing at pause time.
	 */
	public static void back(){
		if(isGameOver == false){
			if(isPaused == true){
				pausedScene.back();
				isPaused = false;
				if(Main.soundOn)Main.sLoop.play();
			}else{
				pausedScene = createPausedScene();
				// Modal update and touch freeze the round and block its input while the overlay is
				// shown. The frozen scene is still drawn underneath.
				scene.setChildScene(pausedScene, false, true, true);
			}
		}
	}
	
	/**
	 * Unlike back, this always opens a new pause overlay, regardless of isPaused or isGameOver.
	 */
	public static void justPause(){
		pausedScene = createPausedScene();
		scene.setChildScene(pausedScene, false, true, true);
	}
	
	/**
	 * Shows a centered "Level Up!" banner on the HUD that grows from half to double size while
	 * fading out over half a second.
	 */
	private static void showLevelUp(final HUD hud){
		final Text level = new Text(0, 0, Main.textFont, "Level Up!");
    	level.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
    	level.setPosition(240 - level.getWidth()/2, 400 - level.getHeight()/2);
    	level.setScale(0.5f);
    	level.registerEntityModifier(new ScaleModifier(0.5f, 0.5f, 2));
    	level.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
    	hud.attachChild(level);
    	// One-shot timer that removes itself, then detaches the banner through the update thread
    	// after 1.3 seconds, when the fade has already finished.
    	scene.registerUpdateHandler(new TimerHandler(1.3f, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				//hide level up
				Main.context.runOnUpdateThread(new Runnable() {

	        		@Override
	        		public void run() {
	        			level.detachSelf();
	        		}
	        	});
			}
		}));
	}
	
	/**
	 * Builds the pause overlay and sets isPaused, so back knows the next call should resume.
	 */
	private static Scene createPausedScene(){
		final Scene hScene = new Scene();
		hScene.setBackgroundEnabled(false);
		//Pause sound
		if(Main.sLoop.isPlaying()){
			Main.sLoop.pause();
		}else if(Main.sLoopHigh.isPlaying()){
			Main.sLoopHigh.pause();
		}
		//Entities
		Rectangle blurr = new Rectangle(0, Main.camera.getCenterY() - 400, 480, 800);
		blurr.setColor(0f, 0f, 0f, 0.6f);
		hScene.attachChild(blurr);
		
		//Resume button
		MySprite btnResume = new MySprite(0, 0, Main.btnResumeRegion){
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(final TouchEvent event,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()){
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}else if(down && event.isActionUp()){
					setColor(1, 1, 1);
					down = false;
					if(Main.soundOn)Main.sTap.play();
					
					// Resume goes through back, which closes this overlay because isPaused is
					// true.
					back();
				}
				return true;
			}
		};
		// Resume sits just above the camera center, and Menu goes 10 pixels below it.
		btnResume.setPosition(240 - btnResume.getWidth()/2, Main.camera.getCenterY() - btnResume.getHeight());
		hScene.attachChild(btnResume);
		hScene.registerTouchArea(btnResume);
		
		//Go to menu button
		MySprite btnMenu = new MySprite(0, 0, Main.btnMenuRegion){
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()){
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}else if(down && event.isActionUp()){
					setColor(1, 1, 1);
					down = false;
					if(Main.soundOn)Main.sTap.play();
					// Leaves the round for the menu without clearing isPaused; run resets that
					// flag on the next start.
					SceneManager.setScene(MenuScene.run());
				}
				return true;
			}
		};
		btnMenu.setPosition(240 - btnMenu.getWidth()/2, btnResume.getY() + btnResume.getHeight() + 10);
		hScene.attachChild(btnMenu);
		hScene.registerTouchArea(btnMenu);
		
		isPaused = true;
		hScene.setTouchAreaBindingEnabled(true);
		
		return hScene;
	}
	
	/**
	 * Game-over entry: lays the results overlay over the frozen round, then starts the ad flow.
	 */
	public static void showOver(){
		scene.setChildScene(createOverScene(), false, true, true);
		gameOverInterstitial();
	}
	
	public static void gameOverInterstitial(){
		// Creates the popup ad object on the UI thread. Posts to the UI thread run in order, so
		// this runs before any showBubble call queued below. The popup-closed callback clears
		// showingInterstitial.
		context.runOnUiThread(new Runnable() {
			public void run() {
				appnext2 = new Appnext(context);
				appnext2.setAppID("YOUR_APPNEXT_APP_ID");
				appnext2.setPopupClosedCallback(new PopupClosedInterface() {
					@Override
					public void popupClosed() {
						showingInterstitial = false;
					}
				});
			}
		});
		
		// Ads show only when Constants.show_interstitial is 1. showingInterstitial stays true
		// until the chosen provider's close or confirm callback clears it. Unknown provider names,
		// and exceptions from the two try blocks, fall back to the popup bubble.
		if(Constants.show_interstitial == 1){
			showingInterstitial = true;
			if(Constants.interstitial.equals("appnext")){
				context.runOnUiThread(new Runnable() {
					public void run() {
						appnext2.showBubble();
					}
				});
			}else if(Constants.interstitial.equals("mobilecore")){
				try{
					context.runOnUiThread(new Runnable() {
						public void run() {
							MobileCore.showOfferWall(Main.activity, new CallbackResponse() {
								@Override
								public void onConfirmation(TYPE type) {
									showingInterstitial = false;
								}
							});
						}
					});
				}catch(Exception e){
					context.runOnUiThread(new Runnable() {
						public void run() {
							appnext2.showBubble();
						}
					});
				}
			}else if(Constants.interstitial.equals("startapp")){
				try{
					context.runOnUiThread(new Runnable() {
						public void run() {
							Main.startAppAd.showAd(new AdDisplayListener() {
								@Override
								public void adHidden(Ad ad) {
									showingInterstitial = false;
								}
								@Override
								public void adDisplayed(Ad ad) {
								}
								@Override
								public void adClicked(Ad ad) {
								}
							});
							// A new ad is loaded right after showing one, so the next game over
							// has one ready.
							Main.startAppAd.loadAd();
						}
					});
				}catch(Exception e){
					context.runOnUiThread(new Runnable() {
						public void run() {
							appnext2.showBubble();
						}
					});
				}
			}else{
				context.runOnUiThread(new Runnable() {
					public void run() {
						appnext2.showBubble();
					}
				});
			}
		}
	}
	
	/**
	 * Builds the results overlay and saves a new best score before showing it, so the best column
	 * already includes this round.
	 */
	private static Scene createOverScene(){
		final Scene oScene = new Scene();
		oScene.setBackgroundEnabled(false);
		//Pause sound
		if(Main.sLoop.isPlaying()){
			Main.sLoop.pause();
		}else if(Main.sLoopHigh.isPlaying()){
			Main.sLoopHigh.pause();
		}
		//Entities
		Rectangle blurr = new Rectangle(0, Main.camera.getCenterY() - 400, 480, 800);
		blurr.setColor(0f, 0f, 0f, 0.8f);
		oScene.attachChild(blurr);
		
		MySprite scoreTitle = new MySprite(0, 0, Main.titleScoreRegion);
		MySprite bestTitle = new MySprite(0, 0, Main.titleBestRegion);
		// Centers the Score and Best titles as one row with a 60-pixel gap, 200 pixels above the
		// camera center. Each number is centered under its title.
		scoreTitle.setPosition(240 - (scoreTitle.getWidth() + bestTitle.getWidth() + 60)/2, Main.camera.getCenterY() - 200);
		bestTitle.setPosition(scoreTitle.getX() + scoreTitle.getWidth() + 60, scoreTitle.getY());
		oScene.attachChild(scoreTitle);
		oScene.attachChild(bestTitle);
		
		final Text score = new Text(0, 0, Main.textFont, "" + scoreNum);
		score.setPosition(scoreTitle.getX() + scoreTitle.getWidth()/2 - score.getWidth()/2, scoreTitle.getY() + scoreTitle.getHeight() + 15);
		oScene.attachChild(score);

		if(scoreNum > bestNum){
			bestNum = scoreNum;
			// Persists the new best under the same "best" key that run reads. commit writes
			// synchronously.
			Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, 0);
			Main.editor = Main.settings.edit();
			Main.editor.putInt("best", scoreNum);
			Main.editor.commit();
		}
		
		Text best = new Text(0, 0, Main.textFont, "" + bestNum);
		best.setPosition(bestTitle.getX() + bestTitle.getWidth()/2 - best.getWidth()/2, bestTitle.getY() + bestTitle.getHeight() + 15);
		oScene.attachChild(best);
		
		MySprite btnRestart = new MySprite(0, 0, Main.btnRestartRegion){
			private boolean down;
			@Override
			public boolean onAreaTouched(final TouchEvent event,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()){
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}else if(down && event.isActionUp()){
					setColor(1, 1, 1);
					down = false;
					if(Main.soundOn)Main.sTap.play();
					// Restarting calls run, which rebuilds the scene and resets all round state.
					SceneManager.setScene(GameScene.run());
				}
				return true;
			}
		};
		btnRestart.setPosition(240 - btnRestart.getWidth()/2, score.getY() + score.getHeight() + 20);
		oScene.attachChild(btnRestart);
		oScene.registerTouchArea(btnRestart);
		
		MySprite btnMenu = new MySprite(0, 0, Main.btnMenuRegion) {
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(final TouchEvent event,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()){
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}else if(down && event.isActionUp()){
					setColor(1, 1, 1);
					down = false;
					if(Main.soundOn)Main.sTap.play();
					SceneManager.setScene(MenuScene.run());
				}
				return true;
			}
		};
		// Menu is placed 10 pixels above the restart button's bottom edge, so the two images
		// overlap slightly.
		btnMenu.setPosition(240 - btnMenu.getWidth()/2, btnRestart.getY() + btnRestart.getHeight() - 10);
		oScene.attachChild(btnMenu);
		oScene.registerTouchArea(btnMenu);
		
		MySprite titleShare = new MySprite(0, 0, Main.titleShareRegion);
		MySprite btnShare = new MySprite(0, 0, Main.btnShareRegion){
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()){
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}else if(down && event.isActionUp()){
					setColor(1, 1, 1);
					down = false;
					if(Main.soundOn)Main.sTap.play();
					Main.shareIt("I just got a score of " + scoreNum);
				}
				return true;
			}
		};
		
		// The share caption and button are centered as one row, 15 pixels apart, 25 pixels below
		// the menu button.
		titleShare.setPosition(240 - (titleShare.getWidth() + btnShare.getWidth() + 15)/2, btnMenu.getY() + btnMenu.getHeight() + 25);
		btnShare.setPosition(titleShare.getX() + titleShare.getWidth() + 15, titleShare.getY() - 2);
		oScene.attachChild(titleShare);
		oScene.attachChild(btnShare);
		oScene.registerTouchArea(btnShare);
		
		oScene.setTouchAreaBindingEnabled(true);
		return oScene;
	}
}
