/*
 * Robolectric tests of downloads into the shared folder and of opening links. They cover picons
 * fetched once for a version, an app update that asks for the install permission before starting
 * the installer, the message when storage is missing, and the choice of browser. Each test builds
 * a fresh Host and serves the files from a loopback server.
 */
package com.nornedex.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	final Host host = new Host();
	/**
	 * Read after host, because fields are set in order and the Host is what creates the activity.
	 */
	final main m = main.mostCurrent;

	@Test
	public void piconsAreDownloadedOnceForAVersion() throws Exception {
		HttpServer server = Host.serve(".picon {}");
		// The first call answers empty. The download runs in the background and ends with the page
		// being told to load the saved css.
		assertEquals("", host.call("JS_LoadPicon", Host.url(server, "/ok/p.css"), "p.css", "3"));
		File css = new File(starter._provider._sharedfolder, "p.css");
		host.awaitJs("APPLoadCSS('!file:///" + css + "');");
		assertEquals(".picon {}", anywheresoftware.b4a.objects.streams.File.ReadString(css.getParent(), "p.css"));
		// With the file already saved for version 3, the call answers its file url at once.
		assertEquals("file:///" + css, host.call("JS_LoadPicon", Host.url(server, "/ok/p.css"), "p.css", "3"));
	}

	@Test
	public void anUpdateWaitsForTheInstallPermissionThenInstalls() throws Exception {
		HttpServer server = Host.serve("apk");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With custom keys on, pausing the activity later does not end the app, which the round
		// trip to the settings needs.
		host.call("JS_CustomKeyEnable");
		host.call("JS_InstallApp", Host.url(server, "/ok/app.apk"), "app.apk");
		Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("APPSTOPFRY();", host.js());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idleUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
		Intent settings = shadowOf(m).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
		assertEquals("package:com.nornedex.p2p", settings.getDataString());
		// After the grant, returning to the app makes it check again and start the installer.
		shadowOf(m.getPackageManager()).setCanRequestPackageInstalls(true);
		host.controller.pause().resume();
		Host.idleUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
		Intent install = shadowOf(m).getNextStartedActivity();
		assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
		File apk = new File(starter._provider._sharedfolder, "app.apk");
		// The uri shape comes from the stub FileProvider, which puts the file's absolute path
		// after the authority.
		assertEquals(Uri.parse("content://com.nornedex.p2p.provider" + apk), install.getData());
		// Only the read grant bit is compared, so other flags on the intent do not matter.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		assertEquals("apk", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
	}

	@Test
	public void withoutStorageNothingIsInstalled() throws Exception {
		HttpServer server = Host.serve("apk");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		host.call("JS_InstallApp", Host.url(server, "/ok/app.apk"), "app.apk");
		Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The dialog shows the app's message for missing storage, and no installer is started.
		assertEquals("Storage card недоступна.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void theBrowserIsPreferredAmongTheBrowsableActivities() throws Exception {
		Intent browsable = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://tv/"), "text/html").addCategory(Intent.CATEGORY_BROWSABLE);
		// Both activities answer the browsable intent; the test expects the app to pick the one in
		// com.android.browser.
		for (String activity : new String[] {"com.android.browser/.BrowserActivity", "org.web/.Web"}) {
			ResolveInfo ri = new ResolveInfo();
			ri.activityInfo = new ActivityInfo();
			ri.activityInfo.packageName = ComponentName.unflattenFromString(activity).getPackageName();
			ri.activityInfo.name = ComponentName.unflattenFromString(activity).getClassName();
			shadowOf(m.getPackageManager()).addResolveInfoForIntent(browsable, ri);
		}
		host.call("JS_OpenBrowser", "http://tv/");
		Intent started = shadowOf(m).getNextStartedActivity();
		assertEquals("com.android.browser/.BrowserActivity", started.getComponent().flattenToShortString());
		assertEquals(Uri.parse("http://tv/"), started.getData());
	}
}
