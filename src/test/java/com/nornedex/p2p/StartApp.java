/*
 * Prints rather than checks. After the Host starts the app, it lists the layout's size and each
 * child's class, bounds and visibility from back to front, then the page loaded into the WebView
 * and the class behind the APP interface.
 */
package com.nornedex.p2p;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints what it shows: mvn test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Host host = new Host();
		ViewGroup layout = main.mostCurrent.layout;
		System.out.println("main " + layout.getWidth() + "x" + layout.getHeight() + ", views from back to front:");
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			// Views placed by the B4A layout carry BALayout.LayoutParams with left and top; any
			// other kind would make this cast throw.
			BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
			System.out.println("  " + v.getClass().getName() + " " + lp.left + "," + lp.top + " " + lp.width + "x" + lp.height
					+ (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		}
		System.out.println("page in the WebView:\n" + shadowOf(host.web).getLastLoadDataWithBaseURL().data);
		System.out.println("JavaScript interface APP: " + shadowOf(host.web).getJavascriptInterface("APP").getClass().getName());
	}
}
