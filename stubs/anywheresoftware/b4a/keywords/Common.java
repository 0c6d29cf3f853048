// Stands in for B4A's Common keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Common {
	public static final Object Null = null;
	/**
	 * Fixed at 1 in this stub, unlike B4A, where it is the screen's density scale, so sizes given
	 * in dip are not scaled here.
	 */
	public static float Density = 1;

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
	public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
		rs.resumeLater(ba, null, milliseconds);
	}
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObject() : sender);
	}
	/** The sub that waits for rs to complete resumes on the next message, so it may start waiting after rs returned. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				if (rs.caller != null)
					rs.caller.resumeNow(rs.callerBA, new Object[] {value});
			}
		});
	}
	/** Runs the sub of the target module on the next message; its first argument is the sender that Wait For checks. */
	public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
					target.raiseEvent2(argument, true, sub.toLowerCase(BA.cul), false, argument);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getWidth());
	}
	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getHeight());
	}
	public static long Round(double number) {
		return Math.round(number);
	}
	public static char Chr(int code) {
		return (char) code;
	}
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}
	/** Ends the activity and then the process, the Android way. */
	public static void ExitApplication() {
		Activity a = BA.lastActivity.get();
		if (a != null)
			a.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	public static void MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
		new AlertDialog.Builder(ba.currentActivity()).setMessage(message).setTitle(title).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ba.raiseEventFromUI(null, "msgbox_result", which);
					}
				}).show();
	}
	public static void StartActivity(BA ba, Object intent) {
		Context c = ba.currentActivity();
		if (c == null) {
			c = ba.context;
			((Intent) intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c.startActivity((Intent) intent);
	}
}
