// Stands in for B4A's RuntimePermissions: the app's own folder on the external storage, which needs no permission.
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public String GetSafeDirDefaultExternal(String subFolder) {
		File dir = BA.applicationContext.getExternalFilesDir(null);
		if (dir == null)
			dir = BA.applicationContext.getFilesDir();
		dir = new File(dir, subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
