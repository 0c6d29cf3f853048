// Stands in for the WebViewExtras library's JavascriptInterface: the page runs the activity's subs by name
// and gets their String result.
package uk.co.martinpearman.b4a.webkit;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import anywheresoftware.b4a.BA;

public class DefaultJavascriptInterface {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}
	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread) throws Exception {
		return call(subName, callUIThread);
	}
	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String arg1) throws Exception {
		return call(subName, callUIThread, arg1);
	}
	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String arg1, String arg2) throws Exception {
		return call(subName, callUIThread, arg1, arg2);
	}
	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String arg1, String arg2, String arg3) throws Exception {
		return call(subName, callUIThread, arg1, arg2, arg3);
	}
	/** With callUIThread, the sub runs on the main thread and the page waits for it. */
	private String call(final String subName, boolean callUIThread, final Object... args) throws Exception {
		FutureTask<Object> sub = new FutureTask<Object>(new Callable<Object>() {
			public Object call() {
				return ba.raiseEvent2(null, true, subName.toLowerCase(BA.cul), false, args);
			}
		});
		if (callUIThread && Looper.myLooper() != Looper.getMainLooper())
			BA.handler.post(sub);
		else
			sub.run();
		Object result = sub.get();
		return result == null ? null : String.valueOf(result);
	}
}
