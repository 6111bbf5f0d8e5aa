/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.Shape;

/** The visible part of the scene; it centres on its chase entity and updates its HUD. */
public class BoundCamera {
	private float mMinX;
	private float mMinY;
	private final float mWidth;
	private final float mHeight;
	private Shape mChaseEntity;
	private HUD mHUD;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getMinX() { return mMinX; }
	public float getMinY() { return mMinY; }
	public float getMaxY() { return mMinY + mHeight; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mMinX + mWidth / 2; }
	public float getCenterY() { return mMinY + mHeight / 2; }

	/**
	 * The centre is never clamped here, unlike the real BoundCamera, which keeps it inside its
	 * bounds when they are enabled.
	 */
	public void setCenter(final float pCenterX, final float pCenterY) {
		mMinX = pCenterX - mWidth / 2;
		mMinY = pCenterY - mHeight / 2;
	}

	public void setChaseEntity(final Shape pChaseEntity) { mChaseEntity = pChaseEntity; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) mHUD.onUpdate(pSecondsElapsed);
		if (mChaseEntity != null) {
			setCenter(mChaseEntity.getX() + mChaseEntity.getWidth() / 2, mChaseEntity.getY() + mChaseEntity.getHeight() / 2);
		}
	}
}
