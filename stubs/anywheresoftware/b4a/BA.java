// Stands in for B4A's core class BA: a module's context, its subs by name, its events and the Wait For that take them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
	public final Context context;
	public final BALayout vg;
	public final String className;
	public Activity activity;
	public final SharedProcessBA sharedProcessBA;
	private final HashMap<String, Method> htSubs;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused;
		Exception lastException;
		IOnActivityResult onActivityResult;
		final ArrayList<Object[]> waitFor = new ArrayList<Object[]>();
	}
	public interface IterableList {
		int getSize();
		Object Get(int index);
	}
	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}
	public abstract static class ResumableSub {
		public int state;
		/** The sub that waits for this one to return, and its BA. */
		public ResumableSub caller;
		public BA callerBA;
		public abstract void resume(BA ba, Object[] result) throws Exception;
		public void resumeNow(BA ba, Object[] result) {
			try {
				resume(ba, result);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		public void resumeLater(final BA ba, final Object[] result, long delay) {
			handler.postDelayed(new Runnable() {
				public void run() {
					resumeNow(ba, result);
				}
			}, delay);
		}
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity) {
			activity = (Activity) context;
			lastActivity = new WeakReference<Activity>(activity);
		}
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		htSubs = processBA == null ? new HashMap<String, Method>() : processBA.htSubs;
	}
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}
	public boolean subExists(String sub) {
		return htSubs.containsKey(sub);
	}
	/** This project has no hook subs. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}
	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
	}
	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}
	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}
	/** The activity that this process shows, or null. */
	public Activity currentActivity() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}
	/** rs waits for the event; when the sender is a resumable sub, rs waits for it to return (Common.ReturnFromResumableSub). */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		if (sender instanceof ResumableSub) {
			((ResumableSub) sender).caller = rs;
			((ResumableSub) sender).callerBA = this;
		}
		else
			sharedProcessBA.waitFor.add(new Object[] {event, sender, rs, this});
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	/** A Wait For for the event (and its sender, when it names one) takes it; else the module's sub runs. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		for (Object[] w : sharedProcessBA.waitFor) {
			if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
				sharedProcessBA.waitFor.remove(w);
				((ResumableSub) w[2]).resumeNow((BA) w[3], params);
				return null;
			}
		}
		Method m = htSubs.get(event);
		// The throwErrorIfMissingSub flag is ignored in this stub, so a missing sub always gives
		// null, unlike B4A, which throws when that flag is true.
		if (m == null || (sharedProcessBA.isActivityPaused && !allowDuringPause))
			return null;
		try {
			return m.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, false, params);
			}
		});
	}
	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		sharedProcessBA.onActivityResult = callback;
		currentActivity().startActivityForResult(intent, 1);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult r = sharedProcessBA.onActivityResult;
		sharedProcessBA.onActivityResult = null;
		if (r != null)
			r.ResultArrived(resultCode, data);
	}
	public static char ObjectToChar(Object o) {
		return o instanceof Number ? (char) ((Number) o).intValue() : String.valueOf(o).charAt(0);
	}
	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
	public static String NumberToString(int n) {
		return String.valueOf(n);
	}
	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}
	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
}
