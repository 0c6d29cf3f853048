// Stands in for the PRDownloader library's configuration: its timeouts.
package smm.packagednloader;

import anywheresoftware.b4a.BA;

public class prdownloaderconfigwrapper {
	int readTimeout, connectTimeout;

	public void Initialize(BA ba, boolean databaseEnabled, int readTimeout, int connectTimeout) {
		// databaseEnabled is ignored here, unlike PRDownloader.
		this.readTimeout = readTimeout;
		this.connectTimeout = connectTimeout;
	}
}
