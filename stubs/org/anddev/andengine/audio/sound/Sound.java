/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.audio.sound;

/** Keeps its volume and counts its plays; there is no audio device. */
public class Sound {
	private float mVolume = 1;
	private int mPlayCount;

	public void play() { mPlayCount++; }
	public int getPlayCount() { return mPlayCount; }
	public float getVolume() { return mVolume; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
