/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
