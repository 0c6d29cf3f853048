// Stands in for B4A's ExoPlayer library: drives the stand-in player and raises <eventname>_State and <eventname>_VideoSize.
package anywheresoftware.b4a.objects;

import com.google.android.exoplayer2.SimpleExoPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SimpleExoPlayerWrapper extends AbsObjectWrapper<SimpleExoPlayer> {
	public String useragent = "";

	public void InitializeCustom(final BA ba, String eventName, Object player) {
		setObject((SimpleExoPlayer) player);
		final String event = eventName.toLowerCase(BA.cul);
		// Only state and video-size changes are raised, as _State and _VideoSize, unlike B4A's
		// ExoPlayer library, which raises Ready, Complete, Error and TrackChanged.
		getObject().setListener(new SimpleExoPlayer.Listener() {
			public void onStateChanged(int state) {
				ba.raiseEventFromUI(SimpleExoPlayerWrapper.this, event + "_state", String.valueOf(state));
			}
			public void onVideoSizeChanged(int width, int height) {
				ba.raiseEventFromUI(SimpleExoPlayerWrapper.this, event + "_videosize", width, height);
			}
		});
	}
	public Object CreateUriSource(String uri) {
		return new SimpleExoPlayer.MediaSource("uri", uri);
	}
	public Object CreateHLSSource(String uri) {
		return new SimpleExoPlayer.MediaSource("hls", uri);
	}
	public Object CreateListSource(List sources) {
		return new SimpleExoPlayer.MediaSource("list", sources.getObject());
	}
	public void Prepare(Object source) {
		getObject().prepare((SimpleExoPlayer.MediaSource) source);
	}
	public void Play() {
		getObject().setPlayWhenReady(true);
	}
	public void Pause() {
		getObject().setPlayWhenReady(false);
	}
	public int getWidth() {
		return getObject().getVideoWidth();
	}
	public int getHeight() {
		return getObject().getVideoHeight();
	}
	public float getRatio() {
		return getObject().getPixelRatio();
	}
}
