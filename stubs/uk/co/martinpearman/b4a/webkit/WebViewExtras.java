// Stands in for the WebViewExtras library: settings, JavaScript interface, chrome client, JavaScript and HTML for a WebView.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
		webView.getSettings().setJavaScriptEnabled(true);
	}
	public WebSettings GetSettings() {
		return (WebSettings) AbsObjectWrapper.ConvertToWrapper(new WebSettings(), getObject().getSettings());
	}
	public void AddJavascriptInterface(Object javascriptInterface, String name) {
		getObject().addJavascriptInterface(javascriptInterface, name);
	}
	public void SetWebChromeClient(WebChromeClient client) {
		getObject().setWebChromeClient(client);
	}
	public void ExecuteJavascript(String javascript) {
		getObject().evaluateJavascript(javascript, null);
	}
	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}
}
