// Stands in for the AceStream engine link. The engine is another app and is not rebuilt: this looks for it on this machine,
// at the port that the system property acestream.port gives (6878 by default), raises AceStream_Connected with the port
// once it answers and AceStream_Disconnected when it stops answering.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class AceStream implements Runnable {
	private BA ba;
	private boolean connected;

	public void Initialize(BA ba) {
		this.ba = ba;
	}
	/** 1 when the engine answers, else 0. */
	public int Start() {
		if (!answers())
			return 0;
		if (!connected) {
			connected = true;
			ba.raiseEventFromUI(this, "acestream_connected", String.valueOf(port()));
			BA.handler.postDelayed(this, 1000);
		}
		return 1;
	}
	/** Checks every second that the engine still answers. */
	public void run() {
		if (answers()) {
			BA.handler.postDelayed(this, 1000);
			return;
		}
		connected = false;
		ba.raiseEventFromUI(this, "acestream_disconnected");
	}
	private static int port() {
		return Integer.getInteger("acestream.port", 6878);
	}
	private static boolean answers() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
