/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Takes one value from its start to its end over the duration. */
public abstract class SingleValueSpanEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	/** Returns true once the modifier has finished. */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * mSecondsElapsed / mDuration);
		return mSecondsElapsed >= mDuration;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);
}
