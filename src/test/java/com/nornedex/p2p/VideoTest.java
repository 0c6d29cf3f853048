/*
 * Robolectric tests of playback as the page drives it with Replay, a link and a word for the
 * player: vw for the VideoView, exo for ExoPlayer, ext for an outside app and stop to end both.
 * They check the loader messages sent to the page, retries after errors or an ended stream, and
 * pause and play. They also check the size reported to the page and how the ExoPlayer view is
 * scaled on wide and tall screens.
 */
package com.nornedex.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.BALayout;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	final Host host = new Host();
	/**
	 * Read after host, because the Host creates the activity and the players.
	 */
	final VideoView vv = main.mostCurrent._vv.getObject();
	final SimpleExoPlayer exo = main._exoplayer.getObject();

	@Test
	public void theVideoViewPlaysTheLinkWithTheAgentAndRetriesOnError() throws Exception {
		host.call("JS_UserAgent", "Agent/2");
		host.call("Replay", "http://tv/a.mp4", "vw");
		// The VideoView keeps its uri and headers in private fields with no getters, so the test
		// reads them by reflection.
		assertEquals(Uri.parse("http://tv/a.mp4"), ReflectionHelpers.getField(vv, "mUri"));
		assertEquals("Agent/2", ((Map<?, ?>) ReflectionHelpers.getField(vv, "mHeaders")).get("User-Agent"));
		assertEquals(View.VISIBLE, vv.getVisibility());
		assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
		assertEquals("APPLoaderVideo(1);", host.js());
		// Preparing ends loading; the info event 701 that follows brings the loader back.
		shadowOf(vv).getOnPreparedListener().onPrepared(new MediaPlayer());
		assertEquals("APPLoaderVideo(0);", host.js());
		((MediaPlayer.OnInfoListener) ReflectionHelpers.getField(vv, "mOnInfoListener")).onInfo(null, 701, 0);
		assertEquals("APPLoaderVideo(1);", host.js());
		// An error replays the link that JS_BadPlay gave, with the same player.
		host.call("JS_BadPlay", "http://tv/b.mp4");
		// Clearing the uri makes the next assert prove that the error set it again.
		ReflectionHelpers.setField(vv, "mUri", null);
		shadowOf(vv).getOnErrorListener().onError(null, 1, 0);
		assertEquals(Uri.parse("http://tv/b.mp4"), ReflectionHelpers.getField(vv, "mUri"));
		// A utc= link is not replayed: the page is told.
		host.call("Replay", "http://tv/c?utc=1", "vw");
		shadowOf(vv).getOnErrorListener().onError(null, 1, 0);
		assertEquals("APPBADPLAY();", host.js());
	}

	@Test
	public void exoPlaysAnHlsSourceReportsItsStatesAndRetriesWhenItEnds() throws Exception {
		host.call("Replay", "http://tv/live.m3u8", "exo");
		// An .m3u8 link gives an HLS source, and the VideoView is hidden while ExoPlayer plays.
		assertEquals("hls", exo.getSource().kind);
		assertTrue(exo.getPlayWhenReady());
		assertEquals(View.GONE, vv.getVisibility());
		host.awaitJs("APPLoaderVideo(0);");
		exo.setState(2);
		host.awaitJs("APPLoaderVideo(1);");
		exo.setState(3);
		host.awaitJs("APPLoaderVideo(0);");
		SimpleExoPlayer.MediaSource before = exo.getSource();
		// Ending the stream makes the app set a new source for the same link.
		exo.setState(4);
		Host.idleUntil(() -> exo.getSource() != before);
		assertEquals("http://tv/live.m3u8", exo.getSource().content);
		exo.setVideoSize(100, 50, 2f);
		// The width is scaled by the pixel ratio: 100 × 2 gives 200, and the height stays 50.
		host.awaitJs("APPVideoSize({x: 200, y: 50 });");
	}

	@Test
	public void aRecreatedActivityShowsExoInItsNewView() throws Exception {
		// Custom keys keep the process alive through the pause that recreate brings.
		host.call("JS_CustomKeyEnable");
		host.controller.recreate();
		Host.idleUntil(() -> main.afterFirstLayout);
		// The static player is attached to the ExoPlayer view of the new activity.
		assertSame(main._exoplayer, ReflectionHelpers.getField(main.mostCurrent._exoplayerview, "player"));
	}

	@Test
	public void anOutsidePlayerGetsTheLinkAndAnyOtherWordStopsBoth() throws Exception {
		host.call("Replay", "http://tv/a.mp4", "ext");
		Intent view = shadowOf(main.mostCurrent).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://tv/a.mp4"), view.getData());
		assertEquals("video/*", view.getType());
		host.call("Replay", "", "stop");
		// Stop leaves a list source, pauses ExoPlayer, stops the VideoView and shows the black
		// panel again.
		assertEquals("list", exo.getSource().kind);
		assertFalse(exo.getPlayWhenReady());
		assertEquals(ShadowVideoView.STOP, shadowOf(vv).getCurrentVideoState());
		assertEquals(View.VISIBLE, main.mostCurrent._exopanel.getObject().getVisibility());
		assertEquals("APPLoaderVideo(0);", host.js());
	}

	@Test
	public void pauseAndPlayReachTheActivePlayer() throws Exception {
		host.call("Replay", "http://tv/a.mp4", "vw");
		// 0 pauses and 1 plays, on whichever player Replay last started.
		host.call("JS_VideoPause", "0");
		assertEquals(ShadowVideoView.PAUSE, shadowOf(vv).getCurrentVideoState());
		host.call("JS_VideoPause", "1");
		assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
		host.call("Replay", "http://tv/b.mp4", "exo");
		host.call("JS_VideoPause", "0");
		assertFalse(exo.getPlayWhenReady());
	}

	/** Plays a 4:3 video with ExoPlayer and checks its bounds for mode 0 (fills the screen) and mode 2 (whole picture). */
	private void scale(int[] mode0, int[] mode2) throws Exception {
		host.call("Replay", "http://tv/a.mp4", "exo");
		host.awaitJs("APPLoaderVideo(0);");
		exo.setVideoSize(400, 300, 1f);
		host.awaitJs("APPVideoSize({x: 400, y: 300 });");
		host.call("JS_VideoResize", "2");
		assertBounds(mode2);
		host.call("JS_VideoResize", "0");
		assertBounds(mode0);
	}
	private void assertBounds(int[] expected) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) main.mostCurrent._exoplayerview.getObject().getLayoutParams();
		int[] bounds = {lp.left, lp.top, lp.width, lp.height};
		// Each bound may be off by one pixel, from rounding.
		for (int i = 0; i < 4; i++)
			assertEquals(expected[i], bounds[i], 1);
	}

	@Test
	@Config(qualifiers = "w800dp-h360dp")
	public void onAWideScreen() throws Exception {
		// An 800 by 360 screen with a 4:3 video. Mode 0 scales to width 800 and height 600, with
		// top (360 − 600) / 2 = −120. Mode 2 scales to height 360 and width 480, with left (800 −
		// 480) / 2 = 160.
		scale(new int[] {0, -120, 800, 600}, new int[] {160, 0, 480, 360});
	}

	@Test
	@Config(qualifiers = "w360dp-h800dp")
	public void onATallScreen() throws Exception {
		// A 360 by 800 screen. Mode 0 scales to height 800 and width 1066.7, rounded to 1067, with
		// left about −353. Mode 2 scales to width 360 and height 270, with top (800 − 270) / 2 =
		// 265.
		scale(new int[] {-353, 0, 1067, 800}, new int[] {0, 265, 360, 270});
	}
}
