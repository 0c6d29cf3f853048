// Stands in for the WebViewExtras library's WebChromeClient: raises <eventname>_ConsoleMessage for the page's console.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebChromeClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class DefaultWebChromeClient extends AbsObjectWrapper<WebChromeClient> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_consolemessage";
		setObject(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(android.webkit.ConsoleMessage message) {
				Object handled = ba.raiseEvent(this, event, AbsObjectWrapper.ConvertToWrapper(new ConsoleMessage(), message));
				return handled != null ? (Boolean) handled : super.onConsoleMessage(message);
			}
		});
	}
}
