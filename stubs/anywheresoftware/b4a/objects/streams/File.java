// Stands in for B4A's File keyword: files in folders, and the app's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;

public class File {
	private static final String assets = "AssetsDir";

	public static String getDirAssets() {
		return assets;
	}
	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).toString();
	}
	/**
	 * Unlike B4A, this stub does not look inside the assets when dir is DirAssets, so Exists on
	 * that folder checks a plain path; only ReadString reads assets.
	 */
	public static boolean Exists(String dir, String name) {
		return new java.io.File(dir, name).exists();
	}
	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}
	public static String ReadString(String dir, String name) throws IOException {
		InputStream in = assets.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
	public static void WriteString(String dir, String name, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(new java.io.File(dir, name));
		out.write(text.getBytes("UTF-8"));
		out.close();
	}
}
