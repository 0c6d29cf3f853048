/*
 * Robolectric tests of the subs that the page calls through APP: files, clipboard, AJAX requests,
 * volume and keys. They also cover what back and pause do with and without custom keys, and the
 * logging of the page's console.
 */
package com.nornedex.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;

import com.sun.net.httpserver.HttpServer;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PageCallsTest {
	final Host host = new Host();

	@Test
	public void aWrittenFileIsReadAndAMissingOneIsNot() throws Exception {
		host.call("JS_WriteFile", "notes.txt", "привет");
		// The file comes back as it was written, Cyrillic text included.
		assertEquals("привет", host.call("JS_ReadFile", "notes.txt"));
		assertTrue(new java.io.File(host.call("JS_GetPath"), "notes.txt").exists());
		// A name that was never written answers !not! rather than an empty string.
		assertEquals("!not!", host.call("JS_ReadFile", "other.txt"));
	}

	@Test
	public void theClipboardKeepsWhatThePageSets() throws Exception {
		host.call("JS_ClipbordSet", "copied");
		assertEquals("copied", host.call("JS_ClipbordGet"));
	}

	@Test
	public void ajaxSendsBothHeadersAndAnswersTheBodyInBase64() throws Exception {
		HttpServer server = Host.serve("{\"ok\": \"ü\"}");
		// One string carries the request id, url, user agent and referer, split by carriage
		// returns.
		host.call("JS_AJAX", "7\r" + Host.url(server, "/ok") + "\rAgent/1\rhttp://page/");
		// Status 1 and the body as Base64 of its UTF-8 bytes, so the ü comes through the
		// JavaScript string intact.
		host.awaitJs("APPAJAXreturn({status: 1, uniq: '7', resp: '" + Base64.getEncoder().encodeToString("{\"ok\": \"ü\"}".getBytes("UTF-8")) + "'});");
		assertEquals("Agent/1", Host.lastHeaders.getFirst("User-Agent"));
		assertEquals("http://page/", Host.lastHeaders.getFirst("Referer"));
		// An error answer and a server that is gone both give status 0.
		host.call("JS_AJAX", "8\r" + Host.url(server, "/missing") + "\ra\rb");
		host.awaitJs("APPAJAXreturn({status: 0, uniq: '8', resp: ''});");
		// After stop(0) nothing listens, so this call fails to connect.
		server.stop(0);
		host.call("JS_AJAX", "9\r" + Host.url(server, "/ok") + "\ra\rb");
		host.awaitJs("APPAJAXreturn({status: 0, uniq: '9', resp: ''});");
	}

	@Test
	public void volumeStepsWithinZeroAndItsMaximum() throws Exception {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(3);
		audio.setStreamVolume(3, max - 1, 0);
		host.call("JS_Volume", "up");
		// From one below the maximum, two steps up end at the maximum: the second step is held
		// there.
		host.call("JS_Volume", "up");
		assertEquals(max, audio.getStreamVolume(3));
		audio.setStreamVolume(3, 1, 0);
		host.call("JS_Volume", "down");
		// From 1, two steps down end at 0 and go no lower.
		host.call("JS_Volume", "down");
		assertEquals(0, audio.getStreamVolume(3));
	}

	@Test
	public void withCustomKeysThePageGetsTheKeysAndTheAppStays() throws Exception {
		main m = main.mostCurrent;
		host.call("JS_CustomKeyEnable");
		m.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		// The page gets the Android key code: 19 for the up key here, 4 for back below.
		assertEquals("APPKeys(19);", host.js());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.awaitJs("APPKeys(4);");
		// Clearing the flags before pause and resume shows that resume hides the bars again with
		// 5894.
		m.layout.setSystemUiVisibility(0);
		host.controller.pause().resume();
		host.awaitJs("APPRESUME();");
		assertEquals(5894, m.layout.getSystemUiVisibility());
		// With custom keys on, back went to the page and pause kept the process alive.
		assertFalse(m.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void withoutCustomKeysBackAndPauseEndTheApp() throws Exception {
		main m = main.mostCurrent;
		// Without custom keys, back finishes the activity once the looper runs, and pause kills
		// the process.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m.isFinishing());
		host.controller.pause();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void thePagesConsoleMessagesAreLogged() {
		// A console message from the page is logged under the B4A tag.
		shadowOf(host.web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("from the page", "p2p", 1, ConsoleMessage.MessageLevel.LOG));
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("from the page")));
	}
}
