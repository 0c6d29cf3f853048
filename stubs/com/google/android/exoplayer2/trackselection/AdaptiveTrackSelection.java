// Stands in for ExoPlayer's AdaptiveTrackSelection: the stand-in player has no tracks to select.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {
	public static class Factory {
	}
}
