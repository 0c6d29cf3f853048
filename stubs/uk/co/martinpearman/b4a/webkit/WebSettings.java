// Stands in for the WebViewExtras library's WebSettings.
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebSettings extends AbsObjectWrapper<android.webkit.WebSettings> {
	public void SetAllowFileAccess(boolean allow) {
		getObject().setAllowFileAccess(allow);
	}
	/** Android 13 dropped the application cache: there is nothing to enable. */
	public void SetAppCacheEnabled(boolean enabled) {
	}
	public void SetDOMStorageEnabled(boolean enabled) {
		getObject().setDomStorageEnabled(enabled);
	}
	public void SetMinimumFontSize(int size) {
		getObject().setMinimumFontSize(size);
	}
}
