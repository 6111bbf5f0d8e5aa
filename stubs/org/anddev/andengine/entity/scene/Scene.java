/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

/** Touch areas, a scene touch listener, a background and a child scene that can take the updates and touches. */
public class Scene extends Entity {
	private SpriteBackground mBackground;
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public Scene() {
		super(0, 0);
	}

	public SpriteBackground getBackground() { return mBackground; }
	public void setBackground(final SpriteBackground pBackground) { mBackground = pBackground; }
	public void registerTouchArea(final Shape pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	/** Nothing is drawn, so a scene's background is neither drawn nor hidden. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	/** A touch goes to the area under it, down and up alike, so binding changes nothing here. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
	}

	public Scene getChildScene() { return mChildScene; }

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	/** Called on a child scene: takes it off its parent. */
	public void back() {
		mChildScene = null;
		if (mParentScene != null) {
			mParentScene.mChildScene = null;
			mParentScene = null;
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mChildScene == null || !mChildSceneModalUpdate) super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) mChildScene.onUpdate(pSecondsElapsed);
	}

	/** The child scene first; then the touch areas, the last registered first; then the listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (mChildScene != null) {
			if (mChildScene.onSceneTouchEvent(pSceneTouchEvent)) return true;
			if (mChildSceneModalTouch) return false;
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Shape area = mTouchAreas.get(i);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) return true;
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
