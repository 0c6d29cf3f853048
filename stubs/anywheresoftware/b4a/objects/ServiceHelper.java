// Stands in for B4A's ServiceHelper: an activity's first layout waits until the starter service has been created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		static boolean starterCreated;
		static Runnable waiting;

		/** Answers true when the starter service runs already; else starts it and runs the activity's Runnable once it is created. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean always) {
			if (starterCreated)
				return true;
			waiting = waitForLayout;
			activity.startService(new Intent().setClassName(activity, activity.getPackageName() + ".starter"));
			return false;
		}
		public static void runWaitForLayouts() {
			starterCreated = true;
			if (waiting != null)
				BA.handler.post(waiting);
			waiting = null;
		}
	}
}
