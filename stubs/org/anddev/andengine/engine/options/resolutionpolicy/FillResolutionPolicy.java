/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The render surface fills its parent; LayoutGameActivity gives it MATCH_PARENT. */
public class FillResolutionPolicy {
}
