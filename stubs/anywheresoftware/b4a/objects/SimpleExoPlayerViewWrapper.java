// Stands in for B4A's ExoPlayer view: the view that the layout binds. The stand-in player shows no picture;
// the view keeps the player that it shows, and the controller and the resize mode have nothing to act on.
package anywheresoftware.b4a.objects;

import android.view.View;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<View> {
	private SimpleExoPlayerWrapper player;
	public void setPlayer(SimpleExoPlayerWrapper player) {
		this.player = player;
	}
	public void setUseController(boolean useController) {
	}
	public void setResizeMode(String mode) {
	}
}
