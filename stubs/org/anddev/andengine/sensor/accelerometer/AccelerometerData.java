/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float[] mValues;

	public AccelerometerData(final float[] pValues) { mValues = pValues.clone(); }

	public float getX() { return mValues[0]; }
}
