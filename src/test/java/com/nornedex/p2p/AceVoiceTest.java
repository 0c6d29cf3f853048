/*
 * Robolectric tests, through Host, of the page's link to the local engine and of voice input. The
 * first passes the engine port in the acestream.port property and checks the page messages as a
 * listener on that port appears and goes away. The second checks the speech intent and how its
 * result reaches the page.
 */
package com.nornedex.p2p;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AceVoiceTest {
	final Host host = new Host();

	@Test
	public void theEngineLinkRetriesUntilTheEngineAnswersAndStartsAgainWhenItStops() throws Exception {
		ServerSocket engine = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		int port = engine.getLocalPort();
		// Closing the socket at once leaves a free port with nothing listening on it, so the first
		// try answers cmd 0.
		engine.close();
		System.setProperty("acestream.port", String.valueOf(port));
		host.call("JS_AceStart");
		assertEquals("APPACE({cmd: '0'});", host.js());
		engine = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		// Thirty seconds of looper time let the app's timed retries run until one of them reaches
		// the new socket.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		host.awaitJs("APPACE({cmd: '3', port: '" + port + "'});");
		engine.close();
		host.awaitJs("APPACE({cmd: '4'});");
	}

	@Test
	public void speechReachesThePageEscaped() throws Exception {
		host.call("JS_VR", "Say a channel");
		Intent listen = shadowOf(main.mostCurrent).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
		assertEquals("Say a channel", listen.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("it's 1+1", "its")));
		shadowOf(main.mostCurrent).receiveResult(listen, Activity.RESULT_OK, result);
		// Only the first result reaches the page, with its apostrophe escaped so the text stays
		// inside the quoted JavaScript string.
		host.awaitJs("APPVoice({text: 'it\\'s 1+1'});");
	}
}
