// Stands in for the PRDownloader library (not served): downloads a file over HTTP with OkHttp off the main thread,
// and raises <eventname>_onProgress(progress, total), _onDownloadComplete or _onError(error) on the main thread.
package smm.packagednloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class prdownloaderwrapper {
	private BA ba;
	private String eventName;
	private OkHttpClient client;

	public void Initialize(BA ba, String eventName, prdownloaderconfigwrapper config) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		client = new OkHttpClient.Builder().readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
				.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS).build();
	}
	public void download(final String url, final String dir, final String fileName) {
		new Thread(new Runnable() {
			public void run() {
				File file = new File(dir, fileName);
				try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
					if (!response.isSuccessful())
						throw new IOException("HTTP " + response.code());
					long total = response.body().contentLength(), done = 0;
					try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
							done += n;
							ba.raiseEventFromUI(prdownloaderwrapper.this, eventName + "_onprogress", done, total);
						}
					}
					ba.raiseEventFromUI(prdownloaderwrapper.this, eventName + "_ondownloadcomplete");
				} catch (Exception e) {
					file.delete();
					ba.raiseEventFromUI(prdownloaderwrapper.this, eventName + "_onerror", e);
				}
			}
		}).start();
	}
}
