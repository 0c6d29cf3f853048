// Stands in for B4A's WebView.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	/**
	 * The event name is ignored in this stub, so no PageFinished or OverrideUrl events are raised,
	 * unlike B4A's WebView.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new WebView(ba.context));
	}
	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setSupportZoom(enabled);
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}
}
