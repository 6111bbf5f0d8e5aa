/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/** A plain View that draws nothing and hands its touches to the engine. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine) { mEngine = pEngine; }

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		if (mEngine != null) mEngine.onTouch(this, pEvent);
		return true;
	}
}
