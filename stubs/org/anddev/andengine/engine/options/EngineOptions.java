/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	private final BoundCamera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final BoundCamera pCamera) {
		mCamera = pCamera;
	}

	public BoundCamera getCamera() { return mCamera; }
	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }

	/** There is no audio device: music and sound are always there. */
	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) { return this; }
	public EngineOptions setNeedsSound(final boolean pNeedsSound) { return this; }

	public static class TouchOptions {
		private boolean mRunOnUpdateThread;

		public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
			mRunOnUpdateThread = pRunOnUpdateThread;
			return this;
		}

		public boolean isRunOnUpdateThread() { return mRunOnUpdateThread; }
	}

	/** Nothing is rendered, so there are no render options to keep. */
	public static class RenderOptions {
		public RenderOptions disableExtensionVertexBufferObjects() { return this; }
	}
}
