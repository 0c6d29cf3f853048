// Stands in for B4A's OkHttp library: the request that an HttpJob sends, built on OkHttp.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import okhttp3.Request;

public class OkHttpClientWrapper {
	public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
		public void InitializeGet(String url) {
			setObject(new Request.Builder().url(url));
		}
		public void SetHeader(String name, String value) {
			getObject().header(name, value);
		}
	}
}
