// Stands in for the WebViewExtras library's ConsoleMessage: a message that the page wrote to its console.
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ConsoleMessage extends AbsObjectWrapper<android.webkit.ConsoleMessage> {
	public String Message() {
		return getObject().message();
	}
}
