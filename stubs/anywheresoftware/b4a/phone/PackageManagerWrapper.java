// Stands in for B4A's PackageManager: the activities that answer an intent, each as package/.Activity.
package anywheresoftware.b4a.phone;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
	public List QueryIntentActivities(Intent intent) {
		List list = new List();
		list.Initialize();
		for (ResolveInfo ri : BA.applicationContext.getPackageManager().queryIntentActivities(intent, 0))
			list.Add(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name).flattenToShortString());
		return list;
	}
}
