/*
 * Starts the game as an Android activity on AndEngine's layout game activity. onLoadEngine sets up
 * the analytics and ad SDKs and a portrait engine. onLoadResources loads only the splash texture
 * and calls the menu and game scene loaders. onLoadScene then shows the splash while loadElements
 * loads every other texture, the font and the audio through an async loader, and it switches to
 * the menu only after both the 1.5-second timer and that load are done. Loaded assets are
 * published as public static fields that the scenes read. Back presses, pause and resume are
 * routed by the static sceneName.
 */
package com.garridex.bikeracing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.ironsource.mobilcore.MobileCore;
import com.garridex.analytics.Analytics;
import com.garridex.bikeracing.customs.MySprite;
import com.garridex.bikeracing.customs.MyTextureRegionFactory;
import com.garridex.bikeracing.scenes.GameScene;
import com.garridex.bikeracing.scenes.MenuScene;
import com.garridex.bikeracing.scenes.SceneManager;
import com.garridex.mediation.NetworkId;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Almost all state is static, so the scenes read assets, the camera and the activity directly.
 * AndEngine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order, and
 * later steps rely on fields set by earlier ones.
 */
public class Main extends LayoutGameActivity implements IAccelerometerListener{

	/**
	 * Created in onLoadEngine with the width and height from GameConstants; the engine options are
	 * built around this same instance.
	 */
	public static BoundCamera camera;
	public static Main activity;
	
	/**
	 * Set in onLoadResources and later used by shareIt and by loadElements for the font asset, so
	 * neither may run before that callback.
	 */
	public static LayoutGameActivity context;
	/**
	 * Stays null if the SDK init throws; the onResume and onPause calls on it sit in try blocks
	 * that absorb the resulting exception.
	 */
	public static StartAppAd startAppAd;
	/**
	 * Built in onSetContentView as the root view that holds the render surface.
	 */
	public static RelativeLayout parentLayout;
	/**
	 * The four audio fields are filled by loadElements and stay null if their IOException block
	 * fails, which is why onPauseGame and onResumeGame check for null.
	 */
	public static Sound sBlast;
	public static Music sLoop;
	public static Music sLoopHigh;
	public static Sound sTap;
	public static TextureRegion bgRegion;
	public static TextureRegion bgMenuRegion;
	
	public static TextureRegion treeRegion;
	public static TextureRegion playerRegion;
	public static TextureRegion enemy1Region;
	public static TextureRegion enemy2Region;
	public static TextureRegion enemy3Region;
	public static TextureRegion enemy4Region;
	public static TextureRegion enemy5Region;
	public static TextureRegion stripRegion;
	public static StrokeFont textFont;
	/**
	 * Raw X axis value from the latest accelerometer callback, overwritten on every sensor event.
	 */
	public static float accX;
	public static Handler handler = new Handler();
	/**
	 * Becomes true when the 1.5-second splash timer fires; the update handler registered after
	 * loading polls it.
	 */
	private boolean loaded;
	/**
	 * Read by onBackPressed and onResumeGame to choose behaviour; it is assigned outside this
	 * class.
	 */
	public static String sceneName;
	public static TextureRegion btnPlayRegion;
	public static TextureRegion btnHowToRegion;
	public static TextureRegion btnQuitRegion;
	public static TextureRegion btnAppsRegion;
	public static TextureRegion btnSoundOnRegion;
	public static TextureRegion btnSoundOffRegion;
	public static TextureRegion btnOkRegion;
	public static TextureRegion btnPauseRegion;
	public static TextureRegion btnResumeRegion;
	public static TextureRegion btnRestartRegion;
	public static TextureRegion btnMenuRegion;
	public static TextureRegion btnShareRegion;
	public static TextureRegion howToRegion;
	public static TextureRegion bangRegion;
	public static TextureRegion titleMenuRegion;
	public static TextureRegion titleBestRegion;
	public static TextureRegion titleScoreRegion;
	public static TextureRegion titleShareRegion;
	public static TextureRegion titleBarRegion;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	/**
	 * Defaults to true; onResumeGame restarts the engine loop only when this is set.
	 */
	public static boolean soundOn = true;
	/**
	 * Loaded in onLoadResources and drawn in onLoadScene, which depends on the lifecycle order.
	 */
	private TextureRegion splashRegion;
	@Override
	public Engine onLoadEngine() {
		// Each SDK setup has its own try block, so a failure in one does not stop the others or
		// the engine creation below.
		try {
			// Throws ClassCastException if the application class is not Analytics; the empty catch
			// ignores it.
			Analytics application = (Analytics) getApplication();
			application.getTracker(Analytics.TrackerName.APP_TRACKER); // Trying to initialize analytics
		} catch (Exception ex) {

		}
		try {
			// Initialize mobileCore module
			MobileCore.init(this,
					"YOUR_MOBILECORE_DEV_HASH",
					MobileCore.LOG_TYPE.DEBUG, 
					MobileCore.AD_UNITS.OFFERWALL,
					MobileCore.AD_UNITS.STICKEEZ);
		} catch (Exception ex) {
			Log.i("MCORE", "Exception");
		}
		
		try {
			StartAppSDK.init(this, NetworkId.startapp_developer, NetworkId.startapp_app, false);
			startAppAd = new StartAppAd(this);
		} catch (Exception ex) {
			Log.i("STARTAPP", "Exception");
		}		

		camera = new BoundCamera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		// The first argument requests full screen; FillResolutionPolicy stretches the camera's
		// area over the whole surface without keeping its aspect ratio.
		final EngineOptions eOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
		// Music and sound support must be enabled here, or the engine's music and sound managers
		// used in loadElements are not available.
		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		// Touch events are delivered on the engine's update thread, so scene touch code runs in
		// step with the game logic.
		eOptions.getTouchOptions().setRunOnUpdateThread(true);
		eOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new Engine(eOptions);
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Reports the activity's start to the analytics library; any exception is ignored.
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception ex) {

		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Matching stop report for the start sent in onStart.
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception ex) {

		}
	}

	@Override
	public void onLoadResources() {

		activity = this;
		// Asset names given later are relative to these folders, e.g. "bike.ogg" resolves to
		// sounds/bike.ogg and "bg.jpg" to gfx/bg.jpg.
		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");
		MyTextureRegionFactory.setAssetBasePath("gfx/");
		// A 512x1024 atlas with the splash placed at its top-left corner (0,0).
		BitmapTextureAtlas splashTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = MyTextureRegionFactory.createFromAsset(splashTexture,
				this, "splash.jpg", 0, 0);

		// Only the splash texture is loaded now so the splash can appear at once; everything else
		// waits for loadElements.
		getEngine().getTextureManager().loadTextures(splashTexture);

		// Registers this activity as the listener, which routes sensor data into
		// onAccelerometerChanged.
		this.enableAccelerometerSensor(this);

		// SceneManager is initialised before the scene loaders below run.
		SceneManager.init(this);
		context = this;
		
		// Both loaders run here with the activity, before loadElements has filled the static
		// texture regions.
		MenuScene.load(context);
		GameScene.load(context);
	}

	/**
	 * Runs only as workToDo of the async callback built in onLoadScene. Each image gets its own
	 * atlas with the image at (0,0), and each region is paired with its atlas by variable.
	 */
	private void loadElements() {
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// Builds a 40-point antialiased stroke font with a white fill and a 1-pixel outline in
		// rgb(191, 154, 153), stored in a 512x512 atlas.
		textFont =  FontFactory.createStrokeFromAsset(fontTexture, context, "fonts/harabara.ttf", 40.0f, true, 0xFFFFFFFF, 1, Color.rgb(191, 154, 153));
		
		SceneManager.loadFont(textFont);
		// For sprites
		final BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas bgMenuTexture = new BitmapTextureAtlas(512,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas stripTexture = new BitmapTextureAtlas(16, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas playerTexture = new BitmapTextureAtlas(64,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas enemy1Texture = new BitmapTextureAtlas(64,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas enemy2Texture = new BitmapTextureAtlas(64,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas enemy3Texture = new BitmapTextureAtlas(64,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas enemy4Texture = new BitmapTextureAtlas(64,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas enemy5Texture = new BitmapTextureAtlas(128,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas treeTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnPlayTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnHowToTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnQuitTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnAppsTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas btnSoundOnTexture = new BitmapTextureAtlas(
				128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnSoundOffTexture = new BitmapTextureAtlas(
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnOkTexture = new BitmapTextureAtlas(128,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnPauseTexture = new BitmapTextureAtlas(64,
				64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnResumeTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnRestartTexture = new BitmapTextureAtlas(
				256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnMenuTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnShareTexture = new BitmapTextureAtlas(64,
				64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas howToTexture = new BitmapTextureAtlas(512,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas bangTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleMenuTexture = new BitmapTextureAtlas(256,
				64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleBestTexture = new BitmapTextureAtlas(
				128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleScoreTexture = new BitmapTextureAtlas(
				128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleShareTexture = new BitmapTextureAtlas(
				256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleBarTexture = new BitmapTextureAtlas(512,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgRegion = MyTextureRegionFactory.createFromAsset(bgTexture,
				getApplicationContext(), "bg.jpg", 0, 0);
		bgMenuRegion = MyTextureRegionFactory.createFromAsset(bgMenuTexture,
				getApplicationContext(), "start.jpg", 0, 0);
		stripRegion = MyTextureRegionFactory.createFromAsset(stripTexture,
				getApplicationContext(), "strip.png", 0, 0);
		playerRegion = MyTextureRegionFactory.createFromAsset(playerTexture,
				getApplicationContext(), "my-car.png", 0, 0);
		enemy1Region = MyTextureRegionFactory.createFromAsset(enemy1Texture,
				getApplicationContext(), "enemy1.png", 0, 0);
		enemy2Region = MyTextureRegionFactory.createFromAsset(enemy2Texture,
				getApplicationContext(), "enemy2.png", 0, 0);
		enemy3Region = MyTextureRegionFactory.createFromAsset(enemy3Texture,
				getApplicationContext(), "enemy3.png", 0, 0);
		enemy4Region = MyTextureRegionFactory.createFromAsset(enemy4Texture,
				getApplicationContext(), "enemy4.png", 0, 0);
		enemy5Region = MyTextureRegionFactory.createFromAsset(enemy5Texture,
				getApplicationContext(), "enemy5.png", 0, 0);
		treeRegion = MyTextureRegionFactory.createFromAsset(treeTexture,
				getApplicationContext(), "tree-left.png", 0, 0);
		btnPlayRegion = MyTextureRegionFactory.createFromAsset(btnPlayTexture,
				getApplicationContext(), "btn-play.png", 0, 0);
		btnHowToRegion = MyTextureRegionFactory.createFromAsset(btnHowToTexture,
				getApplicationContext(), "btn-howto.png", 0, 0);
		btnQuitRegion = MyTextureRegionFactory.createFromAsset(btnQuitTexture,
				getApplicationContext(), "btn-quit.png", 0, 0);
		btnAppsRegion = MyTextureRegionFactory.createFromAsset(btnAppsTexture,
				getApplicationContext(), "btn-apps.png", 0, 0);
		btnSoundOnRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOnTexture, getApplicationContext(), "btn-sOn.png", 0, 0);
		btnSoundOffRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOffTexture, getApplicationContext(), "btn-sOff.png", 0,
				0);
		btnOkRegion = MyTextureRegionFactory.createFromAsset(btnOkTexture,
				getApplicationContext(), "btn-ok.png", 0, 0);
		btnPauseRegion = MyTextureRegionFactory.createFromAsset(btnPauseTexture,
				getApplicationContext(), "btn-pause.png", 0, 0);
		btnResumeRegion = MyTextureRegionFactory.createFromAsset(
				btnResumeTexture, getApplicationContext(), "btn-resume.png", 0,
				0);
		btnRestartRegion = MyTextureRegionFactory.createFromAsset(
				btnRestartTexture, getApplicationContext(), "btn-restart.png",
				0, 0);
		btnMenuRegion = MyTextureRegionFactory.createFromAsset(btnMenuTexture,
				getApplicationContext(), "btn-menu.png", 0, 0);
		btnShareRegion = MyTextureRegionFactory.createFromAsset(btnShareTexture,
				getApplicationContext(), "btn-share.png", 0, 0);
		howToRegion = MyTextureRegionFactory.createFromAsset(howToTexture,
				getApplicationContext(), "howto.png", 0, 0);
		bangRegion = MyTextureRegionFactory.createFromAsset(bangTexture,
				getApplicationContext(), "bang.png", 0, 0);
		titleMenuRegion = MyTextureRegionFactory.createFromAsset(
				titleMenuTexture, getApplicationContext(), "title-menu.png", 0,
				0);
		titleBestRegion = MyTextureRegionFactory.createFromAsset(
				titleBestTexture, getApplicationContext(), "title-best.png", 0,
				0);

		titleScoreRegion = MyTextureRegionFactory.createFromAsset(
				titleScoreTexture, getApplicationContext(),
				"title-score-over.png", 0, 0);
		titleShareRegion = MyTextureRegionFactory.createFromAsset(
				titleShareTexture, getApplicationContext(), "title-share.png", 0,
				0);
		titleBarRegion = MyTextureRegionFactory.createFromAsset(
				titleBarTexture, getApplicationContext(), "title-bar.jpg", 0, 0);

		// All atlases created above, including the font atlas, are loaded in one call; a region
		// whose atlas is left out of this list would have no texture on the GPU.
		getEngine().getTextureManager().loadTextures(bgTexture,
				bgMenuTexture, stripTexture, playerTexture, enemy1Texture,
				enemy2Texture, enemy3Texture, enemy4Texture, enemy5Texture,
				treeTexture, btnPlayTexture, btnHowToTexture, btnQuitTexture,
				btnAppsTexture, btnSoundOnTexture, btnSoundOffTexture,
				btnOkTexture, btnPauseTexture, btnResumeTexture,
				btnRestartTexture, btnMenuTexture, fontTexture, btnShareTexture,
				howToTexture, bangTexture, titleMenuTexture, titleBestTexture,
				titleScoreTexture, titleShareTexture ,titleBarTexture);

		// Both loops are in one try block, so if the first fails the second is never created and
		// both fields stay null.
		try {
			sLoop = MusicFactory.createMusicFromAsset(getEngine()
					.getMusicManager(), this, "bike.ogg");
			sLoop.setLooping(true);
			sLoopHigh = MusicFactory.createMusicFromAsset(getEngine()
					.getMusicManager(), this, "bike_speeding.ogg");
			sLoopHigh.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// sTap and sBlast share one try block in the same way.
		try {
			sTap = SoundFactory.createSoundFromAsset(getEngine()
					.getSoundManager(), this, "tap.ogg");

			sBlast = SoundFactory.createSoundFromAsset(getEngine()
					.getSoundManager(), this, "blast.mp3");
			// Halves the blast effect's volume, e.g. 1.0 becomes 0.5.
			sBlast.setVolume(sBlast.getVolume() / 2);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();

		MySprite mSplash = new MySprite(0f, 0f, splashRegion);

		// The splash fills the background through a SpriteBackground rather than a scene child.
		scene.setBackground(new SpriteBackground(mSplash));

		// Splash stays at least 1.5 seconds before switching to the menu
		loaded = false;
		// A one-shot timer (the false argument) that removes itself after firing and sets loaded.
		scene.registerUpdateHandler(new TimerHandler(1.5f, false,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler timerHandler) {
						scene.unregisterUpdateHandler(timerHandler);
						loaded = true;
					}
				}));
		

		// The menu appears at the later of the timer and the load. If loading takes 0.4 s the menu
		// shows at about 1.5 s; if it takes 3 s the menu shows at about 3 s.
		final IAsyncCallback callback = new IAsyncCallback() {
			@Override
			public void workToDo() {
				loadElements();
			}

			@Override
			public void onComplete() {
				// Registered only after the load completes, so the frame-by-frame check of loaded
				// cannot switch scenes while textures are still missing.
				scene.registerUpdateHandler(new IUpdateHandler() {
					public void reset() {
					}

					public void onUpdate(float pSecondsElapsed) {
						if (loaded) {
							// The menu scene is built and set on the first update after both
							// conditions hold.
							SceneManager.setScene(MenuScene.run());
						}
					}
				});
			}
		};
		// Starting the async task is posted to the static handler instead of being run inline, so
		// onLoadScene returns the splash scene straight away.
		final Runnable async = new Runnable() {

			@Override
			public void run() {
				new AsyncTaskLoader().execute(callback);

			}
		};
		handler.post(async);

		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		// Only the X axis is kept; Y and Z are discarded.
		accX = pAccelerometerData.getX();
	}

	/**
	 * Builds the content view in code instead of inflating a layout: a RelativeLayout root wraps
	 * the render surface so other views can be added to parentLayout.
	 */
	@Override
	protected void onSetContentView() {
		this.parentLayout = new RelativeLayout(this);

		final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine is the surface's renderer, so the surface must exist before setContentView is
		// called.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		// Copies the superclass's surface view layout parameters into FrameLayout parameters for
		// use inside the RelativeLayout.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

		this.parentLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);

		this.setContentView(this.parentLayout, relativeLayoutParams);
	}

	@Override
	public void onBackPressed() {
		// If an interstitial is showing, it is hidden first; the flag is cleared only when hiding
		// does not throw.
		if(GameScene.showingInterstitial){
			try{
				GameScene.appnext2.hideBubble();
				GameScene.showingInterstitial = false;
			}
			catch(Exception e){
				
			}
		}
		// Back is handed to the current scene. For any other value, or for null, nothing happens,
		// and since super is never called, the activity is not closed here.
		if (sceneName != null) {
			if (sceneName == "Game") {
				GameScene.back();
			} else if (sceneName == "Menu") {
				MenuScene.back();
			}
		}

	}

	/**
	 * Sends a plain-text share whose subject comes from GameConstants and whose text is msg
	 * followed by a fixed suffix. It needs context to be set by onLoadResources first.
	 */
	public static void shareIt(String msg) {

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				GameConstants.EMAIL_SUBJECT);
		sharingIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						msg +
								" playing \"Bike Racing\" on Android. \nhttps://play.google.com/store/apps/details?id=com.example.bikeracing");
		// A chooser titled "Share via" lets the user pick the receiving app.
		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	/**
	 * Layout and render-surface resource IDs that the LayoutGameActivity base class requires.
	 */
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}


	@Override
	public void onPauseGame() {
		// Either loop is paused only if it exists and is currently playing.
		if (sLoop != null)
			if (sLoop.isPlaying())
				sLoop.pause();
		if (sLoopHigh != null)
			if (sLoopHigh.isPlaying())
				sLoopHigh.pause();
	}

	@Override
	public void onResumeGame() {
		// Only the normal loop is resumed, and only in the Game scene with sound on; the
		// high-speed loop is left paused.
		if (sLoop != null)
			if (soundOn && sceneName == "Game" && !sLoop.isPlaying())
				sLoop.play();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Forwards resume to the ad object; the exception from a missing instance is ignored.
			startAppAd.onResume();
		} catch (Exception ex) {
			
		}
		try {
			// Activates app event logging with the configured app ID; failures are ignored.
			AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		} catch (Exception ex) {
			
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			// Forwards pause to the ad object, mirroring onResume.
			startAppAd.onPause();
		} catch (Exception ex) {
			
		}
	}
}
