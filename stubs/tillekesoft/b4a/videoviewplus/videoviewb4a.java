// Stands in for the VideoViewPlus library: Android's VideoView, raising <eventname>_Prepared, _Info, _Error,
// _Complete and _VideoSize from the VideoView's own listeners.
package tillekesoft.b4a.videoviewplus;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.Collections;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class videoviewb4a extends ViewWrapper<VideoView> {
	public void Initialize(final BA ba, String eventName) {
		final String e = eventName.toLowerCase(BA.cul);
		final VideoView v = new VideoView(ba.context);
		setObject(v);
		v.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
						ba.raiseEvent(v, e + "_videosize", width, height);
					}
				});
				ba.raiseEvent(v, e + "_prepared", mp.getVideoWidth(), mp.getVideoHeight());
			}
		});
		v.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				ba.raiseEvent(v, e + "_info", what, extra);
				return false;
			}
		});
		v.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ba.raiseEvent(v, e + "_error", what, extra);
				return true;
			}
		});
		v.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				ba.raiseEvent(v, e + "_complete");
			}
		});
	}
	/** Plays the link with the user agent as the request's User-Agent header. */
	public void LoadUrl(String url, String userAgent) {
		getObject().setVideoURI(Uri.parse(url), Collections.singletonMap("User-Agent", userAgent));
	}
	public void Play() {
		getObject().start();
	}
	public void Pause() {
		getObject().pause();
	}
	public void Stop() {
		getObject().stopPlayback();
	}
	public void setMediaControllerEnabled(boolean enabled) {
		getObject().setMediaController(enabled ? new MediaController(getObject().getContext()) : null);
	}
}
