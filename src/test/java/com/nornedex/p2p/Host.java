/*
 * Test harness that starts the app under Robolectric as Android would start a fresh process, and
 * lets tests act as the page. The constructor clears the statics, builds main, creates the starter
 * from the intent main asked for, and waits for the first layout. call invokes subs through the
 * WebView's APP interface, js and awaitJs read what the app ran in the page, and serve, url and
 * idleUntil give a loopback server and a way to wait for background work.
 */
package com.nornedex.p2p;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.objects.ServiceHelper;
import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

/** Does the host's part, as Android would: a new process, main started, the starter service created, the first layout. */
final class Host {
	final ActivityController<main> controller;
	final WebView web;

	Host() {
		// Robolectric keeps the app's statics from one test to the next; a new process has them empty.
		ReflectionHelpers.setStaticField(main.class, "processBA", null);
		ReflectionHelpers.setStaticField(main.class, "isFirst", true);
		ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
		ReflectionHelpers.setStaticField(starter.class, "processBA", null);
		ReflectionHelpers.setStaticField(ServiceHelper.StarterHelper.class, "starterCreated", false);
		// setup takes main through create, start, resume and visible.
		controller = Robolectric.buildActivity(main.class).setup();
		// Robolectric only records startService, so the service is built and created here from the
		// recorded intent.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
		idleUntil(() -> main.afterFirstLayout);
		web = main.mostCurrent._internet.getObject();
	}
	/** Runs the main thread's messages, and gives other threads time, until done holds. */
	static void idleUntil(BooleanSupplier done) {
		// At most 300 rounds of 10 ms of looper time and 5 ms of real sleep run before the assert
		// fails: about 3 s of looper time and 1.5 s of real time.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}
	/**
	 * Static, so every server writes here and the last request of any test wins.
	 */
	static Headers lastHeaders;

	/** An HTTP server on loopback: a GET of /ok... answers body, any other path 404. It keeps the last request's headers. */
	static HttpServer serve(String body) throws IOException {
		// Port 0 takes a free port, and a backlog of 0 leaves the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", x -> {
			lastHeaders = x.getRequestHeaders();
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			boolean ok = x.getRequestURI().getPath().startsWith("/ok");
			// A length of -1 sends no body; for 200 the length is the byte count, for example 9
			// for .picon {}.
			x.sendResponseHeaders(ok ? 200 : 404, ok ? b.length : -1);
			x.getResponseBody().write(ok ? b : new byte[0]);
			x.close();
		});
		server.start();
		return server;
	}
	static String url(HttpServer server, String path) {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
	}
	/** The page's call: APP.CallSub(sub, true, args...). */
	String call(String sub, String... a) throws Exception {
		DefaultJavascriptInterface app = (DefaultJavascriptInterface) shadowOf(web).getJavascriptInterface("APP");
		switch (a.length) {
			case 0: return app.CallSub(sub, true);
			case 1: return app.CallSub(sub, true, a[0]);
			case 2: return app.CallSub(sub, true, a[0], a[1]);
			// With more than three arguments, only the first three are passed.
			default: return app.CallSub(sub, true, a[0], a[1], a[2]);
		}
	}
	/** The last JavaScript that the app ran in the page. */
	String js() {
		// Only the latest script is kept, so awaitJs misses a script that a later one replaces
		// before it looks.
		return shadowOf(web).getLastEvaluatedJavascript();
	}
	/** Waits until the app runs this JavaScript in the page. */
	void awaitJs(String javascript) {
		idleUntil(() -> javascript.equals(js()));
	}
}
