// Stands in for ExoPlayer's ExoPlayerFactory: builds the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {
	public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector) {
		// Every argument is ignored, unlike ExoPlayer, which builds its player from them.
		return new SimpleExoPlayer();
	}
}
