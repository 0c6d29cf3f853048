// Stands in for ExoPlayer's DefaultTrackSelector: the stand-in player has no tracks to select.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
	/**
	 * The factory is ignored, unlike ExoPlayer.
	 */
	public DefaultTrackSelector(AdaptiveTrackSelection.Factory factory) {
	}
}
