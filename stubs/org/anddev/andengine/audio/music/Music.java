/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.audio.music;

/** Keeps the play, pause and looping state; there is no audio device. */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
}
