/*
 * Checks what start shows: the page from the assets in a WebView with the APP interface, stacked
 * over the two video players at full width, with the system bars hidden and the screen kept on.
 */
package com.nornedex.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.streams.File;
import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsThePageAndItsInterfaceOverThePlayers() throws Exception {
		Host host = new Host();
		main m = main.mostCurrent;
		// The page is the asset named p2p, loaded as data and not from a url.
		assertEquals(File.ReadString(File.getDirAssets(), "p2p"), shadowOf(host.web).getLastLoadDataWithBaseURL().data);
		assertEquals(DefaultJavascriptInterface.class, shadowOf(host.web).getJavascriptInterface("APP").getClass());
		// From back to front: the ExoPlayer view from the layout, the black panel, the VideoView, the page.
		assertSame(m._exoplayerview.getObject(), m.layout.getChildAt(0));
		assertSame(m._exopanel.getObject(), m.layout.getChildAt(1));
		// The VideoView sits in its own relative layout, and that layout is the third child.
		assertSame(m._videoviewrelativelayout1.getObject(), m._vv.getObject().getParent());
		assertSame(m._videoviewrelativelayout1.getObject(), m.layout.getChildAt(2));
		assertSame(host.web, m.layout.getChildAt(3));
		assertEquals(View.VISIBLE, m._exopanel.getObject().getVisibility());
		assertEquals(m.layout.getWidth(), host.web.getLayoutParams().width);
		assertNotEquals(0, m.layout.getWidth());
		// 5894 is the value that small._hidebar sets, and the window flag below is the one that
		// _keepscreenon adds.
		assertEquals(5894, m.layout.getSystemUiVisibility());
		assertNotEquals(0, m.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
