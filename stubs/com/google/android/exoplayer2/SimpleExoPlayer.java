// Stands in for ExoPlayer's SimpleExoPlayer. ExoPlayer is a renderer and is not rebuilt: this player decodes nothing.
// It holds its source, whether it plays, its state and its video size, and tells its listener when they change.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

public class SimpleExoPlayer {
	public interface Listener {
		void onStateChanged(int state);
		void onVideoSizeChanged(int width, int height);
	}
	/** A source: kind "uri", "hls" or "list", and its link or its list of sources. */
	public static class MediaSource {
		public final String kind;
		public final Object content;
		public MediaSource(String kind, Object content) {
			this.kind = kind;
			this.content = content;
		}
	}
	private Listener listener;
	private MediaSource source;
	private boolean playWhenReady;
	private int width, height;
	private float pixelRatio = 1;

	public void setListener(Listener listener) {
		this.listener = listener;
	}
	/** Buffers the source (state 2), then is ready (state 3). */
	public void prepare(MediaSource source) {
		this.source = source;
		// Nothing is loaded: the state is buffering at once and ready on the next main-thread
		// turn, whatever the source holds.
		setState(2);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				setState(3);
			}
		});
	}
	public MediaSource getSource() {
		return source;
	}
	public void setPlayWhenReady(boolean playWhenReady) {
		// Only stores the flag, unlike ExoPlayer, where it starts or pauses playback.
		this.playWhenReady = playWhenReady;
	}
	public boolean getPlayWhenReady() {
		return playWhenReady;
	}
	/** The renderer's state: 1 idle, 2 buffering, 3 ready, 4 ended. */
	public void setState(int state) {
		if (listener != null)
			listener.onStateChanged(state);
	}
	public void setVideoSize(int width, int height, float pixelRatio) {
		this.width = width;
		this.height = height;
		this.pixelRatio = pixelRatio;
		if (listener != null)
			listener.onVideoSizeChanged(width, height);
	}
	public int getVideoWidth() {
		return width;
	}
	public int getVideoHeight() {
		return height;
	}
	public float getPixelRatio() {
		return pixelRatio;
	}
}
