/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * The update loop ticks about 60 times a second on the main looper once started. Each tick runs the
 * work queued for the update thread (touches among it), then the scene, then the camera and its HUD.
 */
public class Engine {
	/**
	 * The stub ticks after a fixed 16 ms delay on the main looper. The real engine runs its
	 * updates on a separate update thread.
	 */
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final BoundCamera mCamera;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			mHandler.postDelayed(this, TICK_MILLISECONDS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (mRunning) return;
		mRunning = true;
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, TICK_MILLISECONDS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() { return mRunning; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** View pixels become camera coordinates: the HUD takes them as they are, the scene offset by the camera. */
	public void onTouch(final RenderSurfaceView pView, final MotionEvent pEvent) {
		final int action = pEvent.getActionMasked();
		final float x = pEvent.getX() * mCamera.getWidth() / pView.getWidth();
		final float y = pEvent.getY() * mCamera.getHeight() / pView.getHeight();
		final Runnable touch = new Runnable() {
			@Override
			public void run() {
				final HUD hud = mCamera.getHUD();
				if (hud != null && hud.onSceneTouchEvent(new TouchEvent(action, x, y))) return;
				if (mScene != null) mScene.onSceneTouchEvent(new TouchEvent(action, x + mCamera.getMinX(), y + mCamera.getMinY()));
			}
		};
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread()) runOnUpdateThread(touch);
		else touch.run();
	}

	/**
	 * The stub has no engine-level update handlers, unlike the real engine, which lets you
	 * register them; each tick updates only the queued work, the scene and the camera.
	 */
	private void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> work;
		synchronized (mUpdateThreadRunnables) {
			work = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : work) {
			runnable.run();
		}
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
		mCamera.onUpdate(pSecondsElapsed);
	}
}
